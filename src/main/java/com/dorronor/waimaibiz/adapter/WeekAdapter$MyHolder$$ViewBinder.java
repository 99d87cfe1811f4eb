/*
 * Binds the tvDay and ivSelect fields of WeekAdapter.MyHolder to the tv_day and iv_select views
 * through Butter Knife's Finder. It returns an Unbinder that later sets both fields back to null.
 * The bind fails through findRequiredView when either view is missing from the source.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class WeekAdapter$MyHolder$$ViewBinder<T extends WeekAdapter.MyHolder> implements ViewBinder<T> {

    protected static class HolderUnbinder<T extends WeekAdapter.MyHolder> implements Unbinder {
        private T target;

        protected HolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is set to null after the first unbind, so a second call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        /**
         * Subclasses can override this to clear more fields.
         */
        protected void unbindViews(T target) {
            target.tvDay = null;
            target.ivSelect = null;
        }
    }

    /**
     * Subclasses can override this to supply their own unbinder type.
     */
    protected HolderUnbinder<T> createUnbinder(T target) {
        return new HolderUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        HolderUnbinder<T> unbinder = createUnbinder(target);
        // castView checks the view's type, and the error message names the field.
        target.tvDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'"), R.id.tv_day, "field 'tvDay'");
        target.ivSelect = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'"), R.id.iv_select, "field 'ivSelect'");
        return unbinder;
    }
}
