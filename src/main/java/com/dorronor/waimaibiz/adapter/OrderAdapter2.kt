/*
 * Shows orders in a RecyclerView, one row per order, or a single reload row when there is no data.
 * For each order row, onBindViewHolder fills the header fields and then calls bindProducts and
 * bindActionButtons. Those two methods clear their containers first and fill them again with views
 * inflated by createBasketHeader and createProductView. Whether a row is expanded is kept in
 * expandState by order id, so the setting lasts while views are recycled. Clicks are passed back
 * through reloadListener, operationListener and the base listener.
 */
package com.dorronor.waimaibiz.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.biz.httputils.mode.Item
import com.biz.httputils.mode.ProductInfo
import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.waimaibiz.util.CurrencyFormatter
import com.dorronor.waimaibiz.util.OrderButtons
import com.dorronor.waimaibiz.util.Utils2
import com.mirara.waimaibiz.R

class OrderAdapter2(context: Context) : BaseRvAdapter<Item>(context) {

    companion object {
        /**
         * These two distinct values tell order rows apart from the single empty-state row in
         * getItemViewType and getLayoutResourceId.
         */
        private const val VIEW_TYPE_NORMAL = 18
        private const val VIEW_TYPE_EMPTY = 19
    }

    /**
     * Called when the reload button on the empty-state row is clicked; nothing happens while it is
     * null.
     */
    var reloadListener: (() -> Unit)? = null
    /**
     * Gets the clicked button's tag, cast to String, as the operation code, together with the
     * order that row is showing.
     */
    var operationListener: ((String, Item) -> Unit)? = null // (操作码, 当前Item)

    /**
     * Basket header colours are taken from this array in turn, by basket index.
     */
    private val colorList: Array<String> = context.resources.getStringArray(R.array.color_list)
    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    // 展开状态记录器: key=orderId, value=isExpanded
    private val expandState = hashMapOf<String, Boolean>()

    // 按钮处理工具类
    private val buttonHelper = OrderButtons()

    /**
     * Inflated without attaching to the container, so the caller decides whether the header is
     * added at all.
     */
    private fun createBasketHeader(@ColorInt colorInt: Int, basketTitle: String, container: ViewGroup): View {
        val headerView = mInflater.inflate(R.layout.item_basket_layout, container, false).apply {
            findViewById<View>(R.id.v_tag).setBackgroundColor(colorInt)
            findViewById<TextView>(R.id.tv_name).text = basketTitle
        }
        return headerView
    }

    /**
     * The price shown is the line total, not the unit price: for example, a price of "12.5" and a
     * number of "2" give 12.5 × 2 = 25.0 before formatting.
     */
    private fun createProductView(productInfo: ProductInfo, container: ViewGroup): View {
        val productView = mInflater.inflate(R.layout.adapter_product, container, false) as LinearLayout

        // 2. 单独查找每个控件（返回 TextView 类型，不转 String）
        val tvSelectedClassify = productView.findViewById<TextView>(R.id.tv_selected_classify)
        val tvProductNum = productView.findViewById<TextView>(R.id.tv_product_num)
        val tvProductPrice = productView.findViewById<TextView>(R.id.tv_product_price)

        // 3. 赋值文本：商品名
        tvSelectedClassify.text = productInfo.product_name
        // 4. 赋值文本：数量（x2）
        tvProductNum.text = String.format("x%s", productInfo.product_number)
        // 5. 赋值文本：总价（单价 × 数量）
        val unitPrice = Utils2.toDouble(productInfo.product_price)
        val count: Int = Utils2.toInteger(productInfo.product_number)
        tvProductPrice.text = CurrencyFormatter.getInstance().format(unitPrice * count)
        return productView
    }

    /**
     *  绑定ButtonBar
     */
    private fun bindActionButtons(holder: BaseViewHolder, item: Item) {
        // Holders are recycled, so old buttons are removed first; otherwise a rebound row would
        // keep the previous order's buttons.
        val btnContainer = holder.getView<LinearLayout>(R.id.ll_btn_container).apply {
            removeAllViews()
        }
        val buttonConfigs = buttonHelper.getShowButtons(item.show_btn)
        // When the order has no buttons to show, the bar is hidden so that it takes up no space.
        if (buttonConfigs.isEmpty()) {
            btnContainer.visibility = View.GONE
            return
        }
        btnContainer.visibility = View.VISIBLE
        // Each click listener captures this row's item, so the operation is reported for the order
        // that was bound last.
        val buttonViewList = buttonConfigs.map { config ->
            val context = btnContainer.context
            buttonHelper.createButtonView(context, config).apply {
                setOnClickListener { v ->
                    operationListener?.invoke(v.tag as String, item)
                }
            }
        }
        buttonHelper.addButtons(btnContainer, buttonViewList)
    }

