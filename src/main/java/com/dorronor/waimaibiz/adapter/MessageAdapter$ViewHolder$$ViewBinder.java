/*
 * Fills the unread marker image and the two text fields of a MessageAdapter.ViewHolder from a
 * source view, and returns an unbinder that later sets them back to null. bind finds each view by
 * id through the Finder, casts it to the field's type and assigns it.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MessageViewUnbinder<T> unbinder = createUnbinder(target);
    // The quoted field name goes into any error raised when this id is missing or has the wrong
    // type.
    target.ivRed = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_red, "field 'ivRed'"), R.id.iv_red, "field 'ivRed'");
    target.tvMessage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'"), R.id.tv_message, "field 'tvMessage'");
    target.tvMessageTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_message_time, "field 'tvMessageTime'"), R.id.tv_message_time, "field 'tvMessageTime'");
    return unbinder;
  }

  protected MessageViewUnbinder<T> createUnbinder(T target) {
    return new MessageViewUnbinder<T>(target);
  }

  protected static class MessageViewUnbinder<T extends MessageAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected MessageViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice, since the stored target is cleared after the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.ivRed = null;
      target.tvMessage = null;
      target.tvMessageTime = null;
    }
  }
}
