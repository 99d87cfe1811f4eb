/*
 * Binds ten view fields of EvaluationReplyActivity and attaches click handling to the confirm
 * button and the back button, both routed to the activity's onClick. The returned ReplyBinding
 * keeps the two clickable views so unbind can detach their listeners while nulling every field,
 * and unbind can be called only once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.widget.GridViewForScrollView;
import com.mirara.waimaibiz.R;

public class EvaluationReplyActivity$$ViewBinder<T extends EvaluationReplyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ReplyBinding unbinder = createUnbinder(target);
    // Each required lookup fails with the quoted description when its id is missing, so binding
    // stops at the first absent view.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.ivHead = finder.castView(finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
    target.tvMobile = finder.castView(finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'"), R.id.tv_mobile, "field 'tvMobile'");
    target.rbStar = finder.castView(finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'"), R.id.rb_star, "field 'rbStar'");
    target.tvEvaContent = finder.castView(finder.findRequiredView(source, R.id.tv_eva_content, "field 'tvEvaContent'"), R.id.tv_eva_content, "field 'tvEvaContent'");
    target.gvPhoto = finder.castView(finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'"), R.id.gv_photo, "field 'gvPhoto'");
    target.tvEvaTime = finder.castView(finder.findRequiredView(source, R.id.tv_eva_time, "field 'tvEvaTime'"), R.id.tv_eva_time, "field 'tvEvaTime'");
    target.etReplyContent = finder.castView(finder.findRequiredView(source, R.id.et_reply_content, "field 'etReplyContent'"), R.id.et_reply_content, "field 'etReplyContent'");
    // bt_confirm is both a field and a click target, so it is looked up once and the same view is
    // cast into btConfirm and given the listener.
    unbinder.confirmView = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView((View) unbinder.confirmView, R.id.bt_confirm, "field 'btConfirm'");
    ((View) unbinder.confirmView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener filters rapid repeated clicks, which keeps a quick double tap
        // on confirm from running onClick twice.
        target.onClick(p0);
      }
    });
    target.tvTip = finder.castView(finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'"), R.id.tv_tip, "field 'tvTip'");
    unbinder.titleBackView = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    ((View) unbinder.titleBackView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory for the binding object, which lets a subclass binder supply its own
   * ReplyBinding subclass.
   */
  protected ReplyBinding<T> createUnbinder(T target) {
    return new ReplyBinding<T>(target);
  }

  protected static class ReplyBinding<T extends EvaluationReplyActivity> implements Unbinder {
    private T target;

    View confirmView;

    View titleBackView;

    protected ReplyBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Clears in the same order bind assigned, detaching the confirm listener before btConfirm is
     * dropped; the back button is reached only through this binding's reference, since the
     * activity has no field for it.
     */
    protected void clearFields(T target) {
      target.titleName = null;
      target.ivHead = null;
      target.tvMobile = null;
      target.rbStar = null;
      target.tvEvaContent = null;
      target.gvPhoto = null;
      target.tvEvaTime = null;
      target.etReplyContent = null;
      ((View) confirmView).setOnClickListener(null);
      target.btConfirm = null;
      target.tvTip = null;
      ((View) titleBackView).setOnClickListener(null);
    }
  }
}
