/*
 * Implements the goods row binding by recording changed inputs in a bit mask and, on each binding
 * pass, recomputing only the view values that depend on those inputs. setGoods, setGoodsState,
 * observed changes to the goods bean and invalidateAll each set bits under the instance lock and
 * request a rebind. executeBindings later takes and clears the mask, reads the goods fields and
 * the state, derives texts and visibilities, and writes only the groups whose bits are set. The
 * goods bean is registered as observable slot 0, so its property changes come back through
 * onFieldChange.
 */
package com.dorronor.waimaibiz.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorronor.waimaibiz.util.BindingAdapters;
import com.dorronor.waimaibiz.model.GoodsInfoBean;
import com.mirara.waimaibiz.R;

public class ListLayoutGoodsLayoutBinding extends ListGoodsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views have an id but no bound expression, so they take slots 14 to 17, after the
        // tagged slots 0 to 13; mapBindings is therefore given 18 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 14);
        sViewsWithIds.put(R.id.guideline2, 15);
        sViewsWithIds.put(R.id.barrierBtn, 16);
        sViewsWithIds.put(R.id.divider1, 17);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Pending-change bits: 0x1 means the goods were replaced or changed as a whole, 0x2 the state,
     * 0x4 goods field id 8, and 0x8 a full refresh. The mask starts with every bit set, and the
     * constructor's invalidateAll then replaces it with 0x8.
     */
    private long mDirtyFlags = -1;

    public ListLayoutGoodsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ListLayoutGoodsLayoutBinding(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        // Passes 1 as the observed-field count, for the goods bean, and hands each slot to its
        // base field; slot 0 is the root ConstraintLayout, which this class keeps.
        super(bindingComponent, root, 1
                , (Barrier) bindings[16]
                , (View) bindings[17]
                , (Guideline) bindings[14]
                , (Guideline) bindings[15]
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (TextView) bindings[13]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[5]
                , (TextView) bindings[11]
                , (TextView) bindings[3]
        );
        // Clears the tags that mapBindings used to find each bound view, so getTag on these views
        // starts out empty.
        this.goodsImage.setTag(null);
        this.checkImage.setTag(null);
        this.soldOutImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.extraTagText.setTag(null);
        this.titleText.setTag(null);
        this.stockText.setTag(null);
        this.priceText.setTag(null);
        this.salesText.setTag(null);
        this.addText.setTag(null);
        this.mealTimeText.setTag(null);
        this.soldOutText.setTag(null);
        this.minusText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These are the same ids the setters pass to notifyPropertyChanged; any other id returns
        // false, telling the caller the variable does not belong to this layout.
        if (6 == variableId) {
            setGoods((GoodsInfoBean) variable);
        } else if (9 == variableId) {
            setGoodsState((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /*
    * 把绑定的数据应用到视图上
    * */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean selected = false;
        boolean isOnSale = false;
        String isOnsaleText = null;
        String title = null;
        String salesLabel = null;
        String price = null;
        int visToSale = 0;
        String title2Value = null;
        String url = null;
        int goodsStateToInt = 0;
        boolean isOnSaleSign = false;
        boolean goodsStateIs18 = false;
        boolean goodsStateIs19 = false;
        boolean goodsStateIs20 = false;
        int visible2 = 0;
        int visible1 = 0;
        int visible = 0;
        int addVisibility = 0;
        int minusVisibility = 0;
        String skuValue = null;
        String titleValue = null;
        String sales = null;

        synchronized (this) {
            // The mask is taken and cleared under the lock, so a setter called while views are
            // being written sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GoodsInfoBean goods = this.goods;
        Integer goodsState = this.goodsState;

        // Each mask combines bits: 0x9 is goods or full, 0xa is state or full, 0xb is goods, state
        // or full, and 0xd is goods, field 8 or full.
        if ((dirtyFlags & ((0xdL))) != 0) {
            if ((dirtyFlags & ((0x9L))) != 0) {
                if (goods != null) {
                    isOnsaleText = goods.getIs_onsale();
                    selected = goods.isSelected();
                    title = goods.getChucan_time_label();
                    title2Value = goods.getTitle();
                    price = goods.getPrice();
                    sales = goods.getSales();
                    url = goods.getPhoto();
                }
                // With no goods every string stays null, so isOnSale is false and statusText is
                // shown (0 is View.VISIBLE, 8 is View.GONE).
                isOnSale = TextUtils.equals(isOnsaleText, "1");
                salesLabel = salesText.getResources().getString(R.string.sales_format, sales);

                isOnSaleSign = !isOnSale;
                if ((dirtyFlags & 0x9L) != 0) {
                    if (isOnSaleSign) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }

                // 未上架时显示状态
                visToSale = isOnSaleSign ? 0 : 8;
            }

            // This also runs on a field 8 change alone, so the stock text refreshes without the
            // other goods fields being reread.
            skuValue = goods != null ? goods.getSale_sku() : null;
            titleValue = stockText.getResources().getString(R.string.kucun_format, skuValue);
        }

        if ((dirtyFlags & ((0xbL))) != 0) {
            // safeUnbox turns a null state into 0.
            goodsStateToInt = ViewDataBinding.safeUnbox(goodsState);
            if ((dirtyFlags & ((0xaL))) != 0) {
                goodsStateIs20 = goodsStateToInt == 20;
                goodsStateIs19 = goodsStateToInt == 19;
                dirtyFlags |= goodsStateIs20 ? 8192L : 4096L;
                if ((dirtyFlags & 0xaL) != 0) {
                    dirtyFlags |= goodsStateIs19 ? 32L : 16L;
                }
                // State 20 shows the sold-out image and text, and state 19 shows the check image;
                // any other state hides them.
                visible = goodsStateIs20 ? 0 : 8;
                visible1 = goodsStateIs19 ? 0 : 8;
            }
            // This is computed whenever goods or state changed, because the add and minus buttons
            // depend on both.
            goodsStateIs18 = goodsStateToInt == 18;
            if ((dirtyFlags & 0xbL) != 0) {
                if (goodsStateIs18) {
                    dirtyFlags |= 0x80L | 32768L;
                } else {
                    dirtyFlags |= 0x40L | 16384L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= goodsStateIs18 ? 512L : 256L;
            }
            if ((dirtyFlags & 0xaL) != 0) {
                visible2 = goodsStateIs18 ? 0 : 8;
            }
        }

        // Bits 0x80 and 0x8000 are set only when the state is 18 in this pass. On a state-only
        // change the goods block above did not run, so is_onsale is reread here from the bean.
        if ((((dirtyFlags) & (0x8080L)) != 0)) {
            isOnSale = TextUtils.equals(goods != null ? goods.getIs_onsale() : isOnsaleText, "1");
            if ((dirtyFlags & 0x80L) != 0) {
                isOnSaleSign = !isOnSale;
                if ((dirtyFlags & 0x9L) != 0) {
                    dirtyFlags |= isOnSaleSign ? 0x80000L : 0x40000L;
                }
            }
        }

        if ((dirtyFlags & ((0xbL))) != 0) {
            // 只有状态为 18 时才显示上下架按钮
            if (!goodsStateIs18) {
                isOnSaleSign = false;
            }
            if (!goodsStateIs18) {
                isOnSale = false;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= isOnSaleSign ? 131072L : 65536L;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= isOnSale ? 2048L : 1024L;
            }
            // Example: state 18 with is_onsale "1" shows minusText and hides addText; state 18
            // with "0" shows addText; state 19 hides both.
            addVisibility = isOnSaleSign ? 0 : 8;
            minusVisibility = isOnSale ? 0 : 8;
        }

        // Views are written in groups, each only when one of its bits is set: goods texts, image
        // and status under 0x9, state visibilities under 0xa, stock under 0xd, and the add and
        // minus buttons under 0xb.
        if ((dirtyFlags & 9L) != 0) {
            BindingAdapters.loadImage(goodsImage, url);
            BindingAdapters.setSelectedState(checkImage, selected);
            TextViewBindingAdapter.setText(titleText, title2Value);
            BindingAdapters.setPrice(priceText, price, 12);
            TextViewBindingAdapter.setText(salesText, salesLabel);
            TextViewBindingAdapter.setText(mealTimeText, title);
            statusText.setVisibility(visToSale);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            checkImage.setVisibility(visible1);
            soldOutImage.setVisibility(visible);
            extraTagText.setVisibility(visible2);
            soldOutText.setVisibility(visible);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(stockText, titleValue);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            addText.setVisibility(addVisibility);
            minusText.setVisibility(minusVisibility);
        }
    }

    /*
    * 用来检测该实例绑定的变量/视图是否发生改变
    * */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This returns true between any setter or invalidateAll and the next executeBindings,
            // which clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x8 rather than ORing it in; because 0x8 is in every mask tested in
            // executeBindings, the next pass rewrites all views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /*
    * 被观察的字段发生变化时调用
    * */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the goods bean registered in setGoods, is observed; returning true
        // asks the runtime to rebind.
        switch (localFieldId) {
            case 0:
                return onChangeGoods((GoodsInfoBean) object, fieldId);
        }
        return false;
    }

    @Override
    public void setGoods(@Nullable GoodsInfoBean goods) {
        // Moves observation slot 0 to the new bean, so later property changes on it reach
        // onChangeGoods.
        updateRegistration(0, goods);
        this.goods = goods;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 表明这部分内容发生变化
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setGoodsState(@Nullable Integer goodsState) {
        // The state is a plain Integer that is not observed, so only this setter marks bit 0x2.
        this.goodsState = goodsState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    private boolean onChangeGoods(GoodsInfoBean goods, int fieldId) {
        // Field id 0 marks the whole bean as changed, which refreshes every goods-derived view.
        // Field 8 sets 0x4, which refreshes only the stock text, and other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
