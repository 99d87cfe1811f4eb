/*
 * Connects the views of SubclassCategoryManagerActivity to its fields and click handling, and
 * undoes that connection later. bind looks up each view by id in the source, assigns it to the
 * matching target field, and gives four views a click listener that forwards to target.onClick.
 * Those four views are also stored on the returned ViewsUnbinder. unbind then clears the target's
 * view fields and removes those listeners, and may be called only once after bind.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class SubclassCategoryManagerActivity$$ViewBinder<T extends SubclassCategoryManagerActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that each click view can be recorded on it
        // as soon as it is found.
        ViewsUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws when the id is absent from the layout, and the description names
        // the field in that error; castView then casts the view to the field's declared type.
        target.titleName = finder.castView(finder.<View>findRequiredView(source, R.id.title_name, "field 'titleName'"),
                R.id.title_name, "field 'titleName'");
        View view;
        // tv_editor is both a field and a click target, so the same view goes to the target field
        // and to the unbinder.
        view = finder.<View>findRequiredView(source, R.id.tv_editor, "field 'tvEditor' and method 'onClick'");
        target.tvEditor = finder.castView(view, R.id.tv_editor, "field 'tvEditor'");
        unbinder.editorView = view;
        // All four listeners forward to the one target.onClick, which tells them apart by view id;
        // the debouncing base class filters rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvParentCategory = finder.castView(finder.<View>findRequiredView(source, R.id.tv_parent_category,
                "field 'tvParentCategory'"), R.id.tv_parent_category, "field 'tvParentCategory'");
        target.ivSelectBg = finder.castView(finder.<View>findRequiredView(source, R.id.iv_select_bg,
                "field 'ivSelectBg'"), R.id.iv_select_bg, "field 'ivSelectBg'");
        target.llAllSelect = finder.castView(finder.<View>findRequiredView(source, R.id.ll_all_select,
                "field 'llAllSelect'"), R.id.ll_all_select, "field 'llAllSelect'");
        target.llBottom = finder.castView(finder.<View>findRequiredView(source, R.id.ll_bottom,
                "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
        target.lvMessage = finder.castView(finder.<View>findRequiredView(source, R.id.lv_message,
                "field 'lvMessage'"), R.id.lv_message, "field 'lvMessage'");
        target.refreshLayout = finder.castView(finder.<View>findRequiredView(source, R.id.refresh_layout,
                "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        // title_back, iv_add and tv_delete only take clicks, so no target field holds them; the
        // unbinder keeps them so that their listeners can be removed.
        view = finder.<View>findRequiredView(source, R.id.title_back, "method 'onClick'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.<View>findRequiredView(source, R.id.iv_add, "method 'onClick'");
        unbinder.addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.<View>findRequiredView(source, R.id.tv_delete, "method 'onClick'");
        unbinder.deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * A protected factory, so a subclass binder can return its own unbinder that clears more
     * fields.
     */
    protected ViewsUnbinder<T> createUnbinder(T target) {
        return new ViewsUnbinder<>(target);
    }

    /**
     * Holds the target between bind and unbind; the four View fields are the click targets whose
     * listeners must be detached.
     */
    protected static class ViewsUnbinder<T extends SubclassCategoryManagerActivity> implements Unbinder {
        private T target;

        View backView;

        View editorView;

        View addView;

        View deleteView;

        protected ViewsUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first unbind, so any second call reaches this throw.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            clearViews(target);
            target = null;
        }

        /**
         * Nulls each target field that bind assigned and detaches all four listeners; the stored
         * views are set by bind, so bind must have run first.
         */
        protected void clearViews(T target) {
            target.titleName = null;
            target.tvEditor = null;
            editorView.setOnClickListener(null);
            target.tvParentCategory = null;
            target.ivSelectBg = null;
            target.llAllSelect = null;
            target.llBottom = null;
            target.lvMessage = null;
            target.refreshLayout = null;
            backView.setOnClickListener(null);
            addView.setOnClickListener(null);
            deleteView.setOnClickListener(null);
        }
    }
}
