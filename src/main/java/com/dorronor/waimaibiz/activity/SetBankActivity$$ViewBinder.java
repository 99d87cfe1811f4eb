/*
 * Performs Butter Knife binding for SetBankActivity: it fills the activity's view fields and
 * attaches its click handlers, and it can undo both. bind looks up each required view in the
 * source through the Finder, casts it into the matching target field, and for bt_keep, title_back
 * and ll_arrow installs a DebouncingOnClickListener that forwards to target.onClick. The three
 * clickable views are kept on a SetBankUnbinder so that unbind can detach their listeners later.
 * unbind clears the fields and listeners once; a second call throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class SetBankActivity$$ViewBinder<T extends SetBankActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found.
    SetBankActivity$$ViewBinder.SetBankUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field in the resulting error.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.etName = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
    target.etCardNumber = finder.castView(finder.findRequiredView(source, R.id.et_card_number, "field 'etCardNumber'"), R.id.et_card_number, "field 'etCardNumber'");
    target.tvBank = finder.castView(finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'"), R.id.tv_bank, "field 'tvBank'");
    target.ivArrow = finder.castView(finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'"), R.id.iv_arrow, "field 'ivArrow'");
    target.chooseBank = finder.castView(finder.findRequiredView(source, R.id.choose_bank, "field 'chooseBank'"), R.id.choose_bank, "field 'chooseBank'");
    target.etBankNumber = finder.castView(finder.findRequiredView(source, R.id.et_bank_number, "field 'etBankNumber'"), R.id.et_bank_number, "field 'etBankNumber'");
    // bt_keep is both a bound field and a click target, so a single lookup serves the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.bt_keep, "field 'btKeep' and method 'onClick'");
    target.btKeep = finder.castView(view, R.id.bt_keep, "field 'btKeep'");
    unbinder.keepButtonView = view;
    // The debouncing listener drops rapid repeat taps before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // title_back and ll_arrow only get click handlers; no activity field is assigned for them.
    unbinder.titleBackView = view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    unbinder.arrowView = view = finder.findRequiredView(source, R.id.ll_arrow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can supply its own unbinder type.
   */
  protected SetBankUnbinder<T> createUnbinder(T target) {
    return new SetBankUnbinder<T>(target);
  }

  protected static class SetBankUnbinder<T extends SetBankActivity> implements Unbinder {
    private T target;

    View keepButtonView;

    View titleBackView;

    View arrowView;

    protected SetBankUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls every field that bind assigned and removes the listeners from the three stored views,
     * which must therefore be non-null, as they are after bind.
     */
    protected void clearFields(T target) {
      target.titleName = null;
      target.etName = null;
      target.etCardNumber = null;
      target.tvBank = null;
      target.ivArrow = null;
      target.chooseBank = null;
      target.etBankNumber = null;
      keepButtonView.setOnClickListener(null);
      target.btKeep = null;
      titleBackView.setOnClickListener(null);
      arrowView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran; a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the target marks the bindings as cleared and releases the activity.
      this.target = null;
    }
  }
}
