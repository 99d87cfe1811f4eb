/*
 * Wires an AddSpecificationActivity to its inflated layout. bind looks up each annotated view by
 * id in the source, casts it into the matching target field, and gives each clickable view a
 * listener that forwards to target.onClick. It also records those clickable views on the returned
 * ActivityUnbinder. That unbinder holds the target until unbind is called once, then nulls the
 * target's view fields and removes the listeners. bind must run after the layout is inflated,
 * because every lookup here is required.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class AddSpecificationActivity$$ViewBinder<T extends AddSpecificationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as it is found, since clearFields
    // later needs all five references to detach their listeners.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field (and, where present, the method) in that error.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.right_tv, "field 'titleRight'");
    unbinder.titleRightView = view;
    // Every click listener forwards to the same target.onClick, which then switches on the view's
    // id; the debouncing wrapper filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onClick'");
    target.ivAddPhoto = finder.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'");
    unbinder.addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etProductName = finder.castView(finder.findRequiredView(source, R.id.ed_product_name, "field 'etProductName'"), R.id.ed_product_name, "field 'etProductName'");
    target.etKuNum = finder.castView(finder.findRequiredView(source, R.id.et_ku_num, "field 'etKuNum'"), R.id.et_ku_num, "field 'etKuNum'");
    target.etPrice = finder.castView(finder.findRequiredView(source, R.id.et_price, "field 'etPrice'"), R.id.et_price, "field 'etPrice'");
    target.etGroupPrice = finder.castView(finder.findRequiredView(source, R.id.et_group_price, "field 'etGroupPrice'"), R.id.et_group_price, "field 'etGroupPrice'");
    view = finder.findRequiredView(source, R.id.tv_customer_store, "field 'tvCustomerStore' and method 'onClick'");
    target.tvCustomerStore = finder.castView(view, R.id.tv_customer_store, "field 'tvCustomerStore'");
    unbinder.customerStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_infinity_store, "field 'tvInfinityStore' and method 'onClick'");
    target.tvInfinityStore = finder.castView(view, R.id.tv_infinity_store, "field 'tvInfinityStore'");
    unbinder.infinityStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field on the target, only a click binding, so its reference is kept
    // on the unbinder alone.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own unbinder type.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends AddSpecificationActivity> implements Unbinder {
    private T target;

    View titleRightView;

    View addPhotoView;

    View customerStoreView;

    View infinityStoreView;

    View backView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Drops the target's references to its views and detaches the listeners, so the listener
     * closures no longer reach the target through the views.
     */
    protected void clearFields(T target) {
      target.titleName = null;
      titleRightView.setOnClickListener(null);
      target.titleRight = null;
      addPhotoView.setOnClickListener(null);
      target.ivAddPhoto = null;
      target.etProductName = null;
      target.etKuNum = null;
      target.etPrice = null;
      target.etGroupPrice = null;
      customerStoreView.setOnClickListener(null);
      target.tvCustomerStore = null;
      infinityStoreView.setOnClickListener(null);
      target.tvInfinityStore = null;
      backView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
  }
}
