package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.widget.NoSlideViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mirara.waimaibiz.R;

public class MessageManagerActivity$$ViewBinder<T extends MessageManagerActivity> implements ViewBinder<T> {
    protected static class MessageManagerUnbinder<T extends MessageManagerActivity> implements Unbinder {
        private T target;

        /**
         * Kept so releaseViews can remove the click listener attached in bind.
         */
        View backView;

        protected MessageManagerUnbinder(T activity) {
            target = activity;
        }

        /**
         * Detaches the back listener, then clears every field assigned in bind; a field added to
         * bind must also be cleared here.
         */
        protected void releaseViews(T target) {
            backView.setOnClickListener(null);
            target.titleBack = null;
            target.titleName = null;
            target.mTvChatTitle = null;
            target.mTvRightTitle = null;
            target.orderInfoMsg = null;
            target.orderInfo = null;
            target.evaluateInfoMsg = null;
            target.evaluateInfo = null;
            target.complaintInfoMsg = null;
            target.complaintInfo = null;
            target.llQun = null;
            target.llDef = null;
            target.systemInfoMsg = null;
            target.systemInfo = null;
            target.viewPager = null;
            target.srlRefresh = null;
            target.rvChatMessage = null;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind throws instead of running again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            // Dropping the reference lets the activity be collected even if this unbinder is still
            // held.
            this.target = null;
        }
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        MessageManagerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // One view serves both the titleBack field and the onClick method. findRequiredView throws
        // if the layout lacks the id, and castView throws if the view is not of the field's type.
        view = finder.findRequiredView(source, R.id.back_iv, "field 'titleBack' and method 'onClick'");
        target.titleBack = finder.castView(view, R.id.back_iv, "field 'titleBack'");
        unbinder.backView = view;
        // Butter Knife's debouncing listener ignores further clicks until the main thread has
        // handled the previous one, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleName'"), R.id.title_tv, "field 'titleName'");
        target.mTvChatTitle = finder.castView(finder.findRequiredView(source, R.id.tv_chat_title, "field 'mTvChatTitle'"), R.id.tv_chat_title, "field 'mTvChatTitle'");
        target.mTvRightTitle = finder.castView(finder.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle'"), R.id.tv_right_title, "field 'mTvRightTitle'");
        target.orderInfoMsg = finder.castView(finder.findRequiredView(source, R.id.orderInfo_msg, "field 'orderInfoMsg'"), R.id.orderInfo_msg, "field 'orderInfoMsg'");
        target.orderInfo = finder.castView(finder.findRequiredView(source, R.id.orderInfo, "field 'orderInfo'"), R.id.orderInfo, "field 'orderInfo'");
        target.evaluateInfoMsg = finder.castView(finder.findRequiredView(source, R.id.evaluateInfo_msg, "field 'evaluateInfoMsg'"), R.id.evaluateInfo_msg, "field 'evaluateInfoMsg'");
        target.evaluateInfo = finder.castView(finder.findRequiredView(source, R.id.evaluateInfo, "field 'evaluateInfo'"), R.id.evaluateInfo, "field 'evaluateInfo'");
        target.complaintInfoMsg = finder.castView(finder.findRequiredView(source, R.id.complaintInfo_msg, "field 'complaintInfoMsg'"), R.id.complaintInfo_msg, "field 'complaintInfoMsg'");
        target.complaintInfo = finder.castView(finder.findRequiredView(source, R.id.complaintInfo, "field 'complaintInfo'"), R.id.complaintInfo, "field 'complaintInfo'");
        target.llQun = finder.castView(finder.findRequiredView(source, R.id.ll_qun, "field 'llQun'"), R.id.ll_qun, "field 'llQun'");
        target.llDef = finder.castView(finder.findRequiredView(source, R.id.ll_def, "field 'llDef'"), R.id.ll_def, "field 'llDef'");
        target.systemInfoMsg = finder.castView(finder.findRequiredView(source, R.id.systemInfo_msg, "field 'systemInfoMsg'"), R.id.systemInfo_msg, "field 'systemInfoMsg'");
        target.systemInfo = finder.castView(finder.findRequiredView(source, R.id.systemInfo, "field 'systemInfo'"), R.id.systemInfo, "field 'systemInfo'");
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.info_viewpager, "field 'viewPager'"), R.id.info_viewpager, "field 'viewPager'");
        target.srlRefresh = finder.castView(finder.findRequiredView(source, R.id.srlRefresh, "field 'srlRefresh'"), R.id.srlRefresh, "field 'srlRefresh'");
        target.rvChatMessage = finder.castView(finder.findRequiredView(source, R.id.rvChatMessage, "field 'rvChatMessage'"), R.id.rvChatMessage, "field 'rvChatMessage'");
        return unbinder;
    }

    /**
     * Create unbinder of the target of view binding.
     */
    protected MessageManagerUnbinder<T> createUnbinder(T target) {
        return new MessageManagerUnbinder<T>(target);
    }
}
