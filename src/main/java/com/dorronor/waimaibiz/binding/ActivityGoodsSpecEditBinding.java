/*
 * Binds a goods-specification edit screen's views to three inputs: a selected flag, a
 * specification bean and a goods bean. Setters and property-change callbacks set bits in a shared
 * dirty mask. executeBindings takes and clears that mask under the lock, then recomputes and
 * writes only the view groups whose bits are set. The selected flag enables or disables the
 * editors and swaps which labels show, while the spec_data and specification lists choose between
 * list containers and empty-state text. Seven listeners copy edited text back into whichever bean
 * is held, and they are attached only on a full rebind, which invalidateAll requests.
 */
package com.dorronor.waimaibiz.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mirara.waimaibiz.R;
import com.dorronor.waimaibiz.util.BindingAdapters;
import com.dorronor.waimaibiz.model.AttributeInfoBean;
import com.dorronor.waimaibiz.model.GoodsInfoBean;
import com.dorronor.waimaibiz.model.SpecificationInfoBean;
import com.dorronor.waimaibiz.model.SubCateInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields and the selected, specInfo and goodsInfo variables come from GoodsDetailBinding;
 * this class decides when and what to write into those views.
 */
public class ActivityGoodsSpecEditBinding extends GoodsDetailBinding {

