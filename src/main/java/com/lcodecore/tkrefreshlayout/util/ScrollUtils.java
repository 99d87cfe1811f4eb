/*
 * Static helpers that tell whether a scrollable view can still move or has reached its top or
 * bottom edge, and that scroll a view by an offset or to its end. Each check chooses its logic
 * from the view's runtime type: AbsListView, RecyclerView with a linear or staggered layout
 * manager, ScrollView or WebView. Below API 14, the checks combine canScrollVertically with child
 * positions, padding and scrollY. The scroll-to-bottom methods post their work to the view's
 * message queue, so they run after any pending layout. No state is kept between calls.
 */
package com.lcodecore.tkrefreshlayout.util;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ScrollUtils {
    /**
     * Private, so the class is used only through its static methods.
     */
    private ScrollUtils() {
    }

    /**
     * 判断是否还能向下滑动
     */
    public static boolean canScrollDown(View view) {
        // Below API 14, an AbsListView can scroll down if it has children and either its last
        // visible position is below the last child index, or its last child's bottom exceeds
        // getPaddingBottom().
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0
                        && (absListView.getLastVisiblePosition() < absListView
                        .getChildCount() - 1
                        || absListView
                        .getChildAt(absListView.getChildCount() - 1)
                        .getBottom() > absListView.getPaddingBottom());
            } else {
                // For other views, a negative scrollY also counts as room to scroll down.
                return ViewCompat.canScrollVertically(view, 1) ||
                        view.getScrollY() < 0;
            }
        } else {
            // From API 14 on, the downward check (direction 1) through ViewCompat decides on its
            // own.
            return ViewCompat.canScrollVertically(view, 1);
        }
    }

    /**
     * 判断是否还能向上滑动
     */
    public static boolean canScrollUp(View view) {
        // A null view reports that it cannot scroll up.
        if (view == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                // Example: with first visible position 0, a first child at top 5 inside a top
                // padding of 10 still counts as scrollable up.
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView
                        .getChildAt(0).getTop() < absListView.getPaddingTop());
            } else {
                return ViewCompat.canScrollVertically(view, -1) ||
                        view.getScrollY() > 0;
            }
        } else {
            // Direction -1 asks about upward scrolling.
            return ViewCompat.canScrollVertically(view, -1);
        }
    }

    /**
     * 获取表项修饰插入顶部，若获取不到返回0
     */
    private static int getItemDecorInsetTop(RecyclerView.LayoutParams layoutParams) {
        // Reads the private mDecorInsets field of RecyclerView.LayoutParams by reflection and
        // returns its top inset. Any exception, such as a missing field, an access failure or a
        // null rect, is printed and yields 0. isRecyclerAtTop then leaves decoration out of its
        // offset.
        try {
            Class layoutParamsClass = RecyclerView.LayoutParams.class;
            Field declaredField = layoutParamsClass.getDeclaredField("mDecorInsets");
            declaredField.setAccessible(true);

            return ((Rect) declaredField.get(layoutParams)).top;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // Takes the metrics of the default display of the window service, so the value is the
        // display height and not this view's height.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        return outMetrics.heightPixels;
    }

    /**
     * 判断AbsListView是否滑到底部
     */
    public static boolean isListAtBottom(AbsListView absListView) {
        // With no adapter there is no item count to compare against, so the list is treated as not
        // at the bottom.
        if (absListView == null || absListView.getAdapter() == null) {
            return false;
        }

        // True only if the adapter's last item is the last visible position and that child's
        // bottom lies within the measured height. Example: with 20 items, last visible 19 and an
        // 800-pixel list, a bottom of 800 gives true and a bottom of 810 gives false.
        return (absListView.getChildCount() > 0 &&
                absListView.getLastVisiblePosition() == absListView.getAdapter().getCount() - 1 &&
                absListView.getChildAt(absListView.getChildCount() - 1).getBottom() <= absListView.getMeasuredHeight());
    }

    /**
     * 判断AbsListView是否滑到顶部
     */
    public static boolean isListAtTop(AbsListView absListView) {
        if (absListView == null) {
            return false;
        }

        // With no children, top stays 0, so an empty list whose first position is 0 counts as at
        // the top.
        int top = 0;
        if (absListView.getChildCount() > 0) {
            View child = absListView.getChildAt(0);
            // Offset of the first child below the top padding. Only exactly 0 passes, so a first
            // row that is pushed down or partly hidden fails.
            top = child.getTop() - absListView.getPaddingTop();
        }

        return (absListView.getFirstVisiblePosition() == 0) && (top == 0);
    }

    /**
     * 判断RecyclerView是否滑到底部
     */
    public static boolean isRecyclerAtBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // A missing layout manager or zero items reports not at the bottom, while isRecyclerAtTop
        // reports true for these same cases.
        if (layoutManager == null || layoutManager.getItemCount() == 0) {
            return false;
        }

        if (layoutManager instanceof LinearLayoutManager) {
            // ViewGroup.getChildAt returns null for an out-of-range index such as -1, so with no
            // attached children the tall-child branch is skipped.
            View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
            // A last child at least as tall as the list can be the last position yet still reach
            // past the edge, so the decision goes to ViewCompat.canScrollVertically instead of item positions.
            if (lastChild != null && lastChild.getMeasuredHeight() >= recyclerView.getMeasuredHeight()) {
                return Build.VERSION.SDK_INT < 14 ? ((!ViewCompat.canScrollVertically(recyclerView, 1) && (recyclerView.getScrollY() >= 0))) : !ViewCompat.canScrollVertically(recyclerView, 1);
            }

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // Otherwise the last adapter position must be completely visible. A partly shown last
            // row, or NO_POSITION (-1), gives false.
            return linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            boolean isBottom = false;
            // Passing null lets the manager allocate the array: one entry per span, each holding
            // that span's last completely visible position.
            int[] lastPositions = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null);
            int lastItemPosition = staggeredGridLayoutManager.getItemCount() - 1;
            // One span showing the final item completely is enough. Example: with 3 spans and 30
            // items, positions {27, 29, 28} give true.
            for (int position : lastPositions) {
                if (position == lastItemPosition) {
                    isBottom = true;
                    break;
                }
            }
            return isBottom;
        }

        return false;
    }

    /**
     * 判断RecyclerView是否滑到顶部
     */
    public static boolean isRecyclerAtTop(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            // No layout manager or no items counts as at the top, so an empty list is treated as
            // already at its start.
            return true;
        }
        if (layoutManager.getItemCount() == 0) {
            return true;
        }

        if (layoutManager instanceof LinearLayoutManager) {
            int top = 0;
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (recyclerView.getChildCount() > 0) {
                View firstChild = recyclerView.getChildAt(0);
                // A first child at least as tall as the list is judged by whether the view can
                // still scroll up, because its top offset alone cannot show this. This matches the
                // tall-child case in isRecyclerAtBottom.
                if (firstChild != null && firstChild.getMeasuredHeight() >= recyclerView.getMeasuredHeight()) {
                    return Build.VERSION.SDK_INT < 14 ? ((!ViewCompat.canScrollVertically(recyclerView, -1) && (recyclerView.getScrollY() <= 0))) : !ViewCompat.canScrollVertically(recyclerView, -1);
                }

                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) recyclerView.getChildAt(0).getLayoutParams();
                // Subtracts the top margin, the decoration inset and the list padding from the
                // child's top, so a child laid out right at the start gives 0. Example: top 24
                // with margin 8, inset 6 and padding 10 gives 0.
                top = recyclerView.getChildAt(0).getTop() - layoutParams.topMargin - getItemDecorInsetTop(layoutParams) - recyclerView.getPaddingTop();
            }

            // A first completely visible position below 1 covers both 0 and NO_POSITION (-1). The
            // offset must also be exactly 0.
            return (linearLayoutManager.findFirstCompletelyVisibleItemPosition() < 1) && (top == 0);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] firstPositions = staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(null);
            // Only the first span's entry is checked. A value below 1 counts as the top.
            return firstPositions[0] < 1;
        }

        // Any other layout manager reports not at the top.
        return false;
    }

    public static boolean isScrollAtTop(View view) {
        // True only when the view's own scrollY is exactly 0. No list positions or content are
        // considered.
        return view != null && view.getScrollY() == 0;
    }

    /**
     * 判断ScrollView是否滑动到底部
     */
    public static boolean isScrollViewAtBottom(ScrollView scrollView) {
        if (scrollView == null) {
            return false;
        }

        // Scroll offset plus the inner height (measured height minus vertical padding) must equal
        // the first child's measured height exactly. Example: scrollY 1200, height 820 and padding
        // 10+10 give 2000, which matches a 2000-pixel child.
        return scrollView.getScrollY() + scrollView.getMeasuredHeight() - scrollView.getPaddingTop() -
                scrollView.getPaddingBottom() == scrollView.getChildAt(0).getMeasuredHeight();
    }

    /**
     * 判断WebView是否滑动到底部
     */
    public static boolean isWebViewAtBottom(WebView webView) {
        if (webView == null) {
            return false;
        }

        // getContentHeight is in CSS pixels. Multiplying by getScale converts it to view pixels,
        // and the float result must equal scrollY plus the view height exactly.
        return webView.getContentHeight() * webView.getScale() == webView.getScrollY() + webView.getMeasuredHeight();
    }

    /**
     * 平滑滚动指定距离
     */
    public static void smoothScrollByOffset(View view, int dy) {
        // RecyclerView and ScrollView take (dx, dy). AbsListView takes (distance, duration in ms),
        // here 150.
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).smoothScrollBy(0, dy);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).smoothScrollBy(0, dy);
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).smoothScrollBy(dy, 150);
        } else {
            try {
                // getDeclaredMethod looks only at the view's own class, not its superclasses. If
                // the method is missing or invoking it fails, the view falls back to an instant
                // scrollBy.
                Method smoothScrollBy = view.getClass().getDeclaredMethod("smoothScrollBy", int.class, int.class);
                smoothScrollBy.invoke(view, 0, dy);
            } catch (Exception e) {
                view.scrollBy(0, dy);
            }
        }
    }

    /**
     * 滚动到底部
     */
    public static void scrollToBottom(View view) {
        // These are separate if statements, but the three types are unrelated classes, so at most
        // one branch runs. Any other view is left alone.
        if (view instanceof RecyclerView) {
            scrollRecyclerToBottom((RecyclerView) view);
        }
        if (view instanceof AbsListView) {
            scrollAbsListToBottom((AbsListView) view);
        }
        if (view instanceof ScrollView) {
            scrollScrollViewToBottom((ScrollView) view);
        }
    }

    /**
     * 滚动至AbsListView底部
     */
    public static void scrollAbsListToBottom(final AbsListView absListView) {
        if (absListView != null && absListView.getAdapter() != null &&
                absListView.getAdapter().getCount() > 0) {
            // Posted so the selection happens after pending layout. The item count is read again
            // when the runnable runs.
            absListView.post(new Runnable() {
                @Override
                public void run() {
                    absListView.setSelection(absListView.getAdapter().getCount() - 1);
                }
            });
        }
    }

    /**
     * 滚动至ScrollView底部
     */
    public static void scrollScrollViewToBottom(final ScrollView scrollView) {
        if (scrollView != null) {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    // FOCUS_DOWN makes fullScroll jump to the bottom of the content.
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }

    /**
     * 滚动至RecyclerView底部
     */
    public static void scrollRecyclerToBottom(final RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getAdapter() != null &&
                recyclerView.getAdapter().getItemCount() > 0) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Smoothly scrolls to the last position counted at run time rather than at
                    // post time.
                    recyclerView.smoothScrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                }
            });
        }
    }
}
