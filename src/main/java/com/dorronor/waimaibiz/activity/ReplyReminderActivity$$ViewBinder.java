/*
 * Butter Knife view binder for ReplyReminderActivity. It casts seven required views into the
 * activity's fields and attaches debouncing click listeners to title_back and bt_keep, both
 * forwarding to target.onClick. Those two views are kept on a ReplyReminderUnbinder so that unbind
 * can remove their listeners and null every field. The unbinder drops its target after the first
 * unbind, and a second call throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class ReplyReminderActivity$$ViewBinder<T extends ReplyReminderActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ReplyReminderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // title_back is bound both as a field and as a click target, so the view is kept on the
    // unbinder as well.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.rbOne = finder.castView(finder.findRequiredView(source, R.id.rb_one, "field 'rbOne'"), R.id.rb_one, "field 'rbOne'");
    target.rbTwo = finder.castView(finder.findRequiredView(source, R.id.rb_two, "field 'rbTwo'"), R.id.rb_two, "field 'rbTwo'");
    target.radioGroup = finder.castView(finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'"), R.id.radio_group, "field 'radioGroup'");
    // bt_keep follows the same pattern: it is cast into btKeep, recorded as keepView, and given a
    // debouncing listener.
    view = finder.findRequiredView(source, R.id.bt_keep, "field 'btKeep' and method 'onClick'");
    target.btKeep = finder.castView(view, R.id.bt_keep, "field 'btKeep'");
    unbinder.keepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All lookups use the same source before the unbinder is returned, so binding etReplyContent
    // last does not affect the listeners above.
    target.etReplyContent = finder.castView(finder.findRequiredView(source, R.id.et_reply_content, "field 'etReplyContent'"), R.id.et_reply_content, "field 'etReplyContent'");
    return unbinder;
  }

  protected ReplyReminderUnbinder<T> createUnbinder(T target) {
    return new ReplyReminderUnbinder<T>(target);
  }

  /**
   * The unbinder keeps only the two views with listeners; the other fields are cleared through the
   * target.
   */
  protected static class ReplyReminderUnbinder<T extends ReplyReminderActivity> implements Unbinder {
    private T target;

    View backView;

    View keepView;

    protected ReplyReminderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Both listeners set in bind are removed here alongside the nulled fields, and any new
     * clickable view needs a matching line.
     */
    protected void unbindViews(T target) {
      backView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.rbOne = null;
      target.rbTwo = null;
      target.radioGroup = null;
      keepView.setOnClickListener(null);
      target.btKeep = null;
      target.etReplyContent = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A repeat unbind fails here instead of acting on fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference releases the activity and arms the guard for repeat calls.
      this.target = null;
    }
  }
}