    /**
     * Null, so mapBindings looks for no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views located by id; the static block fills
     * slots 27 to 73 this way.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * rootLayout, groupSpecs, labelTop and labelBottom are held here rather than in the
     * superclass; the last three change visibility with the selected flag.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final Group groupSpecs;
    @NonNull
    private final TextView labelTop;
    @NonNull
    private final TextView labelBottom;
    /**
     * Pending-change bits, guarded by synchronized(this): 0x1 and 0x2 for a replaced spec or goods
     * bean, 0x4 for selected, 0x8 and 0x10 to 0x80 for single property notifications, and 0x100
     * for a full rebind. The initial value sets every bit, but invalidateAll in the constructor
     * replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;

    public ActivityGoodsSpecEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 74-slot array from the root's view tree, using sViewsWithIds for
        // views found by id; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 74, sIncludes, sViewsWithIds));
    }

    private ActivityGoodsSpecEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observation slots, which updateRegistration and onFieldChange use as
        // local field ids 0 for specInfo and 1 for goodsInfo. Each slot is cast to the type its
        // superclass parameter expects, so this argument order must match that parameter list
        // exactly.
        super(bindingComponent, root, 2, (Barrier) bindings[63], (Barrier) bindings[61], (View) bindings[35],
                (View) bindings[56], (View) bindings[69], (View) bindings[53], (ConstraintLayout) bindings[7],
                (View) bindings[29], (View) bindings[46], (View) bindings[64], (View) bindings[65],
                (View) bindings[66], (View) bindings[67], (View) bindings[30], (View) bindings[33],
                (View) bindings[31], (View) bindings[32], (View) bindings[34], (View) bindings[43],
                (View) bindings[44], (View) bindings[45], (EditText) bindings[13], (EditText) bindings[14],
                (EditText) bindings[2], (EditText) bindings[9], (EditText) bindings[8], (EditText) bindings[6],
                (Group) bindings[58], (ImageView) bindings[1], (ImageView) bindings[55],
                (LinearLayout) bindings[22], (LinearLayout) bindings[19], (TextView) bindings[28],
                (TextView) bindings[49], (TextView) bindings[50], (TextView) bindings[51], (TextView) bindings[52],
                (TextView) bindings[54], (TextView) bindings[57], (TextView) bindings[59], (TextView) bindings[62],
                (TextView) bindings[70], (TextView) bindings[71], (TextView) bindings[36], (TextView) bindings[72],
                (TextView) bindings[37], (TextView) bindings[68], (TextView) bindings[40], (TextView) bindings[38],
                (TextView) bindings[39], (TextView) bindings[41], (TextView) bindings[42], (TextView) bindings[47],
                (TextView) bindings[48], (ToggleButton) bindings[25], (ToggleButton) bindings[24],
                (ToggleButton) bindings[26], (ToggleButton) bindings[15], (View) bindings[27],
                (TextView) bindings[20], (TextView) bindings[17], (TextView) bindings[3], (TextView) bindings[5],
                (TextView) bindings[73], (TextView) bindings[12], (TextView) bindings[23], (TextView) bindings[60],
                (TextView) bindings[4], (TextView) bindings[11], (TextView) bindings[16]);
        // Clears the tags that mapBindings used to locate these views, leaving each view's tag
        // unset.
        layoutSpec.setTag(null);
        etPrice.setTag(null);
        etStock.setTag(null);
        etName.setTag(null);
        etCode.setTag(null);
        etWeight.setTag(null);
        etUnit.setTag(null);
        ivGoodsCover.setTag(null);
        llSpecList.setTag(null);
        llTagList.setTag(null);
        // Slot 0 is the layout's root view.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        groupSpecs = (Group) bindings[10];
        groupSpecs.setTag(null);
        labelTop = (TextView) bindings[18];
        labelTop.setTag(null);
        labelBottom = (TextView) bindings[21];
        labelBottom.setTag(null);
        tbOption1.setTag(null);
        tbOption2.setTag(null);
        tbOption3.setTag(null);
        tbOption4.setTag(null);
        tvDetail1.setTag(null);
        tvDetail2.setTag(null);
        tvDetail3.setTag(null);
        tvDetail4.setTag(null);
        tvDetail6.setTag(null);
        tvDetail7.setTag(null);
        tvDetail9.setTag(null);
        tvDetail10.setTag(null);
        tvDetail11.setTag(null);
        // setRootTag associates this binding with the root view. invalidateAll then queues the
        // first full pass with bit 0x100.
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;

        // Each entry pairs an id with the slot it fills; for example, the view with id tvDelete
        // lands in slot 73, which the constructor passes as a TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 27);
        sViewsWithIds.put(R.id.tag1, 28);
        sViewsWithIds.put(R.id.divider1, 29);
        sViewsWithIds.put(R.id.divider2, 30);
        sViewsWithIds.put(R.id.divider3, 31);
        sViewsWithIds.put(R.id.divider4, 32);
        sViewsWithIds.put(R.id.divider20, 33);
        sViewsWithIds.put(R.id.divider5, 34);
        sViewsWithIds.put(R.id.bg1, 35);
        sViewsWithIds.put(R.id.tag2, 36);
        sViewsWithIds.put(R.id.tag3, 37);
        sViewsWithIds.put(R.id.tag4, 38);
        sViewsWithIds.put(R.id.tag5, 39);
        sViewsWithIds.put(R.id.tag35, 40);
        sViewsWithIds.put(R.id.tag6, 41);
        sViewsWithIds.put(R.id.tag7, 42);
        sViewsWithIds.put(R.id.divider7, 43);
        sViewsWithIds.put(R.id.divider8, 44);
        sViewsWithIds.put(R.id.divider9, 45);
        sViewsWithIds.put(R.id.divider10, 46);
        sViewsWithIds.put(R.id.tag8, 47);
        sViewsWithIds.put(R.id.tag9, 48);
        sViewsWithIds.put(R.id.tag10, 49);
        sViewsWithIds.put(R.id.tag11, 50);
        sViewsWithIds.put(R.id.tag12, 51);
        sViewsWithIds.put(R.id.tag13, 52);
        sViewsWithIds.put(R.id.bg5, 53);
        sViewsWithIds.put(R.id.tag14, 54);
        sViewsWithIds.put(R.id.ivQuestion, 55);
        sViewsWithIds.put(R.id.bg3, 56);
        sViewsWithIds.put(R.id.tag15, 57);
        sViewsWithIds.put(R.id.group_zhi_man, 58);
        sViewsWithIds.put(R.id.tag16, 59);
        sViewsWithIds.put(R.id.tvManagerSpec, 60);
        sViewsWithIds.put(R.id.barrierSpec, 61);
        sViewsWithIds.put(R.id.tag17, 62);
        sViewsWithIds.put(R.id.barrierAttr, 63);
        sViewsWithIds.put(R.id.divider12, 64);
        sViewsWithIds.put(R.id.divider13, 65);
        sViewsWithIds.put(R.id.divider14, 66);
        sViewsWithIds.put(R.id.divider15, 67);
        sViewsWithIds.put(R.id.tag30, 68);
        sViewsWithIds.put(R.id.bg4, 69);
        sViewsWithIds.put(R.id.tag18, 70);
        sViewsWithIds.put(R.id.tag19, 71);
        sViewsWithIds.put(R.id.tag20, 72);
        sViewsWithIds.put(R.id.tvDelete, 73);
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask under the lock means a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The variables are read once into locals, so a setter running at the same time cannot
        // swap a bean between two reads in one pass.
        Boolean selected = this.selected;
        SpecificationInfoBean specInfo = this.specInfo;
        GoodsInfoBean goodsInfo = this.goodsInfo;
        // 0x104 means selected changed or a full rebind was requested.
        long selectedDirty = dirtyFlags & 0x104L;
        boolean selectedGet;
        int editableVisibility;
        int readOnlyVisibility;
        if (selectedDirty != 0L) {
            // safeUnbox gives false for null, so a null selected behaves like false: editors are
            // disabled and the read-only labels are shown.
            selectedGet = ViewDataBinding.safeUnbox(selected);
            if (selectedDirty != 0L) {
                long visibilityFlag;
                long readOnlyFlag;
                if (selectedGet) {
                    // These high bits only record which branch was taken. They share no bits with
                    // the nine low bits the later masks test, and they live only in this local
                    // copy.
                    visibilityFlag = dirtyFlags | 0x4000L;
                    readOnlyFlag = 67108864L;
                } else {
                    visibilityFlag = dirtyFlags | 0x2000L;
                    readOnlyFlag = 33554432L;
                }
                dirtyFlags = visibilityFlag | readOnlyFlag;
            }
            // Example: with selected true, groupSpecs and tvDetail7 are VISIBLE and labelTop and
            // labelBottom are GONE; false reverses this.
            editableVisibility = selectedGet ? View.VISIBLE : View.GONE;
            readOnlyVisibility = selectedGet ? View.GONE : View.VISIBLE;
        } else {
            selectedGet = false;
            // Zero equals View.VISIBLE, but these defaults are never written, because the matching
            // setVisibility calls test the same mask.
            editableVisibility = 0;
            readOnlyVisibility = 0;
        }
        String maxSkuGet;
        String saleSkuGet;
        String packagePriceGet;
        String priceGet;
        // 0x109 covers a replaced specInfo (0x1), its property change with id 8 (0x8) and a full
        // rebind; only sale_sku depends on 0x8.
        if ((dirtyFlags & 0x109L) != 0L) {
            if (specInfo != null) {
                saleSkuGet = specInfo.getSale_sku();
            } else {
                saleSkuGet = null;
            }
            // A change with property id 8 alone leaves these null, but they are not written then,
            // since the block that sets etStock, etCode and etWeight needs 0x101.
            if ((dirtyFlags & 0x101L) != 0L && specInfo != null) {
                packagePriceGet = specInfo.getPackage_price();
                priceGet = specInfo.getPrice();
                maxSkuGet = specInfo.getMax_sku();
            } else {
                maxSkuGet = null;
                packagePriceGet = null;
                priceGet = null;
            }
        } else {
            maxSkuGet = null;
            saleSkuGet = null;
            packagePriceGet = null;
            priceGet = null;
        }
        int specDataSize;
        String titleGet;
        String unitGet;
        boolean specDataIsNull;
        boolean isMustGetEQ1;
        boolean specificationIsNull;
        ArrayList<AttributeInfoBean> specificationGet;
        String chucan_time_labelGet;
        ArrayList<SubCateInfoBean> cate_dataGet;
        String orderbyGet;
        String photoImgGet;
        boolean isHotGetEQ1;
        int singleSpecVisibility;
        boolean isResetGetEQ1;
        boolean isTuijianGetEQ1;
        // 0x1f2 is the union of the goods bits: a replaced bean (0x2), property ids 7, 2, 12 and
        // 13 (0x10 to 0x80) and a full rebind.
        if ((dirtyFlags & 0x1f2L) != 0L) {
            // Scalar goods fields refresh only when the whole bean is replaced or on a full
            // rebind, not on single property notifications.
            if ((dirtyFlags & 0x102L) != 0L) {
                String isMust;
                String isTuijian;
                String isReset;
                String isHot;
                if (goodsInfo != null) {
                    chucan_time_labelGet = goodsInfo.getChucan_time_label();
                    isMust = goodsInfo.getIs_must();
                    isTuijian = goodsInfo.getIs_tuijian();
                    orderbyGet = goodsInfo.getOrderby();
                    isReset = goodsInfo.getIs_reset();
                    unitGet = goodsInfo.getUnit();
                    isHot = goodsInfo.getIs_hot();
                    titleGet = goodsInfo.getTitle();
                } else {
                    isReset = null;
                    unitGet = null;
                    isHot = null;
                    isMust = null;
                    isTuijian = null;
                    chucan_time_labelGet = null;
                    orderbyGet = null;
                    titleGet = null;
                }
                // TextUtils.equals accepts null, so a missing flag reads as false. Only the exact
                // string "1" checks a toggle: is_hot "1" checks tbOption1, while "0" or "true"
                // leaves it unchecked.
                isMustGetEQ1 = TextUtils.equals(isMust, "1");
                isTuijianGetEQ1 = TextUtils.equals(isTuijian, "1");
                isResetGetEQ1 = TextUtils.equals(isReset, "1");
                isHotGetEQ1 = TextUtils.equals(isHot, "1");
            } else {
                isMustGetEQ1 = false;
                isTuijianGetEQ1 = false;
                isResetGetEQ1 = false;
                unitGet = null;
                isHotGetEQ1 = false;
                chucan_time_labelGet = null;
                orderbyGet = null;
                titleGet = null;
            }
            // 0x122 adds the property-id-2 bit, so cate_data can refresh on its own.
            if ((dirtyFlags & 0x122L) != 0L && goodsInfo != null) {
                cate_dataGet = goodsInfo.getCate_data();
            } else {
                cate_dataGet = null;
            }
            // 0x182 adds the property-id-13 bit, which drives the specification list.
            long specificationDirty = dirtyFlags & 0x182L;
            if (specificationDirty != 0L) {
                if (goodsInfo != null) {
                    specificationGet = goodsInfo.getSpecification();
                } else {
                    specificationGet = null;
                }
                specificationIsNull = specificationGet == null;
                if (specificationDirty != 0L) {
                    if (specificationIsNull) {
                        // A null list is marked with 0x40000 and a non-null one with 0x20000; only
                        // the latter lets the size check further down run.
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                specificationGet = null;
                specificationIsNull = false;
            }
            // 0x112 adds the property-id-7 bit for the cover photo.
            if ((dirtyFlags & 0x112L) != 0L && goodsInfo != null) {
                photoImgGet = goodsInfo.getPhoto_img();
            } else {
                photoImgGet = null;
            }
            // 0x142 adds the property-id-12 bit, which drives spec_data.
            long specDataDirty = dirtyFlags & 0x142L;
            if (specDataDirty != 0L) {
                List<SpecificationInfoBean> spec_dataGet;
                if (goodsInfo != null) {
                    spec_dataGet = goodsInfo.getSpec_data();
                } else {
                    spec_dataGet = null;
                }
                if (spec_dataGet != null) {
                    // A null list counts as size 0 here; its null state is tracked separately in
                    // specDataIsNull.
                    specDataSize = spec_dataGet.size();
                } else {
                    specDataSize = 0;
                }
                specDataIsNull = spec_dataGet == null;
                if (specDataDirty != 0L) {
                    if (specDataIsNull) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // More than one spec hides layoutSpec. A size of 3 gives GONE, and a size of 0 or
                // 1 gives VISIBLE.
                boolean multipleSpecs = specDataSize > 1;
                if ((dirtyFlags & 0x142L) != 0L) {
                    dirtyFlags |= multipleSpecs ? 1048576L : 524288L;
                }
                singleSpecVisibility = multipleSpecs ? View.GONE : View.VISIBLE;
            } else {
                specDataSize = 0;
                specDataIsNull = false;
                singleSpecVisibility = 0;
            }
        } else {
            specDataSize = 0;
            titleGet = null;
            isMustGetEQ1 = false;
            isTuijianGetEQ1 = false;
            specDataIsNull = false;
            singleSpecVisibility = 0;
            orderbyGet = null;
            isHotGetEQ1 = false;
            cate_dataGet = null;
            photoImgGet = null;
            unitGet = null;
            chucan_time_labelGet = null;
            specificationGet = null;
            specificationIsNull = false;
            isResetGetEQ1 = false;
        }
        // The size is only checked when 0x200000 has marked the list as non-null. A null list
        // leaves this false here and is forced to true in the spec_data visibility step below.
        boolean specDataEmpty = (dirtyFlags & 0x200000L) != 0L && specDataSize == 0;
        // Same pattern for specification: an empty list is detected here through 0x20000, and a
        // null one is caught just below.
        boolean specificationEmpty = (dirtyFlags & 0x20000L) != 0L
                && (specificationGet != null ? specificationGet.size() : 0) == 0;
        long specificationFlags = dirtyFlags & 0x182L;
        int specEmptyVisibility;
        int specListVisibility;
        if (specificationFlags != 0L) {
            // Example: with specification null, 0x40000 is set and specificationEmpty starts
            // false, then becomes true here, so llSpecList is GONE and tvDetail1 is VISIBLE.
            if (specificationIsNull) {
                specificationEmpty = true;
            }
            if (specificationFlags != 0L) {
                long listFlag;
                long emptyFlag;
                if (specificationEmpty) {
                    listFlag = dirtyFlags | 0x1000L;
                    emptyFlag = 65536L;
                } else {
                    listFlag = dirtyFlags | 0x800L;
                    emptyFlag = 32768L;
                }
                dirtyFlags = listFlag | emptyFlag;
            }
            specListVisibility = specificationEmpty ? View.GONE : View.VISIBLE;
            specEmptyVisibility = specificationEmpty ? View.VISIBLE : View.GONE;
        } else {
            specListVisibility = 0;
            specEmptyVisibility = 0;
        }
        // Example: spec_data with two items sets 0x200000 and leaves specDataEmpty false, so
        // llTagList is VISIBLE and tvDetail2 is GONE, while layoutSpec is GONE because the size is
        // above 1.
        long specDataFlags = dirtyFlags & 0x142L;
        int specDataEmptyVisibility;
        int specDataListVisibility;
        if (specDataFlags != 0L) {
            if (specDataIsNull) {
                specDataEmpty = true;
            }
            if (specDataFlags != 0L) {
                long listFlag;
                long emptyFlag;
                if (specDataEmpty) {
                    listFlag = dirtyFlags | 0x400L;
                    emptyFlag = 16777216L;
                } else {
                    listFlag = dirtyFlags | 0x200L;
                    emptyFlag = 8388608L;
                }
                dirtyFlags = listFlag | emptyFlag;
            }
            // An empty or null spec_data shows tvDetail2 and hides llTagList.
            specDataEmptyVisibility = specDataEmpty ? View.VISIBLE : View.GONE;
            specDataListVisibility = specDataEmpty ? View.GONE : View.VISIBLE;
        } else {
            specDataEmptyVisibility = 0;
            specDataListVisibility = 0;
        }
        // The three views driven by spec_data are written together, under the same mask that
        // computed their values.
        if ((dirtyFlags & 0x142L) != 0L) {
            this.layoutSpec.setVisibility(singleSpecVisibility);
            this.llTagList.setVisibility(specDataListVisibility);
            this.tvDetail2.setVisibility(specDataEmptyVisibility);
        }
        // selected only enables or disables these views, and their text stays bound either way. Of
        // the toggles, only tbOption4 follows selected; tbOption1 to tbOption3 keep their enabled
        // state.
        if ((0x104L & dirtyFlags) != 0L) {
            this.etPrice.setEnabled(selectedGet);
            this.etStock.setEnabled(selectedGet);
            this.etName.setEnabled(selectedGet);
            this.etCode.setEnabled(selectedGet);
            this.etWeight.setEnabled(selectedGet);
            this.etUnit.setEnabled(selectedGet);
            this.ivGoodsCover.setClickable(selectedGet);
            this.groupSpecs.setVisibility(editableVisibility);
            this.labelTop.setVisibility(readOnlyVisibility);
            this.labelBottom.setVisibility(readOnlyVisibility);
            this.tbOption4.setEnabled(selectedGet);
            this.tvDetail1.setEnabled(selectedGet);
            this.tvDetail2.setEnabled(selectedGet);
            this.tvDetail3.setEnabled(selectedGet);
            this.tvDetail4.setEnabled(selectedGet);
            this.tvDetail6.setEnabled(selectedGet);
            this.tvDetail7.setEnabled(selectedGet);
            this.tvDetail7.setVisibility(editableVisibility);
            this.tvDetail9.setEnabled(selectedGet);
            this.tvDetail10.setEnabled(selectedGet);
            this.tvDetail11.setEnabled(selectedGet);
        }
        if ((0x109L & dirtyFlags) != 0L) {
            // etPrice shows sale_sku, the same field that saleSkuWatcher writes back.
            TextViewBindingAdapter.setText(etPrice, saleSkuGet);
        }
        // Listeners are attached only on a full rebind (bit 0x100) and stay in place across later
        // partial passes. Each call passes only the inverse listener, which runs after every text
        // change.
        if ((0x100L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setTextWatcher(etPrice, null, null, null, saleSkuWatcher);
            TextViewBindingAdapter.setTextWatcher(etStock, null, null, null, maxSkuWatcher);
            TextViewBindingAdapter.setTextWatcher(etName, null, null, null, titleWatcher);
            TextViewBindingAdapter.setTextWatcher(etCode, null, null, null, packagePriceWatcher);
            TextViewBindingAdapter.setTextWatcher(etWeight, null, null, null, priceWatcher);
            TextViewBindingAdapter.setTextWatcher(etUnit, null, null, null, orderbyWatcher);
            TextViewBindingAdapter.setTextWatcher(tvDetail9, null, null, null, unitWatcher);
        }
        // etStock, etCode and etWeight show max_sku, package_price and price. They refresh when
        // the bean is replaced or on a full rebind, but not on the id-8 change.
        if ((dirtyFlags & 0x101L) != 0L) {
            TextViewBindingAdapter.setText(etStock, maxSkuGet);
            TextViewBindingAdapter.setText(etCode, packagePriceGet);
            TextViewBindingAdapter.setText(etWeight, priceGet);
        }
        // tvDetail9 both shows the goods unit and feeds unitWatcher; etUnit shows orderby.
        if ((dirtyFlags & 0x102L) != 0L) {
            TextViewBindingAdapter.setText(etName, titleGet);
            TextViewBindingAdapter.setText(etUnit, orderbyGet);
            CompoundButtonBindingAdapter.setChecked(tbOption1, isHotGetEQ1);
            CompoundButtonBindingAdapter.setChecked(tbOption2, isMustGetEQ1);
            CompoundButtonBindingAdapter.setChecked(tbOption3, isTuijianGetEQ1);
            CompoundButtonBindingAdapter.setChecked(tbOption4, isResetGetEQ1);
            TextViewBindingAdapter.setText(tvDetail4, chucan_time_labelGet);
            TextViewBindingAdapter.setText(tvDetail9, unitGet);
        }
        if ((dirtyFlags & 0x112L) != 0L) {
            // Passes photo_img, which is null when goodsInfo is null, to the app's image adapter.
            BindingAdapters.loadImage(this.ivGoodsCover, photoImgGet);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            this.llSpecList.setVisibility(specListVisibility);
            this.tvDetail1.setVisibility(specEmptyVisibility);
        }
        if ((dirtyFlags & 0x122L) != 0L) {
            // Passes the cate_data list, which may be null, to BindingAdapters.setCateText for
            // tvDetail3.
            BindingAdapters.setCateText(this.tvDetail3, cate_dataGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 3 :
                setSelected((Boolean) variable);
                return true;
            case 10 :
                setSpecInfo((SpecificationInfoBean) variable);
                return true;
            case 4 :
                setGoodsInfo((GoodsInfoBean) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSpecInfo(@Nullable SpecificationInfoBean SpecInfo) {
        updateRegistration(0, SpecInfo);
        this.specInfo = SpecInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setGoodsInfo(@Nullable GoodsInfoBean GoodsInfo) {
        updateRegistration(1, GoodsInfo);
        this.goodsInfo = GoodsInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int variableId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSpecInfo((SpecificationInfoBean) obj, variableId);
            case 1 :
                return onChangeGoodsInfo((GoodsInfoBean) obj, variableId);
        }
        return false;
    }
    /**
     * Id 0 counts as replacing the bean and refreshes all spec fields. Id 8 refreshes only
     * etPrice's text, and any other id is ignored.
     */
    private boolean onChangeSpecInfo(SpecificationInfoBean SpecInfo, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (variableId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 0 refreshes all goods views, 7 the cover image, 2 the category text, 12 the spec_data
     * views and 13 the specification views. Any other id returns false and causes no rebind.
     */
    private boolean onChangeGoodsInfo(GoodsInfoBean GoodsInfo, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (variableId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (variableId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (variableId == 12) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (variableId == 13) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Writes etPrice's current text into sale_sku of whichever spec bean is held at the time of
     * the edit. With no bean, the edit stays only in the view.
     */
    private InverseBindingListener saleSkuWatcher = new InverseBindingListener()  {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(etPrice);
            SpecificationInfoBean bean = specInfo;
            if (bean != null) {
                bean.setSale_sku(value);
            }
        }

    };

    /**
     * Copies etStock's text into max_sku of the current spec bean, if there is one.
     */
    private InverseBindingListener maxSkuWatcher = new InverseBindingListener()  {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(etStock);
            SpecificationInfoBean bean = specInfo;
            if (bean != null) {
                bean.setMax_sku(value);
            }
        }

    };

    /**
     * Copies etName's text into the goods title, if there is a goods bean. A title notification
     * does not rebind the view, since onChangeGoodsInfo only reacts to ids 0, 7, 2, 12 and 13.
     */
    private InverseBindingListener titleWatcher = new InverseBindingListener()  {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(etName);
            GoodsInfoBean bean = goodsInfo;
            if (bean != null) {
                bean.setTitle(value);
            }
        }

    };

    /**
     * Copies etCode's text into package_price of the current spec bean.
     */
    private InverseBindingListener packagePriceWatcher = new InverseBindingListener()  {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(etCode);
            SpecificationInfoBean bean = specInfo;
            if (bean != null) {
                bean.setPackage_price(value);
            }
        }

    };

    /**
     * Copies etWeight's text into price of the current spec bean.
     */
    private InverseBindingListener priceWatcher = new InverseBindingListener()  {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(etWeight);
            SpecificationInfoBean bean = specInfo;
            if (bean != null) {
                bean.setPrice(value);
            }
        }

    };

    /**
     * Copies etUnit's text into the goods orderby field.
     */
    private InverseBindingListener orderbyWatcher = new InverseBindingListener()  {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(etUnit);
            GoodsInfoBean bean = goodsInfo;
            if (bean != null) {
                bean.setOrderby(value);
            }
        }

    };

    /**
     * Copies tvDetail9's text into the goods unit field; tvDetail9 is enabled only while selected
     * is true.
     */
    private InverseBindingListener unitWatcher = new InverseBindingListener()  {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(tvDetail9);
            GoodsInfoBean bean = goodsInfo;
            if (bean != null) {
                bean.setUnit(value);
            }
        }

    };

}
