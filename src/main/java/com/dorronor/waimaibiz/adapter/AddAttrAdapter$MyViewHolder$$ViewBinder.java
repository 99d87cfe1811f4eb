/*
 * Fills the four view fields of an AddAttrAdapter.MyViewHolder from a row's view hierarchy and
 * returns an Unbinder that sets them back to null. bind first creates the unbinder around the
 * holder, then looks up each view by id through the Finder, casts it to the field's type and
 * assigns it. The unbinder keeps the holder until unbind clears the fields once.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.tagview.TagView;
import com.mirara.waimaibiz.R;

public class AddAttrAdapter$MyViewHolder$$ViewBinder<T extends AddAttrAdapter.MyViewHolder> implements ViewBinder<T> {
    protected MyViewHolderUnbinder<T> createUnbinder(T target) {
        return new MyViewHolderUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        MyViewHolderUnbinder<T> unbinder = this.createUnbinder(target);
        // Both the lookup and the cast get the id and the field's name, so a missing or mistyped
        // view can be reported against the field it was meant for.
        target.tagviewItemList = (TagView)finder.castView((View)finder.findRequiredView(source, R.id.tagview_item_list, "field 'tagviewItemList'"), R.id.tagview_item_list, "field 'tagviewItemList'");
        target.tvDeteleAttr = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_detele_attr, "field 'tvDeteleAttr'"), R.id.tv_detele_attr, "field 'tvDeteleAttr'");
        target.tvNotifyAttr = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_notify_attr, "field 'tvNotifyAttr'"), R.id.tv_notify_attr, "field 'tvNotifyAttr'");
        target.tvAttrTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_attr_title, "field 'tvAttrTitle'"), R.id.tv_attr_title, "field 'tvAttrTitle'");
        return unbinder;
    }

    protected static class MyViewHolderUnbinder<T extends AddAttrAdapter.MyViewHolder> implements Unbinder {
        private T target;

        protected MyViewHolderUnbinder(T target) {
            this.target = target;
        }

        /**
         * Nulls exactly the four fields that bind assigns, so a new bound field must be added to
         * both methods.
         */
        protected void clearViews(T target) {
            target.tagviewItemList = null;
            target.tvDeteleAttr = null;
            target.tvNotifyAttr = null;
            target.tvAttrTitle = null;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws, so each bind's fields are
            // cleared at most once.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearViews(this.target);
                this.target = null;
            }
        }
    }
}
