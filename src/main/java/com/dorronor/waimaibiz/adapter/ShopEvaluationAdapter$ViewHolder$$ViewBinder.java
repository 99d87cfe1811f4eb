/*
 * Connects the views of one review row to the fields of ShopEvaluationAdapter.ViewHolder and later
 * detaches them. bind looks up each of eleven views by id in source through the Finder, casts it
 * to the field's declared type and stores it on the target, then returns a HolderUnbinder holding
 * that same target. Calling unbind on the returned unbinder nulls all eleven fields. The order of
 * use is bind first, then unbind at most once.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.widget.GridViewForScrollView;
import com.dorronor.waimaibiz.widget.RoundImageView;
import com.mirara.waimaibiz.R;

public class ShopEvaluationAdapter$ViewHolder$$ViewBinder<T extends ShopEvaluationAdapter.ViewHolder> implements ViewBinder<T> {
  protected HolderUnbinder<T> createUnbinder(final T target) {
    return new HolderUnbinder<>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps its own reference to the target, which
    // is what unbind later clears.
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent from
    // source, so every id here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
    target.tvReply = finder.castView(view, R.id.tv_reply, "field 'tvReply'");
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
    target.rbStar = finder.castView(view, R.id.rb_star, "field 'rbStar'");
    view = finder.findRequiredView(source, R.id.tv_eva_content, "field 'tvEvaContent'");
    target.tvEvaContent = finder.castView(view, R.id.tv_eva_content, "field 'tvEvaContent'");
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
    target.gvPhoto = finder.castView(view, R.id.gv_photo, "field 'gvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_eva_time, "field 'tvEvaTime'");
    target.tvEvaTime = finder.castView(view, R.id.tv_eva_time, "field 'tvEvaTime'");
    view = finder.findRequiredView(source, R.id.tv_reply_content, "field 'tvReplyContent'");
    target.tvReplyContent = finder.castView(view, R.id.tv_reply_content, "field 'tvReplyContent'");
    view = finder.findRequiredView(source, R.id.tv_reply_time, "field 'tvReplyTime'");
    target.tvReplyTime = finder.castView(view, R.id.tv_reply_time, "field 'tvReplyTime'");
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'llReply'");
    target.llReply = finder.castView(view, R.id.ll_reply, "field 'llReply'");
    view = finder.findRequiredView(source, R.id.tv_look, "field 'tvLook'");
    target.tvLook = finder.castView(view, R.id.tv_look, "field 'tvLook'");
    return unbinder;
  }

  /**
   * The unbinder owns the only reference to the bound holder; clearing it after the first unbind
   * marks the bindings as gone.
   */
  protected static class HolderUnbinder<T extends ShopEvaluationAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws IllegalStateException instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Setting every view field to null lets the holder stop holding the row's views; a subclass
     * can override this to clear more fields.
     */
    protected void clearFields(T target) {
      target.ivHead = null;
      target.tvMobile = null;
      target.tvReply = null;
      target.rbStar = null;
      target.tvEvaContent = null;
      target.gvPhoto = null;
      target.tvEvaTime = null;
      target.tvReplyContent = null;
      target.tvReplyTime = null;
      target.llReply = null;
      target.tvLook = null;
    }
  }
}
