/*
 * Declares the binding for one goods list row. It holds final references to the row's image, text
 * and layout-helper views, plus two bound values: a goods bean and an integer state. A subclass
 * supplies the views to the constructor and implements both setters. The static inflate methods
 * create an instance by inflating list_layout_goods_layout, and the bind methods attach one to an
 * already inflated row. Callers set goods and goodsState, and the data binding runtime then
 * applies them to the views.
 */
package com.dorronor.waimaibiz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.waimaibiz.model.GoodsInfoBean;
import com.mirara.waimaibiz.R;

public abstract class ListGoodsLayoutBinding extends ViewDataBinding {

    /**
     * The barrier, the divider and both guidelines never receive bound values. The subclass finds
     * them through their view ids, while the other views are located by binding index.
     */
    @NonNull
    public final Barrier actionBarrier;

    @NonNull
    public final View divider;

    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final ImageView goodsImage;

    @NonNull
    public final ImageView checkImage;

    @NonNull
    public final ImageView soldOutImage;

    @NonNull
    public final TextView extraTagText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView stockText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView salesText;

    @NonNull
    public final TextView addText;

    @NonNull
    public final TextView mealTimeText;

    @NonNull
    public final TextView soldOutText;

    @NonNull
    public final TextView minusText;

    @NonNull
    public final TextView statusText;

    /**
     * Callers can only read this through getGoods; changes go through the abstract setter so the
     * subclass can mark its dirty bit and observe the bean.
     */
    @Bindable
    protected GoodsInfoBean goods;

    /**
     * A null state is unboxed to 0 by the subclass, which then matches none of the state codes it
     * checks.
     */
    @Bindable
    protected Integer goodsState;

    /**
     * _localFieldCount is how many observable values the runtime tracks for this binding; the
     * subclass passes 1, for the goods bean.
     */
    protected ListGoodsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Barrier actionBarrier, View divider, Guideline guideline1, Guideline guideline2
            , ImageView goodsImage, ImageView checkImage, ImageView soldOutImage, TextView extraTagText
            , TextView titleText, TextView stockText, TextView priceText, TextView salesText
            , TextView addText, TextView mealTimeText, TextView soldOutText, TextView minusText
            , TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBarrier = actionBarrier;
        this.divider = divider;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.goodsImage = goodsImage;
        this.checkImage = checkImage;
        this.soldOutImage = soldOutImage;
        this.extraTagText = extraTagText;
        this.titleText = titleText;
        this.stockText = stockText;
        this.priceText = priceText;
        this.salesText = salesText;
        this.addText = addText;
        this.mealTimeText = mealTimeText;
        this.soldOutText = soldOutText;
        this.minusText = minusText;
        this.statusText = statusText;
    }

    /**
     * Implementations must request a rebind, because storing the field alone would leave the views
     * unchanged.
     */
    public abstract void setGoods(@Nullable GoodsInfoBean goods);

    @Nullable
    public GoodsInfoBean getGoods() {
        return goods;
    }

    public abstract void setGoodsState(@Nullable Integer goodsState);

    @Nullable
    public Integer getGoodsState() {
        return goodsState;
    }

    /**
     * Uses the default binding component; attachToRoot follows LayoutInflater and adds the row to
     * root when true.
     */
    @NonNull
    public static ListGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListGoodsLayoutBinding)inflateInternal(inflater, R.layout.list_layout_goods_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the root element's layout attributes are not turned into
        // layout params for any container.
        return (ListGoodsLayoutBinding)inflateInternal(inflater, R.layout.list_layout_goods_layout, null, false, bindingComponent);
    }

    public static ListGoodsLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListGoodsLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view is expected to be the root inflated from list_layout_goods_layout; the
        // runtime's result is cast to this type.
        return (ListGoodsLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.list_layout_goods_layout);
    }
}
