/*
 * Binds the views of AddSpecificationActivity to its fields and sends clicks to its onClick
 * method, then undoes this on request. bind looks up each view by id in the source, casts it to
 * the field's type and assigns it to the target. For the five clickable views it also keeps the
 * view in an InnerUnbinder and installs a listener that forwards the clicked view to
 * target.onClick. The returned unbinder is the only handle that can later null the fields and
 * remove those listeners, so the activity must keep it if it wants to release them.
 */
package com.mirara.waimaibiz.activity;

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
  /**
   * The target is declared final so the anonymous listeners can capture it. The unbinder is
   * created first so each clickable view can be recorded in it as soon as it is found.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception if the id is missing from the layout; the quoted
    // text is only used to name the binding in that error.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.right_tv, "field 'titleRight'");
    // The view is stored here as well as in the target field, because unbind clears the listener
    // through this reference after the target field has been nulled.
    unbinder.titleRightView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // dispatched, so a fast double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onClick'");
    target.ivAddPhoto = finder.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'");
    unbinder.ivAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_product_name, "field 'etProductName'");
    target.etProductName = finder.castView(view, R.id.ed_product_name, "field 'etProductName'");
    view = finder.findRequiredView(source, R.id.et_ku_num, "field 'etKuNum'");
    target.etKuNum = finder.castView(view, R.id.et_ku_num, "field 'etKuNum'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.et_group_price, "field 'etGroupPrice'");
    target.etGroupPrice = finder.castView(view, R.id.et_group_price, "field 'etGroupPrice'");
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
    // The back button has no field on the activity, so this unbinder reference is the only way to
    // reach it when unbinding.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views so bindings can be released. Subclasses can override
   * createUnbinder and unbind(T) to clear more state.
   */
  protected static class InnerUnbinder<T extends AddSpecificationActivity> implements Unbinder {
    private T target;

    View titleRightView;

    View ivAddPhotoView;

    View customerStoreView;

    View infinityStoreView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first call completes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind set and removes every listener it installed, so the activity no
     * longer holds views and the views no longer call into it.
     */
    protected void unbind(T target) {
      target.titleName = null;
      titleRightView.setOnClickListener(null);
      target.titleRight = null;
      ivAddPhotoView.setOnClickListener(null);
      target.ivAddPhoto = null;
      target.etProductName = null;
      target.etKuNum = null;
      target.etPrice = null;
      target.etGroupPrice = null;
      customerStoreView.setOnClickListener(null);
      target.tvCustomerStore = null;
      infinityStoreView.setOnClickListener(null);
      target.tvInfinityStore = null;
      titleBackView.setOnClickListener(null);
    }
  }
}
