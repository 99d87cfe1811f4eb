/*
 * Binds the three view fields of a PointAdapter.ViewHolder, one image and two texts, to views
 * found by id in a point row. It returns an Unbinder that sets them to null again. The unbinder
 * keeps the holder until its one allowed unbind call. createUnbinder lets a subclass supply its
 * own unbinder.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class PointAdapter$ViewHolder$$ViewBinder<T extends PointAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        PointHolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each lookup fails with the quoted field description when the id is missing from source
        // or the view has a different type.
        view = finder.findRequiredView(source, R.id.point_addr_iv, "field 'mAddrIv'");
        target.mAddrIv = (ImageView) finder.castView(view, R.id.point_addr_iv, "field 'mAddrIv'");
        view = finder.findRequiredView(source, R.id.point_title_tv, "field 'mTitleTv'");
        target.mTitleTv = (TextView) finder.castView(view, R.id.point_title_tv, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.point_tip_tv, "field 'mTipTv'");
        target.mTipTv = (TextView) finder.castView(view, R.id.point_tip_tv, "field 'mTipTv'");
        return unbinder;
    }

    protected PointHolderUnbinder<T> createUnbinder(T target) {
        return new PointHolderUnbinder<>(target);
    }

    protected static class PointHolderUnbinder<T extends PointAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected PointHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target null and throws IllegalStateException; the fields are
            // cleared before the reference is dropped.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(target);
            this.target = null;
        }

        /**
         * Must set to null the same three fields that bind assigned, or the holder keeps those
         * views reachable after unbind.
         */
        protected void clearFields(T target) {
            target.mAddrIv = null;
            target.mTitleTv = null;
            target.mTipTv = null;
        }
    }
}
