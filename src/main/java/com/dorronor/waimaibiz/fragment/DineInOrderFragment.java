/*
 * Shows a screen with three tabs over a ViewPager of three child pages, each built by
 * DineInOrderPages.companion.create with its own number. Once the root view exists, onViewCreated
 * runs setupViews, which hides the back arrow, sets the title, routes each tab label's clicks to
 * onViewClick through a function reference, and attaches a page-change listener. A tab tap sets
 * the indicator images from the tapped id and moves the pager, while a swipe sets them from the
 * selected page index, so one indicator stays visible either way. Every view is reached through
 * getCachedView, whose cache onDestroyView empties.
 */
package com.dorronor.waimaibiz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorronor.waimaibiz.adapter.FragmentListAdapter;
import com.mirara.waimaibiz.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public final class DineInOrderFragment extends EmptyFragment {
    /**
     * Maps boxed view ids to views found under the current root view. It is created on the first
     * lookup and emptied in onDestroyView, so views from a destroyed hierarchy are not handed out
     * again.
     */
    private HashMap viewCache;

    // Static bridge used by the click function references below.
    public static final void performViewClick(DineInOrderFragment fragment, View view) {
        // A null fragment throws NullPointerException here, before any view is touched.
        fragment.onViewClick(view);
    }

    /**
     * Must run only once the root view exists, as it does from onViewCreated. Before that,
     * getCachedView returns null and checkNotNullExpressionValue throws for the back arrow.
     */
    private final void setupViews() {
        ImageView imageView = (ImageView) getCachedView(R.id.title_back);
        Intrinsics.checkNotNullExpressionValue(imageView, "title_back");
        // The back arrow is hidden on this screen.
        imageView.setVisibility(View.GONE);

        ((TextView) getCachedView(R.id.title_name)).setText(R.string.堂食订单);

        // Function references that forward tab clicks to onViewClick.
        final class DineInOrderViewClickFunction extends FunctionReferenceImpl implements Function1 {
            /**
             * Typed entry point: rejects a null view, then calls the static bridge with the
             * fragment held as this reference's receiver.
             */
            public final void invoke(@NotNull View p1) {
                Intrinsics.checkNotNullParameter(p1, "p1");
                DineInOrderFragment.performViewClick((DineInOrderFragment) receiver, p1);
            }

            @Override
            public Object invoke(Object o1) {
                invoke((View) o1);
                return Unit.INSTANCE;
            }

            /**
             * Arity 1, the bound fragment, and onViewClick's name and JVM signature describe the
             * method this reference stands for.
             */
            DineInOrderViewClickFunction(DineInOrderFragment fragment) {
                super(1, fragment, DineInOrderFragment.class, "onViewClick", "onViewClick(Landroid/view/View;)V", 0);
            }
        }
        getCachedView(R.id.tvWaiteReceive).setOnClickListener(new ViewClickListener(new DineInOrderViewClickFunction(
                DineInOrderFragment.this)));

        // Same shape as the class above, bound to the second tab.
        final class DineInOrderViewClickFunctionSecond extends FunctionReferenceImpl implements Function1 {
            public final void invoke(@NotNull View p1) {
                Intrinsics.checkNotNullParameter(p1, "p1");
                DineInOrderFragment.performViewClick((DineInOrderFragment) receiver, p1);
            }

            @Override
            public Object invoke(Object o1) {
                invoke((View) o1);
                return Unit.INSTANCE;
            }

            DineInOrderViewClickFunctionSecond(DineInOrderFragment fragment) {
                super(1, fragment, DineInOrderFragment.class, "onViewClick", "onViewClick(Landroid/view/View;)V", 0);
            }
        }
        getCachedView(R.id.tvWaitePay).setOnClickListener(new ViewClickListener(
                new DineInOrderViewClickFunctionSecond(DineInOrderFragment.this)));

        final class DineInOrderViewClickFunctionThird extends FunctionReferenceImpl implements Function1 {
            public final void invoke(@NotNull View p1) {
                Intrinsics.checkNotNullParameter(p1, "p1");
                DineInOrderFragment.performViewClick((DineInOrderFragment) receiver, p1);
            }

            @Override
            public Object invoke(Object o1) {
                invoke((View) o1);
                return Unit.INSTANCE;
            }

            DineInOrderViewClickFunctionThird(DineInOrderFragment fragment) {
                super(1, fragment, DineInOrderFragment.class, "onViewClick", "onViewClick(Landroid/view/View;)V", 0);
            }
        }
        getCachedView(R.id.tvPayed).setOnClickListener(new ViewClickListener(
                new DineInOrderViewClickFunctionThird(DineInOrderFragment.this)
        ));
        // Page order fixes the tab mapping used by both handlers: index 0 is the tvWaiteReceive
        // page, 1 the tvWaitePay page, 2 the tvPayed page.
        ArrayList<Fragment> fragments = CollectionsKt.arrayListOf(
                DineInOrderPages.companion.create(18),
                DineInOrderPages.companion.create(19),
                DineInOrderPages.companion.create(20)
        );

        // Using the child fragment manager ties the pages' lifecycle to this fragment rather than
        // to the host activity.
        FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        ViewPager vpList = (ViewPager) getCachedView(R.id.vpList);
        // With three pages and a limit of three on each side, no page is ever more than two away
        // from the selected one, so all three stay created and none is rebuilt on a swipe.
        vpList.setOffscreenPageLimit(3);
        vpList.setAdapter(adapter);

        ((ViewPager) getCachedView(R.id.vpList)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                ImageView ivWaiteReceive = (ImageView) getCachedView(R.id.ivWaiteReceive);
                Intrinsics.checkNotNullExpressionValue(ivWaiteReceive, "ivWaiteReceive");
                ivWaiteReceive.setVisibility(i == 0 ? View.VISIBLE : View.GONE);

                ImageView ivWaitePay = (ImageView) getCachedView(R.id.ivWaitePay);
                Intrinsics.checkNotNullExpressionValue(ivWaitePay, "ivWaitePay");
                ivWaitePay.setVisibility(i == 1 ? View.VISIBLE : View.GONE);

                ImageView ivPayed = (ImageView) getCachedView(R.id.ivPayed);
                Intrinsics.checkNotNullExpressionValue(ivPayed, "ivPayed");
                ivPayed.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Sets the indicators from the tapped view's id before moving the pager. An id other than the
     * three tab ids hides all three indicators and leaves the page where it is.
     */
    private final void onViewClick(View v) {
        ImageView ivWaiteReceive = (ImageView) getCachedView(R.id.ivWaiteReceive);
        Intrinsics.checkNotNullExpressionValue(ivWaiteReceive, "ivWaiteReceive");
        ivWaiteReceive.setVisibility(v.getId() == R.id.tvWaiteReceive ? View.VISIBLE : View.GONE);

        ImageView ivWaitePay = (ImageView) getCachedView(R.id.ivWaitePay);
        Intrinsics.checkNotNullExpressionValue(ivWaitePay, "ivWaitePay");
        ivWaitePay.setVisibility(v.getId() == R.id.tvWaitePay ? View.VISIBLE : View.GONE);

        ImageView ivPayed = (ImageView) getCachedView(R.id.ivPayed);
        Intrinsics.checkNotNullExpressionValue(ivPayed, "ivPayed");
        ivPayed.setVisibility(v.getId() == R.id.tvPayed ? View.VISIBLE : View.GONE);
        // If this changes the page, onPageSelected repeats the same visibility settings for the
        // matching index.
        switch (v.getId()) {
            case R.id.tvPayed:
                ((ViewPager) getCachedView(R.id.vpList)).setCurrentItem(2);
                break;

            case R.id.tvWaitePay:
                ((ViewPager) getCachedView(R.id.vpList)).setCurrentItem(1);

                break;
            case R.id.tvWaiteReceive:
                ((ViewPager) getCachedView(R.id.vpList)).setCurrentItem(0);

                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_tang_shi_order, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Setup waits until here because getCachedView reads getView(), which is set only after
        // onCreateView returns.
        setupViews();
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Looks up a view by id in the fragment's root view, caching the result.
    public View getCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A missing key and a cached null both read as null, so a failed findViewById is retried
        // on the next call rather than remembered.
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            View view2 = this.getView();
            if (view2 == null) {
                // No root view exists before onCreateView returns or after onDestroyView, and
                // nothing is cached in that case.
                return null;
            } else {
                view = view2.findViewById(viewId);
                this.viewCache.put(viewId, view);
                return view;
            }
        } else {
            return view;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here makes the next view hierarchy start fresh instead of reusing
        // views that are no longer on screen.
        clearViewCache();
    }
}
