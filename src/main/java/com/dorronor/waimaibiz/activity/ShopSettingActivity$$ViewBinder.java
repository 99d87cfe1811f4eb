/*
 * Binds the shop settings screen's views to a ShopSettingActivity and routes every click on them
 * to its onClick. bind looks up each required view by id in source, casts seven text views into
 * the target's fields, and attaches a debounced listener to nine clickable views, which it also
 * keeps on a ShopSettingUnbinder. That unbinder is returned so the caller can later null the
 * fields and remove the listeners. It works only once: a second unbind throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class ShopSettingActivity$$ViewBinder<T extends ShopSettingActivity> implements ViewBinder<T> {
  /**
   * A subclass can override this to return its own unbinder; bind stores the clickable views on
   * whatever object it returns.
   */
  protected ShopSettingUnbinder<T> createUnbinder(T target) {
    return new ShopSettingUnbinder<>(target);
  }

  /**
   * findRequiredView throws when the id is absent from source, and the description string names
   * the field or method in that error, so a layout missing any of these ids fails here rather than
   * later with a null field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ShopSettingUnbinder<T> unbinder = createUnbinder(target);
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.tvIdentityStatus = finder.castView(finder.findRequiredView(source, R.id.tv_identity_status, "field 'tvIdentityStatus'"), R.id.tv_identity_status, "field 'tvIdentityStatus'");
    target.tvBusinessStatus = finder.castView(finder.findRequiredView(source, R.id.tv_business_status, "field 'tvBusinessStatus'"), R.id.tv_business_status, "field 'tvBusinessStatus'");
    target.tvCateringStatus = finder.castView(finder.findRequiredView(source, R.id.tv_catering_status, "field 'tvCateringStatus'"), R.id.tv_catering_status, "field 'tvCateringStatus'");
    target.tvBankStatus = finder.castView(finder.findRequiredView(source, R.id.tv_bank_status, "field 'tvBankStatus'"), R.id.tv_bank_status, "field 'tvBankStatus'");
    target.tvAlbum = finder.castView(finder.findRequiredView(source, R.id.tv_album, "field 'tvAlbum'"), R.id.tv_album, "field 'tvAlbum'");
    // tv_push is both a field and a click target, so its view is found once, kept on the unbinder
    // for listener removal, and then cast into target.tvPush.
    unbinder.pushView = finder.findRequiredView(source, R.id.tv_push, "field 'tvPush' and method 'onClick'");
    target.tvPush = finder.castView(unbinder.pushView, R.id.tv_push, "field 'tvPush'");
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap calls onClick once
    // and does not open the next screen twice.
    unbinder.pushView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back has no field on the activity, so the unbinder holds the only reference needed to
    // clear its listener later.
    unbinder.titleBackView = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.verifyIdentityView = finder.findRequiredView(source, R.id.ll_verify_identity, "method 'onClick'");
    unbinder.verifyIdentityView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.businessLicenseView = finder.findRequiredView(source, R.id.ll_business_license, "method 'onClick'");
    unbinder.businessLicenseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.cateringLicenseView = finder.findRequiredView(source, R.id.ll_catering_license, "method 'onClick'");
    unbinder.cateringLicenseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.bankSettingView = finder.findRequiredView(source, R.id.ll_bank_setting, "method 'onClick'");
    unbinder.bankSettingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.albumView = finder.findRequiredView(source, R.id.ll_album, "method 'onClick'");
    unbinder.albumView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.bulletinView = finder.findRequiredView(source, R.id.ll_bulletin, "method 'onClick'");
    unbinder.bulletinView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.addressView = finder.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    unbinder.addressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Holds the target until unbind, plus every view that received a listener, because the activity
   * has no fields for most of those views.
   */
  protected static class ShopSettingUnbinder<T extends ShopSettingActivity> implements Unbinder {
    private T target;

    View pushView;

    View titleBackView;

    View verifyIdentityView;

    View businessLicenseView;

    View cateringLicenseView;

    View bankSettingView;

    View albumView;

    View bulletinView;

    View addressView;

    protected ShopSettingUnbinder(T target) {
      this.target = target;
    }

    /**
     * Listeners are removed through the unbinder's own view references, so clearing them does not
     * depend on the target fields that are nulled in the same pass.
     */
    protected void unbindViews(T target) {
      target.titleName = null;
      target.tvIdentityStatus = null;
      target.tvBusinessStatus = null;
      target.tvCateringStatus = null;
      target.tvBankStatus = null;
      target.tvAlbum = null;
      pushView.setOnClickListener(null);
      target.tvPush = null;
      titleBackView.setOnClickListener(null);
      verifyIdentityView.setOnClickListener(null);
      businessLicenseView.setOnClickListener(null);
      cateringLicenseView.setOnClickListener(null);
      bankSettingView.setOnClickListener(null);
      albumView.setOnClickListener(null);
      bulletinView.setOnClickListener(null);
      addressView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is null after the first unbind, so a repeated call fails fast instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference releases the activity and marks this unbinder as used.
      this.target = null;
    }
  }
}
