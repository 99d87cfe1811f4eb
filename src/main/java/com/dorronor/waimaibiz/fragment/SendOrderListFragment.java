/*
 * Shows a list screen with three tabs over a ViewPager of three child pages built by
 * SendOrderPages.companion.create, plus an add button that opens CreateNewOrderActivity for a
 * result. onViewCreated runs setupViews, which hides the back arrow, sets the title, routes each
 * tab label's clicks to onViewClick through a function reference, attaches a page-change listener
 * and wires the add button. Tab taps only move the pager, and the indicator images change only in
 * onPageSelected. When the create activity returns RESULT_OK, onActivityResult taps the
 * tvWaiteDelivery tab in code to bring its page forward. Views are looked up through
 * getCachedView, whose cache onDestroyView empties.
 */
package com.dorronor.waimaibiz.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorronor.waimaibiz.activity.CreateNewOrderActivity;
import com.dorronor.waimaibiz.adapter.FragmentListAdapter;
import com.mirara.waimaibiz.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public final class SendOrderListFragment extends EmptyFragment {
    /**
     * Sent with the create-order launch and checked in onActivityResult. A result switches tabs
     * only when it carries this code and RESULT_OK.
     */
    private static final int REQUEST_CODE_CREATE_ORDER = 18;
    @NotNull
    public static final Companion companion = new Companion(null);
    /**
     * Boxed view id to view found under the current root view. It is filled lazily and emptied in
     * onDestroyView, so a recreated view hierarchy never gets stale views.
     */
    private HashMap viewCache;

    // Static bridge used by the click function references below.
    public static final void performViewClick(SendOrderListFragment fragment, View view) {
        fragment.onViewClick(view);
    }

    /**
     * Must run only once the root view exists, as it does from onViewCreated. Otherwise
     * getCachedView returns null and checkNotNullExpressionValue throws for the back arrow.
     */
    private final void setupViews() {
        ImageView imageView = (ImageView) getCachedView(R.id.title_back);
        Intrinsics.checkNotNullExpressionValue(imageView, "title_back");
        // The back arrow is hidden on this screen.
        imageView.setVisibility(View.GONE);

        ((TextView) getCachedView(R.id.title_name)).setText(R.string.发单列表);

        // Function references that forward tab clicks to onViewClick.
        final class SendOrderViewClickFunction extends FunctionReferenceImpl implements Function1 {
            /**
             * Rejects a null view, then calls the static bridge with the fragment held as this
             * reference's receiver.
             */
            public final void invoke(@NotNull View p1) {
                Intrinsics.checkNotNullParameter(p1, "p1");
                SendOrderListFragment.performViewClick((SendOrderListFragment) receiver, p1);
            }

            @Override
            public Object invoke(Object o1) {
                invoke((View) o1);
                return Unit.INSTANCE;
            }

            /**
             * Arity 1, the bound fragment, and onViewClick's name and JVM signature describe the
             * referenced method.
             */
            SendOrderViewClickFunction(SendOrderListFragment fragment) {
                super(1, fragment, SendOrderListFragment.class, "onViewClick", "onViewClick(Landroid/view/View;)V", 0);
            }
        }
        getCachedView(R.id.tvWaiteReceive).setOnClickListener(new ViewClickListener(new SendOrderViewClickFunction(
                SendOrderListFragment.this)));

        final class SendOrderViewClickFunctionSecond extends FunctionReferenceImpl implements Function1 {
            public final void invoke(@NotNull View p1) {
                Intrinsics.checkNotNullParameter(p1, "p1");
                SendOrderListFragment.performViewClick((SendOrderListFragment) receiver, p1);
            }

            @Override
            public Object invoke(Object o1) {
                invoke((View) o1);
                return Unit.INSTANCE;
            }

            SendOrderViewClickFunctionSecond(SendOrderListFragment fragment) {
                super(1, fragment, SendOrderListFragment.class, "onViewClick", "onViewClick(Landroid/view/View;)V", 0);
            }
        }
        getCachedView(R.id.tvWaiteDelivery).setOnClickListener(new ViewClickListener(
                new SendOrderViewClickFunctionSecond(SendOrderListFragment.this)));

        final class SendOrderViewClickFunctionThird extends FunctionReferenceImpl implements Function1 {
            public final void invoke(@NotNull View p1) {
                Intrinsics.checkNotNullParameter(p1, "p1");
                SendOrderListFragment.performViewClick((SendOrderListFragment) receiver, p1);
            }

            @Override
            public Object invoke(Object o1) {
                invoke((View) o1);
                return Unit.INSTANCE;
            }

            SendOrderViewClickFunctionThird(SendOrderListFragment fragment) {
                super(1, fragment, SendOrderListFragment.class, "onViewClick", "onViewClick(Landroid/view/View;)V", 0);
            }
        }
        getCachedView(R.id.tvComplete).setOnClickListener(new ViewClickListener(
                new SendOrderViewClickFunctionThird(SendOrderListFragment.this)
        ));
        // Page order fixes the tab mapping used by onViewClick and onPageSelected: index 0 is the
        // tvWaiteReceive page, 1 the tvWaiteDelivery page, 2 the tvComplete page.
        ArrayList<Fragment> fragments = CollectionsKt.arrayListOf(
                SendOrderPages.companion.create(18),
                SendOrderPages.companion.create(19),
                SendOrderPages.companion.create(20)
        );

        FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        ViewPager vpList = (ViewPager) getCachedView(R.id.vpList);
        // Three pages with a limit of three on each side keeps every page created, since none is
        // more than two away from the selected one.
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

                ImageView ivWaiteDelivery = (ImageView) getCachedView(R.id.ivWaiteDelivery);
                Intrinsics.checkNotNullExpressionValue(ivWaiteDelivery, "ivWaiteDelivery");
                ivWaiteDelivery.setVisibility(i == 1 ? View.VISIBLE : View.GONE);

                ImageView ivComplete = (ImageView) getCachedView(R.id.ivComplete);
                Intrinsics.checkNotNullExpressionValue(ivComplete, "ivComplete");
                ivComplete.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
            }
        });

        // getContext() is read at tap time, and checkNotNull throws if the fragment has no context
        // then.
        getCachedView(R.id.ivAddOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Context context = getContext();
                Intrinsics.checkNotNull(context);
                // Started through the fragment, so the result is delivered to this fragment's
                // onActivityResult with the same request code.
                startActivityForResult(new Intent(context, CreateNewOrderActivity.class), REQUEST_CODE_CREATE_ORDER);
            }
        });

    }

    /**
     * Only moves the pager, and any id other than the three tab ids is ignored. When the page
     * changes, onPageSelected updates the indicators; for example, tapping tvWaiteDelivery while
     * on page 0 selects page 1 and shows ivWaiteDelivery.
     */
    private final void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tvComplete:
                ((ViewPager) getCachedView(R.id.vpList)).setCurrentItem(2);
                break;

            case R.id.tvWaiteDelivery:
                ((ViewPager) getCachedView(R.id.vpList)).setCurrentItem(1);

                break;
            case R.id.tvWaiteReceive:
                ((ViewPager) getCachedView(R.id.vpList)).setCurrentItem(0);

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass: a cancelled create, or a result for another request code, leaves
        // the current tab as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CREATE_ORDER) {
            // performClick fires the listener attached to this tab in setupViews, so the switch
            // takes the same path as a user tap.
            getCachedView(R.id.tvWaiteDelivery).performClick();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_send_order_list, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Setup waits until here because getCachedView reads getView(), which is non-null only
        // after onCreateView returns.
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

        // A missing key and a cached null both read as null, so a failed lookup is retried on the
        // next call.
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            View view2 = this.getView();
            if (view2 == null) {
                // There is no root view before onCreateView returns or after onDestroyView, and
                // nothing is cached then.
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
        // Emptying the cache after super keeps the next view hierarchy from receiving views that
        // are no longer on screen.
        clearViewCache();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Delegates to the private constructor; the marker argument is never read.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
