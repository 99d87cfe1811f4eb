/*
 * Provides typed access to the many views of the activity_goods_detail layout, and declares three
 * bindable values for them: a Boolean selection flag, a GoodsInfoBean and a SpecificationInfoBean.
 * The static factories attach to an existing view tree or inflate the layout through
 * ViewDataBinding, using DataBindingUtil's default component when none is given. The protected
 * constructor only stores the views it is handed. The getters return the stored values, while
 * pushing new values into the views is left to a concrete subclass through the three abstract
 * setters.
 */
package com.dorronor.waimaibiz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.waimaibiz.model.GoodsInfoBean;
import com.dorronor.waimaibiz.model.SpecificationInfoBean;
import com.mirara.waimaibiz.R;

public abstract class GoodsDetailBinding extends ViewDataBinding {

    /**
     * Boxed rather than primitive, so it can be null before setSelected is first called or when
     * null is passed. Code reading it must not unbox without a null check.
     */
    @Bindable
    protected Boolean selected;

    /**
     * Holds the goods bean last passed to setGoodsInfo, or null until then.
     */
    @Bindable
    protected GoodsInfoBean goodsInfo;

    @Bindable
    protected SpecificationInfoBean specInfo;

    /**
     * ConstraintLayout barriers place themselves at the outermost edge of the views they
     * reference, so views constrained to them shift as those views change size.
     */
    @NonNull
    public final Barrier barrierStart;

    @NonNull
    public final Barrier barrierEnd;

    @NonNull
    public final View viewDivider1;

    @NonNull
    public final View viewDivider2;

    @NonNull
    public final View viewDivider3;

    @NonNull
    public final View viewDivider4;

    /**
     * A nested ConstraintLayout, distinct from groupSpec below, which is a helper and not a
     * container.
     */
    @NonNull
    public final ConstraintLayout layoutSpec;

    /**
     * Fourteen plain View references, each bound to one view in the layout by the subclass's
     * lookup.
     */
    @NonNull
    public final View viewLine1;

    @NonNull
    public final View viewLine2;

    @NonNull
    public final View viewLine3;

    @NonNull
    public final View viewLine4;

    @NonNull
    public final View viewLine5;

    @NonNull
    public final View viewLine6;

    @NonNull
    public final View viewLine7;

    @NonNull
    public final View viewLine8;

    @NonNull
    public final View viewLine9;

    @NonNull
    public final View viewLine10;

    @NonNull
    public final View viewLine11;

    @NonNull
    public final View viewLine12;

    @NonNull
    public final View viewLine13;

    @NonNull
    public final View viewLine14;

    /**
     * Editable fields; nothing in this class reads their text back, so any copying into a bean has
     * to happen in the subclass or the caller.
     */
    @NonNull
    public final EditText etPrice;

    @NonNull
    public final EditText etStock;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etWeight;

    @NonNull
    public final EditText etUnit;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so setting it
     * changes all of them at once and can override a visibility set on one of them directly.
     */
    @NonNull
    public final Group groupSpec;

    /**
     * Image views, left empty by this class; loading an image into them happens elsewhere.
     */
    @NonNull
    public final ImageView ivGoodsCover;

    @NonNull
    public final ImageView ivSpecCover;

    /**
     * Containers whose children are not declared here, so any rows added to them at run time are
     * reached only through these references.
     */
    @NonNull
    public final LinearLayout llSpecList;

    @NonNull
    public final LinearLayout llTagList;

    /**
     * Read-only labels; this class sets no text on them.
     */
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final TextView tvStock;

    @NonNull
    public final TextView tvSales;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final TextView tvSpecName;

    @NonNull
    public final TextView tvSpecPrice;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvShopName;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvBrand;

    @NonNull
    public final TextView tvWeight;

    @NonNull
    public final TextView tvOrigin;

    @NonNull
    public final TextView tvShelfLife;

    @NonNull
    public final TextView tvBarcode;

    @NonNull
    public final TextView tvRating;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvRemark;