    /**
     * 绑定商品列表
     */
    private fun bindProducts(holder: BaseViewHolder, item: Item) {
        // Cleared for the same reason as the button bar, since one holder may show many orders in
        // turn.
        val productContainer = holder.getView<LinearLayout>(R.id.ll_goods_container).apply {
            removeAllViews()
        }
        val basketInfoList = item.products

        // 遍历每个购物篮的数据
        for (basketIndex in basketInfoList.indices) {
            // 直接使用列表中的颜色字符串
            val colorIndex = basketIndex % colorList.size
            val basketInfo = basketInfoList[basketIndex]
            // Colours cycle through the array: with three colours, basket index 4 uses entry 4 % 3
            // = 1.
            val colorInt = Color.parseColor(colorList[colorIndex])
            // 创建Header，多个购物篮时才添加
            val header = createBasketHeader(colorInt, basketInfo.basket_title, productContainer)
            // A header is created for every basket but only added when there are two or more, so a
            // single basket shows only its products.
            if (basketInfoList.size > 1) {
                productContainer.addView(header)
            }

            // 遍历该购物篮下的商品列表
            for (product in basketInfo.product) {
                // 创建商品项并设置数据
                val productView = createProductView(product, productContainer)
                // 将商品项添加到容器中
                productContainer.addView(productView)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Only the empty-state row hides cv_setting and wires the reload button, once per holder
        // when it is created.
        if (viewType == VIEW_TYPE_EMPTY) {
            val cvSetting = holder.getView<View>(R.id.cv_setting)
            cvSetting.visibility = View.GONE
            val reload = holder.getView<View>(R.id.bt_reload)
            reload.setOnClickListener { reloadListener?.invoke() }
        }
        return holder
    }

    override fun getItemCount(): Int {
        // When the data is empty, one row is reported so the empty-state layout still has a slot
        // to show.
        return if (super.getItemCount() == 0) 1 else super.getItemCount()
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 of an empty list is the empty type; any row backed by data is a normal
        // order row.
        return if (position == 0 && super.getItemCount() == 0) VIEW_TYPE_EMPTY else VIEW_TYPE_NORMAL
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // 空布局不需要绑定数据
        if (getItemViewType(position) == VIEW_TYPE_EMPTY) {
            // There is no data behind the empty row, so reading data here would go out of range.
            return
        }
        val item = data[position]

        // 1. 基础信息绑定
        val dayNum = SpannableString("#" + item.day_num)
        val sizeSpan = AbsoluteSizeSpan(10, true)
        // The span covers index 0 to 1, which is just the "#", so "#7" shows a small "#" followed
        // by the number at normal size.
        dayNum.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.getView<TextView>(R.id.tv_order_num).text = dayNum
        holder.getView<TextView>(R.id.tv_table_num).text = item.desk
        holder.getView<TextView>(R.id.tv_order_status_label).text = item.order_status_label

        // 2. 用餐人数格式化
        holder.getView<TextView>(R.id.tv_customer_num).text =
            context.getString(R.string.people_num_format, item.people_number)

        // 3. 金额信息绑定
        holder.getView<TextView>(R.id.tv_expect_income).text = CurrencyFormatter.getInstance().formatAmount(item.yuji_price)
        holder.getView<TextView>(R.id.tv_need_pay).text = CurrencyFormatter.getInstance().formatAmount(item.amount)

        // 4. 订单备注
        val customRemark = if (TextUtils.isEmpty(item.intro))  context.getString(R.string.无备注) else item.intro
        holder.getView<TextView>(R.id.tv_mark).text = customRemark

        // 5. 订单编号与时间
        holder.getView<TextView>(R.id.tv_order_id).text = context.getString(R.string.单号format, item.order_id)
        // The order time is shown as month-day and hour:minute:second.
        val orderTime = Utils2.formatTimestampString(item.dateline, "MM-dd HH:mm:ss")
        holder.getView<TextView>(R.id.tv_order_time).text = context.getString(R.string.下单format, orderTime)

        // 6. 支付类型判断
        val payType = when {
            "0" == item.pay_status -> R.string.未支付
            "0" == item.online_pay -> R.string.线下支付
            else -> R.string.线上支付
        }
        // The checks run in order, so an unpaid order shows as unpaid whatever online_pay says;
        // only paid orders are split into offline and online.
        holder.getView<TextView>(R.id.tv_pay_type).setText(payType)

        // 7. 获取当前订单展开状态
        val isExpanded = expandState[item.order_id] ?: false

        // 8. 展开/收起文本
        holder.getView<TextView>(R.id.tv_expand).setText(if (isExpanded) R.string.收起 else R.string.展开)

        // 9. 控制商品容器显示/隐藏
        val goodsContainer = holder.getView<View>(R.id.ll_goods_container)
        // Rows with no entry in expandState start collapsed.
        goodsContainer.visibility = if (isExpanded) View.VISIBLE else View.GONE
        // 9.1 展开/收起按钮点击事件（绑定状态切换）
        holder.getView<View>(R.id.tv_expand).setOnClickListener {
            // 切换状态，更新字典
            val currentState = expandState[item.order_id] ?: false
            // The toggle reads the map again instead of using isExpanded, so it works from the
            // state at click time, then rebinds every row.
            expandState[item.order_id] = !currentState

            // 刷新整个列表，触发状态更新
            notifyDataSetChanged()
        }
        // Products are always inflated, even when the container is hidden because the row is
        // collapsed.
        bindProducts(holder, item)
        bindActionButtons(holder, item)

        // The position is captured at bind time; a full notifyDataSetChanged rebinds it.
        holder.itemView.setOnClickListener { listener?.onItemClick(position, item) }
    }

    /**
     * Any view type other than VIEW_TYPE_NORMAL gets the empty-state layout.
     */
    override fun getLayoutResourceId(viewType: Int): Int {
        return if (viewType == VIEW_TYPE_NORMAL) R.layout.list_item_tangshi_layout else R.layout.list_item_empty_layout
    }

}
