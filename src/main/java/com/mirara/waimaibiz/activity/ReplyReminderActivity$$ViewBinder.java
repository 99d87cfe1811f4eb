/*
 * Connects a ReplyReminderActivity to its layout. bind finds each required view by id and casts it
 * onto the matching activity field. title_back and bt_keep also get a debounced listener that
 * forwards to the activity's onClick. Those two views are remembered on the returned
 * InnerUnbinder, so unbind can remove their listeners while nulling every bound field.
 */
package com.mirara.waimaibiz.activity;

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
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Clickable views are stored on the unbinder during binding, because unbind clears their
    // listeners through these references rather than through the activity.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // The debouncing listener passes one click and ignores others until it re-arms on a later
    // main-thread pass, so a double tap on bt_keep sends one reply.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = finder.castView(
        finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, 
        "field 'titleName'");
    // rbOne and rbTwo get no listener here; the activity handles their checked changes through
    // radioGroup.
    target.rbOne = finder.castView(
        finder.findRequiredView(source, R.id.rb_one, "field 'rbOne'"), R.id.rb_one, "field 'rbOne'");
    target.rbTwo = finder.castView(
        finder.findRequiredView(source, R.id.rb_two, "field 'rbTwo'"), R.id.rb_two, "field 'rbTwo'");
    target.radioGroup = finder.castView(
        finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'"), R.id.radio_group, 
        "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.bt_keep, "field 'btKeep' and method 'onClick'");
    target.btKeep = finder.castView(view, R.id.bt_keep, "field 'btKeep'");
    unbinder.btKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etReplyContent = finder.castView(
        finder.findRequiredView(source, R.id.et_reply_content, "field 'etReplyContent'"), R.id.et_reply_content, 
        "field 'etReplyContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ReplyReminderActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View btKeepView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws; clearing target afterwards is what marks the bindings as released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.rbOne = null;
      target.rbTwo = null;
      target.radioGroup = null;
      btKeepView.setOnClickListener(null);
      target.btKeep = null;
      target.etReplyContent = null;
    }
  }
}
