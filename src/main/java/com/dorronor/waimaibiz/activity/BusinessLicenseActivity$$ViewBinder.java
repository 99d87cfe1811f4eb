/*
 * Binds the business-license screen to its layout and removes those bindings again. bind fills the
 * activity's view fields by id and registers click listeners for three views: the photo frame, the
 * save button and the back button. All three listeners forward to the activity's single onClick.
 * The clickable views are kept in an unbinder, whose unbind nulls the fields and detaches the
 * listeners.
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

public class BusinessLicenseActivity$$ViewBinder<T extends BusinessLicenseActivity> implements ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so any missing id makes binding fail. Every field is
     * assigned before the unbinder is returned.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        BusinessLicenseViewUnbinder<T> unbinder = createUnbinder(target);
        target.titleName = (TextView) finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        target.etBusinessNum = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_business_num, "field 'etBusinessNum'"), R.id.et_business_num, "field 'etBusinessNum'");
        target.ivMyPhoto = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_my_photo, "field 'ivMyPhoto'"), R.id.iv_my_photo, "field 'ivMyPhoto'");
        // This view is both an activity field and a click target. It is looked up once, then
        // stored in the unbinder for listener removal and cast into the activity field.
        unbinder.photoAddView = finder.findRequiredView(source, R.id.fL_add_my_photo, "field 'fLAddMyPhoto' and method 'onClick'");
        target.fLAddMyPhoto = (FrameLayout) finder.castView(unbinder.photoAddView, R.id.fL_add_my_photo, "field 'fLAddMyPhoto'");
        unbinder.photoAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        unbinder.keepButtonView = finder.findRequiredView(source, R.id.bt_keep, "field 'btKeep' and method 'onClick'");
        target.btKeep = (Button) finder.castView(unbinder.keepButtonView, R.id.bt_keep, "field 'btKeep'");
        unbinder.keepButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etIdCompany = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_id_company, "field 'etIdCompany'"), R.id.et_id_company, "field 'etIdCompany'");
        // The back view only has a click handler and no activity field, so only the unbinder holds
        // it.
        unbinder.backView = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        unbinder.backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * bind uses whatever this returns, so an override can supply an unbinder that clears more
     * state.
     */
    protected BusinessLicenseViewUnbinder<T> createUnbinder(T target) {
        return new BusinessLicenseViewUnbinder<T>(target);
    }

    protected static class BusinessLicenseViewUnbinder<T extends BusinessLicenseActivity> implements Unbinder {
        private T target;

        View photoAddView;

        View keepButtonView;

        View backView;

        protected BusinessLicenseViewUnbinder(T target) {
            this.target = target;
        }

        /**
         * Removes each listener the unbinder holds and nulls each activity field that bind set.
         */
        protected void clearFields(T target) {
            target.titleName = null;
            target.etBusinessNum = null;
            target.ivMyPhoto = null;

            photoAddView.setOnClickListener(null);
            target.fLAddMyPhoto = null;

            keepButtonView.setOnClickListener(null);
            target.btKeep = null;

            target.etIdCompany = null;

            backView.setOnClickListener(null);
        }

        /**
         * target becomes null after the first call, so calling unbind a second time throws
         * IllegalStateException.
         */
        @Override public final void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }
    }
}
