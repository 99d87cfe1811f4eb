/*
 * Connects the activity's layout views to its fields and click handling, and later undoes that.
 * bind looks up each view by id through the Finder, casts it to the field's type and stores it on
 * the activity. Eleven clickable views also get a debouncing listener that forwards to the
 * activity's single onClick, and each of those views is recorded on the unbinder that bind
 * returns. Calling unbind on that object once removes the listeners and nulls the activity's view
 * fields.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

/**
 * The type bound lets the same binder serve the activity or any subclass, since every field and
 * the onClick it touches are declared on the activity.
 */
public class AddOutDeliverProductActivity$$ViewBinder<T extends AddOutDeliverProductActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T actv, Object object) {
        // The unbinder is created first so each clickable view can be saved on it as it is bound.
        // It is also the return value, and the caller must keep it to undo the bindings later.
        ViewUnbinder<T> unbinder = this.createUnbinder(actv);
        // findRequiredView fails when the id is absent from the searched source, and castView
        // fails when the view is not of the field's type. The quoted description is what those
        // failures name.
        actv.titleName = (TextView) finder.castView((View) finder.findRequiredView(object, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        // For clickable views the lookup is done once, and the same View is used for the field,
        // the unbinder and the listener.
        View view = (View) finder.findRequiredView(object, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onClick'");
        actv.ivAddPhoto = (ImageView) finder.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'");
        // Saved on the unbinder so unbind removes the listener through its own reference rather
        // than through the activity's field, which it nulls in the same pass.
        unbinder.photoView = view;
        // DebouncingOnClickListener ignores a click that lands while an earlier click from any
        // such listener is still pending re-enable. As a result, near-simultaneous taps do not
        // each run onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every listener forwards to the same onClick, which tells views apart by id. A
                // new clickable view therefore also needs a matching case there.
                actv.onClick(view);
            }
        });
        actv.etProductName = (EditText) finder.castView((View) finder.findRequiredView(object, R.id.et_product_name, "field 'etProductName'"), R.id.et_product_name, "field 'etProductName'");
        actv.tvSelectedClassify = (TextView) finder.castView((View) finder.findRequiredView(object, R.id.tv_selected_classify, "field 'tvSelectedClassify'"), R.id.tv_selected_classify, "field 'tvSelectedClassify'");
        view = (View) finder.findRequiredView(object, R.id.rl_product_select, "field 'rlProductSelect' and method 'onClick'");
        actv.rlProductSelect = (RelativeLayout) finder.castView(view, R.id.rl_product_select, "field 'rlProductSelect'");
        unbinder.productSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                actv.onClick(view);
            }
        });
        actv.tbOnsaleSelect = (ToggleButton) finder.castView((View) finder.findRequiredView(object, R.id.tb_onsale_select, "field 'tbOnsaleSelect'"), R.id.tb_onsale_select, "field 'tbOnsaleSelect'");
        actv.etKuCun = (EditText) finder.castView((View) finder.findRequiredView(object, R.id.et_ku_cun, "field 'etKuCun'"), R.id.et_ku_cun, "field 'etKuCun'");
        actv.etLineNum = (EditText) finder.castView((View) finder.findRequiredView(object, R.id.et_line_num, "field 'etLineNum'"), R.id.et_line_num, "field 'etLineNum'");
        actv.etSalePrice = (EditText) finder.castView((View) finder.findRequiredView(object, R.id.et_sale_price, "field 'etSalePrice'"), R.id.et_sale_price, "field 'etSalePrice'");
        actv.etGroupPrice = (EditText) finder.castView((View) finder.findRequiredView(object, R.id.et_group_price, "field 'etGroupPrice'"), R.id.et_group_price, "field 'etGroupPrice'");
        view = (View) finder.findRequiredView(object, R.id.right_tv, "field 'titleRight' and method 'onClick'");
        actv.titleRight = (TextView) finder.castView(view, R.id.right_tv, "field 'titleRight'");
        unbinder.rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                actv.onClick(view);
            }
        });
        actv.llKu = (LinearLayout) finder.castView((View) finder.findRequiredView(object, R.id.ll_ku, "field 'llKu'"), R.id.ll_ku, "field 'llKu'");
        actv.tvSaleType = (TextView) finder.castView((View) finder.findRequiredView(object, R.id.tv_sale_type, "field 'tvSaleType'"), R.id.tv_sale_type, "field 'tvSaleType'");
        view = (View) finder.findRequiredView(object, R.id.ll_sale_type, "field 'llSaleType' and method 'onClick'");
        actv.llSaleType = (LinearLayout) finder.castView(view, R.id.ll_sale_type, "field 'llSaleType'");
        unbinder.saleTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                actv.onClick(view);
            }
        });
        actv.tvSystemName = (TextView) finder.castView((View) finder.findRequiredView(object, R.id.tv_system_name, "field 'tvSystemName'"), R.id.tv_system_name, "field 'tvSystemName'");
        actv.etGoodsDesc = (EditText) finder.castView((View) finder.findRequiredView(object, R.id.et_goods_desc, "field 'etGoodsDesc'"), R.id.et_goods_desc, "field 'etGoodsDesc'");
        view = (View) finder.findRequiredView(object, R.id.tv_customer_store, "field 'tvCustomerStore' and method 'onClick'");
        actv.tvCustomerStore = (TextView) finder.castView(view, R.id.tv_customer_store, "field 'tvCustomerStore'");
        unbinder.customerStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                actv.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(object, R.id.tv_infinity_store, "field 'tvInfinityStore' and method 'onClick'");
        actv.tvInfinityStore = (TextView) finder.castView(view, R.id.tv_infinity_store, "field 'tvInfinityStore'");
        unbinder.infinityStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                actv.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(object, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
        actv.btConfirm = (Button) finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
        unbinder.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                actv.onClick(view);
            }
        });
        actv.tbMustSelect = (ToggleButton) finder.castView((View) finder.findRequiredView(object, R.id.tb_must_select, "field 'tbMustSelect'"), R.id.tb_must_select, "field 'tbMustSelect'");
        actv.tbHotSelect = (ToggleButton) finder.castView((View) finder.findRequiredView(object, R.id.tb_hot_select, "field 'tbHotSelect'"), R.id.tb_hot_select, "field 'tbHotSelect'");
        actv.tbRecommend = (ToggleButton) finder.castView((View) finder.findRequiredView(object, R.id.tb_recommend, "field 'tbRecommend'"), R.id.tb_recommend, "field 'tbRecommend'");
        view = (View) finder.findRequiredView(object, R.id.ll_price, "field 'llPrice' and method 'onClick'");
        actv.llPrice = (LinearLayout) finder.castView(view, R.id.ll_price, "field 'llPrice'");
        unbinder.priceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                actv.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(object, R.id.ll_package_price, "field 'llPackagePrice' and method 'onClick'");
        actv.llPackagePrice = (LinearLayout) finder.castView(view, R.id.ll_package_price, "field 'llPackagePrice'");
        unbinder.packagePriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                actv.onClick(view);
            }
        });
        // The back and system-select views have no activity field. The chained assignment stores
        // the view on the unbinder and reuses view for its listener.
        unbinder.backView = view = (View) finder.findRequiredView(object, R.id.title_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                actv.onClick(view);
            }
        });
        unbinder.systemSelectView = view = (View) finder.findRequiredView(object, R.id.rl_system_select, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                actv.onClick(view);
            }
        });
        return unbinder;
    }

    /**
     * Protected factory, so a subclass binder can supply an unbinder that also clears its own
     * extra bindings.
     */
    protected ViewUnbinder<T> createUnbinder(T t) {
        return new ViewUnbinder<T>(t);
    }

    /**
     * Holds the eleven clickable views and the bound activity until unbind is called.
     */
    protected static class ViewUnbinder<T extends AddOutDeliverProductActivity>
            implements Unbinder {
        View backView;
        View confirmView;
        View customerStoreView;
        View infinityStoreView;
        View packagePriceView;
        View photoView;
        View priceView;
        View productSelectView;
        View rightView;
        View saleTypeView;
        View systemSelectView;
        /**
         * Non-null until the first unbind; null marks the bindings as already cleared.
         */
        private T target;

        protected ViewUnbinder(T t) {
            this.target = t;
        }

        /**
         * Listeners are removed through the saved views, and every field that bind assigned is set
         * back to null. After this, activity code that reads those fields sees null.
         */
        protected void unbindViews(T t) {
            t.titleName = null;
            this.photoView.setOnClickListener(null);
            t.ivAddPhoto = null;
            t.etProductName = null;
            t.tvSelectedClassify = null;
            this.productSelectView.setOnClickListener(null);
            t.rlProductSelect = null;
            t.tbOnsaleSelect = null;
            t.etKuCun = null;
            t.etLineNum = null;
            t.etSalePrice = null;
            t.etGroupPrice = null;
            this.rightView.setOnClickListener(null);
            t.titleRight = null;
            t.llKu = null;
            t.tvSaleType = null;
            this.saleTypeView.setOnClickListener(null);
            t.llSaleType = null;
            t.tvSystemName = null;
            t.etGoodsDesc = null;
            this.customerStoreView.setOnClickListener(null);
            t.tvCustomerStore = null;
            this.infinityStoreView.setOnClickListener(null);
            t.tvInfinityStore = null;
            this.confirmView.setOnClickListener(null);
            t.btConfirm = null;
            t.tbMustSelect = null;
            t.tbHotSelect = null;
            t.tbRecommend = null;
            this.priceView.setOnClickListener(null);
            t.llPrice = null;
            this.packagePriceView.setOnClickListener(null);
            t.llPackagePrice = null;
            this.backView.setOnClickListener(null);
            this.systemSelectView.setOnClickListener(null);
        }

        @Override
        public final void unbind() {
            // A second call throws IllegalStateException instead of clearing twice.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.unbindViews(this.target);
            // Clearing the target makes unbind one-shot and releases the reference to the
            // activity.
            this.target = null;
        }
    }

}