    @NonNull
    public final TextView tvLimit;

    /**
     * Four toggle buttons whose checked state is kept by the widgets themselves and not mirrored
     * into any field of this class.
     */
    @NonNull
    public final ToggleButton tbOption1;

    @NonNull
    public final ToggleButton tbOption2;

    @NonNull
    public final ToggleButton tbOption3;

    @NonNull
    public final ToggleButton tbOption4;

    @NonNull
    public final View viewDivider5;

    /**
     * Eleven numbered text views, stored in the order the constructor receives them.
     */
    @NonNull
    public final TextView tvDetail1;

    @NonNull
    public final TextView tvDetail2;

    @NonNull
    public final TextView tvDetail3;

    @NonNull
    public final TextView tvDetail4;

    @NonNull
    public final TextView tvDetail5;

    @NonNull
    public final TextView tvDetail6;

    @NonNull
    public final TextView tvDetail7;

    @NonNull
    public final TextView tvDetail8;

    @NonNull
    public final TextView tvDetail9;

    @NonNull
    public final TextView tvDetail10;

    @NonNull
    public final TextView tvDetail11;

    /**
     * Takes every view in one fixed order. Many neighbouring parameters share a type (View,
     * TextView, EditText), so a subclass super call that swaps two of them still compiles but
     * fills the wrong field. Check the order against this list when adding or removing a view.
     */
    protected GoodsDetailBinding(Object obj, View view, int i,
                                 Barrier barrierStart, Barrier barrierEnd, View viewDivider1, View viewDivider2, View viewDivider3, View viewDivider4,
                                 ConstraintLayout layoutSpec, View viewLine1, View viewLine2, View viewLine3, View viewLine4,
                                 View viewLine5, View viewLine6, View viewLine7, View viewLine8, View viewLine9, View viewLine10,
                                 View viewLine11, View viewLine12, View viewLine13, View viewLine14, EditText etPrice, EditText etStock,
                                 EditText etName, EditText etCode, EditText etWeight, EditText etUnit, Group groupSpec, ImageView ivGoodsCover,
                                 ImageView ivSpecCover, LinearLayout llSpecList, LinearLayout llTagList, TextView tvTitle, TextView tvPrice,
                                 TextView tvOriginalPrice, TextView tvStock, TextView tvSales, TextView tvUnit, TextView tvSpecName, TextView tvSpecPrice,
                                 TextView tvDescription, TextView tvShopName, TextView tvCategory, TextView tvBrand, TextView tvWeight, TextView tvOrigin,
                                 TextView tvShelfLife, TextView tvBarcode, TextView tvRating, TextView tvTag, TextView tvTime,
                                 TextView tvCount, TextView tvRemark, TextView tvLimit, ToggleButton tbOption1, ToggleButton tbOption2,
                                 ToggleButton tbOption3, ToggleButton tbOption4, View viewDivider5, TextView tvDetail1, TextView tvDetail2,
                                 TextView tvDetail3, TextView tvDetail4, TextView tvDetail5, TextView tvDetail6, TextView tvDetail7, TextView tvDetail8,
                                 TextView tvDetail9, TextView tvDetail10, TextView tvDetail11) {
        // The value i goes to ViewDataBinding unchanged, before any field is set, so the
        // superclass never sees these fields filled.
        super(obj, view, i);
        this.barrierStart = barrierStart;
        this.barrierEnd = barrierEnd;
        this.viewDivider1 = viewDivider1;
        this.viewDivider2 = viewDivider2;
        this.viewDivider3 = viewDivider3;
        this.viewDivider4 = viewDivider4;
        this.layoutSpec = layoutSpec;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
        this.viewLine3 = viewLine3;
        this.viewLine4 = viewLine4;
        this.viewLine5 = viewLine5;
        this.viewLine6 = viewLine6;
        this.viewLine7 = viewLine7;
        this.viewLine8 = viewLine8;
        this.viewLine9 = viewLine9;
        this.viewLine10 = viewLine10;
        this.viewLine11 = viewLine11;
        this.viewLine12 = viewLine12;
        this.viewLine13 = viewLine13;
        this.viewLine14 = viewLine14;
        this.etPrice = etPrice;
        this.etStock = etStock;
        this.etName = etName;
        this.etCode = etCode;
        this.etWeight = etWeight;
        this.etUnit = etUnit;
        this.groupSpec = groupSpec;
        this.ivGoodsCover = ivGoodsCover;
        this.ivSpecCover = ivSpecCover;
        this.llSpecList = llSpecList;
        this.llTagList = llTagList;
        this.tvTitle = tvTitle;
        this.tvPrice = tvPrice;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvStock = tvStock;
        this.tvSales = tvSales;
        this.tvUnit = tvUnit;
        this.tvSpecName = tvSpecName;
        this.tvSpecPrice = tvSpecPrice;
        this.tvDescription = tvDescription;
        this.tvShopName = tvShopName;
        this.tvCategory = tvCategory;
        this.tvBrand = tvBrand;
        this.tvWeight = tvWeight;
        this.tvOrigin = tvOrigin;
        this.tvShelfLife = tvShelfLife;
        this.tvBarcode = tvBarcode;
        this.tvRating = tvRating;
        this.tvTag = tvTag;
        this.tvTime = tvTime;
        this.tvCount = tvCount;
        this.tvRemark = tvRemark;
        this.tvLimit = tvLimit;
        this.tbOption1 = tbOption1;
        this.tbOption2 = tbOption2;
        this.tbOption3 = tbOption3;
        this.tbOption4 = tbOption4;
        this.viewDivider5 = viewDivider5;
        this.tvDetail1 = tvDetail1;
        this.tvDetail2 = tvDetail2;
        this.tvDetail3 = tvDetail3;
        this.tvDetail4 = tvDetail4;
        this.tvDetail5 = tvDetail5;
        this.tvDetail6 = tvDetail6;
        this.tvDetail7 = tvDetail7;
        this.tvDetail8 = tvDetail8;
        this.tvDetail9 = tvDetail9;
        this.tvDetail10 = tvDetail10;
        this.tvDetail11 = tvDetail11;
    }

