/*
 * Connects IdentityVerifyActivity's view fields and its click handler to the inflated layout, and
 * later undoes that link. bind looks up each required view by ID in the source and casts it into
 * the matching field of the target. For the four clickable views it also sets a debouncing
 * listener that forwards every click to the target's single onClick(View). Those views are kept in
 * the returned unbinder, whose unbind nulls the target's fields and removes the listeners once; a
 * second call throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class IdentityVerifyActivity$$ViewBinder<T extends com.dorronor.waimaibiz.activity.IdentityVerifyActivity> implements ViewBinder<T> {

    /**
     * Protected, so a subclass may return a different unbinder; bind calls it before any lookup so
     * that clickable views can be stored on it as they are found.
     */
    protected IdentityVerifyViewUnbinder<T> createUnbinder(T target) {
        return new IdentityVerifyViewUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        IdentityVerifyViewUnbinder<T> unbinder = createUnbinder(target);
        // One holder reused for each clickable view, so the same reference can be cast into a
        // field, stored on the unbinder and given a listener.
        View view;
        // The description string goes into the error ButterKnife raises when the ID is absent from
        // the layout or the view has another type, so a mismatched layout fails at bind time.
        target.titleName = (TextView) finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        target.etName = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
        target.etIdCardNum = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_id_card_num, "field 'etIdCardNum'"), R.id.et_id_card_num, "field 'etIdCardNum'");

        target.ivMyPhoto = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_my_photo, "field 'ivMyPhoto'"), R.id.iv_my_photo, "field 'ivMyPhoto'");
        target.ivShopPhoto = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_shop_photo, "field 'ivShopPhoto'"), R.id.iv_shop_photo, "field 'ivShopPhoto'");
        view = finder.findRequiredView(source, R.id.bt_keep, "field 'btKeep' and method 'onClick'");
        target.btKeep = (Button) finder.castView(view, R.id.bt_keep, "field 'btKeep'");
        // Kept because releaseViews removes the listener through this reference; the btKeep field
        // is nulled and cannot be used for that.
        unbinder.keepView = view;
        // The debouncing listener suppresses rapid repeat clicks; it captures target, so the
        // activity stays reachable from the view until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.fL_add_my_photo, "field 'fLAddMyPhoto' and method 'onClick'");
        target.fLAddMyPhoto = (FrameLayout) finder.castView(view, R.id.fL_add_my_photo, "field 'fLAddMyPhoto'");
        unbinder.myPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.fl_add_shop_photo, "field 'flAddShopPhoto' and method 'onClick'");
        target.flAddShopPhoto = (FrameLayout) finder.castView(view, R.id.fl_add_shop_photo, "field 'flAddShopPhoto'");
        unbinder.shopPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // title_back has a click binding but no field, so nothing is cast and the target gets no
        // reference to it.
        view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Returned only after all four clickable views are stored, so releaseViews can dereference
        // each one without a null check.
        return unbinder;
    }

    /**
     * Holds the target and the four clickable views from one bind call, and allows exactly one
     * unbind.
     */
    protected static class IdentityVerifyViewUnbinder<T extends com.dorronor.waimaibiz.activity.IdentityVerifyActivity> implements Unbinder {
        private T target;
        View keepView,myPhotoView,shopPhotoView,backView;

        protected IdentityVerifyViewUnbinder(T target) {
            this.target = target;
        }

        /**
         * Clears every field that bind set and detaches every listener it installed, so the views
         * no longer reach the activity.
         */
        protected void releaseViews(T target) {
            target.titleName = null;
            target.etName = null;
            target.etIdCardNum = null;
            target.ivMyPhoto = null;
            target.ivShopPhoto = null;
            keepView.setOnClickListener(null);
            target.btKeep = null;

            myPhotoView.setOnClickListener(null);
            target.fLAddMyPhoto = null;

            shopPhotoView.setOnClickListener(null);
            target.flAddShopPhoto = null;

            backView.setOnClickListener(null);

        }

        @Override
        public final void unbind() {
            T target = this.target;
            // After the first unbind the target is null, so any repeat call throws instead of
            // touching the views again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            // Cleared only after releaseViews, so an exception inside releaseViews leaves the
            // target set.
            this.target = null;
        }
    }

}
