package com.dorronor.waimaibiz.adapter

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import com.dorronor.waimaibiz.binding.ListGoodsLayoutBinding
import com.dorronor.waimaibiz.model.GoodsInfoBean
import com.dorronor.waimaibiz.util.DragSortCallback
import com.dorronor.waimaibiz.util.Utils2
import com.mirara.waimaibiz.R
import java.util.Collections

/**
 * 用于商品管理
 */
class GoodsListAdapter : BaseItemAdapter<GoodsInfoBean>(), DragSortCallback.OnItemMoveListener {
    companion object {
        const val VIEW_TYPE_NORMAL = 18
        const val VIEW_TYPE_EMPTY = 19

        const val EVENT_EDIT = "edit"
        const val EVENT_CHANGE_STATUS = "changeStatus"
    }

    override fun addData(list: List<GoodsInfoBean>?) {
        super.addData(list)
        if (mShowType == 20) {
            backup.clear()
            backup.addAll(data)
        } else if (mShowType == 19) {
            onSelectAllChangeListener?.invoke(allSelected)
        }
    }

    var touchHelper: ItemTouchHelper? = null
    private val TAG = GoodsListAdapter::class.java.canonicalName

    private val backup = ArrayList<GoodsInfoBean>()//排序前的备份

    /**
     * True when every item is selected, and also true when data is empty, because all() on an
     * empty list returns true.
     */
    private val allSelected get() = data.all { it.isSelected }

    /**
     * Reports one row when data is empty so the placeholder row can be shown.
     */
    override fun getItemCount(): Int = if (super.getItemCount() == 0) 1 else super.getItemCount()

    /**
     * The placeholder type is used only for position 0 and only while data is empty, so any
     * non-empty list uses normal rows throughout.
     */
    override fun getItemViewType(position: Int): Int =
            if (position == 0 && data.isEmpty()) {
                VIEW_TYPE_EMPTY
            } else {
                VIEW_TYPE_NORMAL
            }

    override fun getLayoutId(viewType: Int): Int =
            if (viewType == VIEW_TYPE_NORMAL) {
                R.layout.list_layout_goods_layout
            } else {
                R.layout.list_item_emtpy_layout
            }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        val binding = holder.binding
        // Only normal rows get listeners; the placeholder binding is left without handlers.
        if (binding is ListGoodsLayoutBinding) {
            binding.root.setOnClickListener {
                // goodsState is set to mShowType in onBindViewHolder, so tapping a row toggles
                // selection only in mode 19 and does nothing in the other modes.
                val bean = if (binding.goodsState == 19) binding.goods else null
                // adapterPosition is negative while the holder has no settled position, so taps
                // during that window are ignored.
                if (holder.adapterPosition >= 0 && bean != null) {
                    bean.isSelected = !bean.isSelected
                    notifyItemChanged(holder.adapterPosition)
                    onSelectAllChangeListener?.invoke(allSelected)
                }

            }

            binding.soldOutText.setOnClickListener {
                val position = holder.adapterPosition
                if (position >= 0) {
                    // Moves the tapped item to the top: from position 3, it is removed and
                    // reinserted at 0, and items 0 to 2 shift down by one. backup is not updated
                    // by this.
                    data.removeAt(position).let {
                        data.add(0, it)
                       notifyItemMoved(position,0)
                    }

                }
            }

            binding.extraTagText.setOnClickListener {
                if (holder.adapterPosition >= 0) {
                    onItemClickEventListener?.invoke(holder.adapterPosition, binding.goods!!, EVENT_EDIT)
                }
            }
            binding.addText.setOnClickListener {
                if (holder.adapterPosition >= 0) {
                    onItemClickEventListener?.invoke(holder.adapterPosition, binding.goods!!, EVENT_CHANGE_STATUS)
                }
            }
            binding.minusText.setOnClickListener {
                if (holder.adapterPosition >= 0) {
                    // addText and minusText send the same event, so the listener receives no
                    // indication of which one was tapped.
                    onItemClickEventListener?.invoke(holder.adapterPosition, binding.goods!!, EVENT_CHANGE_STATUS)
                }
            }

            //长按拖动手柄,列表开始拖动
            binding.soldOutImage.setOnLongClickListener {
                // Does nothing until touchHelper has been assigned.
                touchHelper?.startDrag(holder)
                true
            }

        }
        return holder
    }

    /**
     * 返回被选中商品的产品id
     */
    fun filterProductIds(predicate: (GoodsInfoBean) -> Boolean = { it.isSelected }): List<String> =
            data.filter(predicate).map {
                it.product_id
            }

    var onItemClickEventListener: ((Int, GoodsInfoBean, String) -> Unit)? = null
    /**
     * 全选状态改变时回调
     */
    var onSelectAllChangeListener: ((Boolean) -> Unit)? = null

    /**
     * 显示模式: 18 普通, 19 勾选, 20 排序
     */
    var mShowType = 18
        set(value) {
            // field still holds the old mode during these checks. Entering mode 20 snapshots data.
            // Leaving mode 20 restores that snapshot, which discards any drag order. Leaving mode
            // 19 clears every selection. The setter never notifies the adapter, so the caller must
            // refresh the view.
            when {

                value == 20 -> {
                    backup.clear()
                    backup.addAll(data)
                }
            }
            when {
                field != value && field == 20 -> {
                    data.clear()
                    data.addAll(backup)
                }
            }
            when {
                field != value && field == 19 -> {
                    deselectAll()
                }
            }
            field = value
        }


    /**
     * 拖动时把 from 位置的条目换到 to 位置
     */
    override fun onMove(from: Int, to: Int): Boolean {
        Log.e(TAG, "from:$from,to:$to")
        // Exchanges the two entries in data so the dragged order survives rebinding. backup keeps
        // the order from before the drag.
        Collections.swap(data, from, to)
        notifyItemMoved(from, to)
        return true
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // The placeholder row has nothing to bind.
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
            if (holder.binding is ListGoodsLayoutBinding) {
                val bean = data[position]
                val binding = holder.binding as ListGoodsLayoutBinding
                binding.goods = bean
                binding.goodsState = mShowType
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Neither this nor selectAll calls notify or onSelectAllChangeListener; the caller has to
     * handle both.
     */
    fun deselectAll() = data.forEach { it.isSelected = false }

    fun selectAll() = data.forEach { it.isSelected = true }

    /**
     * 根据销量排序
     */
    fun sortBySales() {
        // Orders items from highest to lowest sales, using Utils2.toInteger on each value. Items
        // with equal values keep their relative order, and no notify is issued.
        data.sortByDescending { Utils2.toInteger(it.sales) }
    }


}