    /**
     * Attaches to an already inflated activity_goods_detail tree using the default component, and
     * creates no new views.
     */
    public static GoodsDetailBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GoodsDetailBinding bindWithComponent(@NonNull View view, @Nullable Object obj) {
        return (GoodsDetailBinding) ViewDataBinding.bind(obj, view, R.layout.activity_goods_detail);
    }

    @NonNull
    public static GoodsDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When z is true, the inflated root is added to viewGroup. When z is false, viewGroup only
     * lends layout parameters and the caller must attach binding.getRoot().
     */
    @NonNull
    public static GoodsDetailBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflateWithParentAndComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets a caller choose a DataBindingComponent; the non-deprecated overloads pass
     * DataBindingUtil.getDefaultComponent() here.
     */
    @Deprecated
    @NonNull
    public static GoodsDetailBinding inflateWithParentAndComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (GoodsDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_goods_detail, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static GoodsDetailBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With a null parent and false, the tree is created detached, so the root's layout
        // parameters are not resolved against a parent.
        return (GoodsDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_goods_detail, null, false, obj);
    }

    /**
     * Each getter returns the value stored by the matching setter, or null before that setter has
     * run. None of them fall back to a default.
     */
    @Nullable
    public Boolean getSelected() {
        return selected;
    }

    @Nullable
    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    @Nullable
    public SpecificationInfoBean getSpecInfo() {
        return specInfo;
    }

    /**
     * The subclass must store the value in its protected field and trigger whatever view updates
     * depend on it. Callers should pass null only if the subclass handles a missing value for that
     * variable.
     */
    public abstract void setSelected(@Nullable Boolean selected);

    public abstract void setGoodsInfo(@Nullable GoodsInfoBean goodsInfo);

    public abstract void setSpecInfo(@Nullable SpecificationInfoBean specInfo);
}
