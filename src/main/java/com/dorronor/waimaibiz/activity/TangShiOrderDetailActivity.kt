/*
 * Shows one order's detail screen. The order id comes from the launching intent, the view model
 * loads that order, and each observed detail bean is bound into the header, payment, table, basket
 * and action-button views. Action buttons send pay, accept or cancel calls to the view model, and
 * a successful result triggers a refresh that flows back through the same observer. Printing goes
 * to a stored Bluetooth printer through BleService. If no printer is stored and the cloud flag is
 * on, it fetches the platform printer list and sends one print request to each enabled platform.
 * The orderId field is shared by the button handler, the refresh and the cloud print requests.
 */
package com.dorronor.waimaibiz.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.biz.httputils.HttpRequestUtil
import com.biz.httputils.listener.HttpRequestCallback
import com.biz.httputils.mode.BasketInfo
import com.biz.httputils.mode.BizResponse
import com.biz.httputils.mode.PriceItemModel
import com.common.activity.PrintSettingActivity
import com.common.bleutils.BluetoothStateReceiver
import com.common.bleutils.ValueStoreUtil
import com.common.bleutils.print.TangShiOrderPrint
import com.common.service.BleService
import com.common.utils.NumberParse
import com.dorronor.waimaibiz.dialog.PriceDescDialog
import com.dorronor.waimaibiz.model.TangShiOrderDetailBean
import com.dorronor.waimaibiz.util.CurrencyFormatter
import com.dorronor.waimaibiz.util.OrderButtons
import com.dorronor.waimaibiz.util.ToastUtils2
import com.dorronor.waimaibiz.util.inflateProductItem
import com.dorronor.waimaibiz.util.obtainViewModel
import com.dorronor.waimaibiz.util.Utils2
import com.dorronor.waimaibiz.viewmodel.TangShiOrderDetailViewModel
import com.orhanobut.hawk.Hawk
import com.mirara.waimaibiz.R
import org.json.JSONException
import org.json.JSONObject

class TangShiOrderDetailActivity : AppCompatActivity() {
    private lateinit var viewModel: TangShiOrderDetailViewModel
    private var orderId: String? = null
    /**
     * Lazy, so the inflater is created only on first use, after the activity has a context.
     */
    private val mInflater by lazy { LayoutInflater.from(this) }
    /**
     * Palette for basket header tags, picked by cycling through it by basket index in
     * renderBaskets.
     */
    private val colorList by lazy {
        resources.getStringArray(R.array.color_list)
    }
    private val buttonHelper = OrderButtons()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tang_shi_order_detail)
        viewModel = obtainViewModel(TangShiOrderDetailViewModel::class.java)
        observeViewModel()
        orderId = intent.getStringExtra(EXTRA_ORDER_ID)
        // Without the extra nothing is loaded, so the detail views stay unbound and the print
        // action has no listener.
        orderId?.let { viewModel.loadOrderDetail(it) }

        initToolbar()
    }

    private fun observeViewModel() {
        viewModel.getOrderDetail().observe(this, Observer { bindDetail(it) })
        viewModel.getActionResult().observe(this, Observer { isSuccess ->
            if (isSuccess) {
                // The refreshed detail reaches bindDetail through the getOrderDetail observer,
                // which rebuilds the buttons and baskets.
                viewModel.refreshOrderDetail(orderId!!, this)
            }
        })
    }

    private fun initToolbar() {
        findViewById<TextView>(R.id.tv_title).setText(R.string.订单详情)
        val dayPrinter = findViewById<TextView>(R.id.right_tv)
        dayPrinter.setText(R.string.打印订单)
        dayPrinter.visibility = View.VISIBLE

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    private fun bindDetail(orderInfo: TangShiOrderDetailBean) {
        // The print listener is set again on every bind, so printing always uses the latest bean
        // rather than the first one loaded.
        findViewById<TextView>(R.id.right_tv).setOnClickListener { printOrder(orderInfo) }
        val num1 = "#" + orderInfo.day_num
        val spannableString = SpannableString(num1)
        // Shrinks only the leading "#" to 10dp. For example, day_num 12 gives "#12", where "#" is
        // small and "12" keeps the view's text size.
        spannableString.setSpan(AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_order_num).text = spannableString
        findViewById<TextView>(R.id.tv_order_status_label).text = orderInfo.order_status_label
        findViewById<ConstraintLayout>(R.id.cl_order_log).setOnClickListener {
            // If the bean has no log link, tapping the log row does nothing.
            orderInfo.log_link?.let {
                val intent = Intent(this, IdentifyWebViewActivity::class.java)
                intent.putExtra("url", it)
                startActivity(intent)
            }
        }
        findViewById<TextView>(R.id.tv_order_id).text = getString(R.string.单号format, orderInfo.order_id)
        findViewById<TextView>(R.id.tv_customer_need_pay).text = CurrencyFormatter.getInstance().formatAmount(orderInfo.amount)
        findViewById<TextView>(R.id.tv_expect_income).text = CurrencyFormatter.getInstance().formatAmount(orderInfo.yuji_price)
        // An unpaid order (pay_status "0") shows as unpaid whatever online_pay says. Otherwise
        // online_pay "0" means offline payment and any other value means online payment.
        val payStatus = if ("0" == orderInfo.pay_status) {
            R.string.未支付
        } else if ("0" == orderInfo.online_pay) {
            R.string.线下支付
        } else {
            R.string.在线支付
        }
        // This label depends only on pay_status: "0" means the customer still has to pay, and
        // anything else means paid.
        val keyStatus = if ("0" == orderInfo.pay_status) {
            R.string.客户待支付
        } else {
            R.string.客户已支付
        }
        findViewById<TextView>(R.id.tv_customer_pay_status).setText(keyStatus)
        findViewById<TextView>(R.id.tv_pay_type).setText(payStatus)
        findViewById<TextView>(R.id.tvMark).text = if (TextUtils.isEmpty(orderInfo.intro)) getString(R.string.无备注) else orderInfo.intro
        findViewById<TextView>(R.id.tvTableNum).text = orderInfo.desk
        findViewById<TextView>(R.id.tvCustomerNum).text = getString(R.string.people_num_format, orderInfo.people_number)
        renderBaskets(orderInfo.products)
        showButtons(orderInfo.show_btn)
        // When no price breakdown is sent, the info icon gets no click listener.
        orderInfo.yuji_info?.let { priceInfo ->
            findViewById<ImageView>(R.id.iv_price_desc)
                .setOnClickListener { showPriceDialog(priceInfo) }
        }
    }

    private fun showButtons(show: HashMap<String, String>?) {
        val container = findViewById<LinearLayout>(R.id.ll_order_buttons)
        // Cleared first so that re-binding after a refresh does not stack duplicate buttons.
        container.removeAllViews()

        val buttons = buttonHelper.getShowButtons(show)

        // With no buttons to show, the whole row is hidden instead of leaving an empty bar.
        if (buttons.isEmpty()) {
            container.visibility = View.GONE
            return
        } else {
            container.visibility = View.VISIBLE
        }

        val buttonViews = buttons.map { config ->
            buttonHelper.createButtonView(container.context, config).apply {
                // The action key is read back from the view's tag and matched against the keys in
                // handleButtonAction.
                setOnClickListener { view -> handleButtonAction(view.tag as String) }
            }
        }

        buttonHelper.addButtons(container, buttonViews)
    }

    private fun handleButtonAction(action: String) {
        // Does nothing without an order id. Action keys other than the three below are ignored.
        orderId ?: return
        when (action) {
            "pay" -> viewModel.payOrder(orderId!!, this)
            "jie" -> viewModel.acceptOrder(orderId!!, this)
            "cancel" -> viewModel.cancelOrder(orderId!!, this)
        }
    }

    private fun renderBaskets(products: List<BasketInfo>) {
        val basketContainer = findViewById<LinearLayout>(R.id.ll_baskets)
        // Cleared so a refresh replaces the basket list instead of appending to it.
        basketContainer.removeAllViews()

        for (index in products.indices) {
            // Colors repeat in a cycle. With 5 colors, the sixth basket (index 5) uses color 0
            // again.
            val colorIndex = index % colorList.size
            val basketInfo = products[index]
            val color = Color.parseColor(colorList[colorIndex])
            val basketTitle = basketInfo.basket_title
            val basketHeader = createBasketHeader(color, basketTitle, basketContainer)

            // A header is inflated for every basket but added only when there is more than one
            // basket. A single basket shows just its items.
            if (products.size > 1) {
                basketContainer.addView(basketHeader)
            }

            val items = basketInfo.product
            items.forEach { item ->
                val itemView = inflateProductItem(mInflater, item, basketContainer)
                basketContainer.addView(itemView)
            }
        }
    }

    private fun createBasketHeader(@ColorInt color: Int, title: String, viewGroup: ViewGroup): View {
        val inflate = mInflater.inflate(R.layout.item_basket_layout, viewGroup, false)
        val vTag = inflate.findViewById<View>(R.id.v_tag)
        val tvName = inflate.findViewById<View>(R.id.tv_name) as TextView
        vTag.setBackgroundColor(color)
        tvName.text = title
        return inflate
    }

    private fun showPriceDialog(priceInfo: List<List<PriceItemModel>>) {
        PriceDescDialog(this)
            .addSections(priceInfo)
            .show()
    }

    private fun printOrder(orderInfo: TangShiOrderDetailBean) {
        // Any Bluetooth state other than 18 shows a toast and stops before any printer lookup.
        if (BluetoothStateReceiver.getCurrentBlutoothState() != 18) {
            Toast.makeText(this, R.string.蓝牙未打开请先打开蓝牙, Toast.LENGTH_SHORT).show()
            return
        }
        // The stored connected-device value is converted to a device. A null result means no
        // Bluetooth printer is available.
        val value = ValueStoreUtil.getInstance().getValue("connectedBluetooth") as String?
        val bluetoothDevice = Utils2.toBluetoothDevice(value)
        // Stored copy count, parsed with NumberParse and passed to BleService as the number of
        // prints.
        val value2 = ValueStoreUtil.getInstance().getValue("printCount") as String?
        if (bluetoothDevice == null) {
            // No bluetooth printer connected: fall back to cloud printers when enabled
            try {
                // Hawk returns null when the "cloud" key was never saved, and unboxing that null
                // throws. The catch below then shows the same not-connected dialog.
                if (Hawk.get<Boolean>("cloud")) {
                    printToPlatforms("biz/printer/items")
                } else {
                    showPrinterNotConnectedDialog()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showPrinterNotConnectedDialog()
            }
        } else {
            // Builds the print lines from the bean passed in, so the copy printed matches the last
            // bound detail.
            val printData = TangShiOrderPrint(orderInfo).getPrintData(this)
            BleService.startPrint(this, ArrayList(printData), NumberParse.parseInt(value2))
        }
    }

    private fun showPrinterNotConnectedDialog() {
        val builder = AlertDialog.Builder(this)
            .setTitle(com.biz.httputils.R.string.温馨提示)
            .setMessage(R.string.打印机未连接请先进行连接)
            .setNegativeButton(R.string.知道了) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.设置) { dialog, _ ->
                startActivity(Intent(this, PrintSettingActivity::class.java))
                dialog.dismiss()
            }
        val create = builder.create()
        // The button colors are set in the show listener because the dialog's buttons exist only
        // once it is shown.
        create.setOnShowListener {
            create.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this@TangShiOrderDetailActivity, R.color.color_00A6F0))
            create.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this@TangShiOrderDetailActivity, R.color.color_00A6F0))
        }
        create.show()
    }

    fun printToPlatforms(api: String) {
        // The printer list request sends an empty JSON object as its body.
        val params = JSONObject().toString()
        HttpRequestUtil.httpRequest(
            api,
            params,
            object : HttpRequestCallback() {
                override fun onSuccess(response: BizResponse) {
                    if ("0" == response.error) {
                        // Sends a print request only for platforms whose status is "1". The copy
                        // count is read from Hawk under that platform's plat_id, with 1 as the
                        // default.
                        response.data.items.indices.forEach { index ->
                            if ("1" == response.data.items[index].status)
                                sendPrintRequest(
                                    response.data.items[index].plat_id,
                                    Hawk.get(response.data.items[index].plat_id, 1)
                                )
                        }
                    } else {
                        // A non-"0" error code shows the server message and sends no print
                        // requests.
                        ToastUtils2.showToastText(
                            this@TangShiOrderDetailActivity,
                            response.message
                        )
                    }
                }

                // Network failures are dropped without telling the user.
                override fun onFailure(code: Int, msg: String) {

                }

            }
        )
    }

    /**
     * Uses the activity's orderId field rather than a bean, so it prints whichever order id this
     * screen was opened with.
     */
    private fun sendPrintRequest(plat_id: String, printerCount: Int) {
        val params = JSONObject()
        try {
            params.put("order_id", orderId)
            params.put("num", printerCount)
            params.put("plat_id", plat_id)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val method = "biz/printer/printorder"
        HttpRequestUtil.httpRequest(
            method,
            params.toString(),
            object : HttpRequestCallback() {
                override fun onSuccess(response: BizResponse) {
                    // Shows the server message whatever the error code, so success and rejection
                    // both end in a toast.
                    ToastUtils2.showToastText(
                        this@TangShiOrderDetailActivity,
                        response.message
                    )
                }

                override fun onFailure(code: Int, msg: String) {

                }
            }
        )
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, orderId: String): Intent {
            val intent = Intent(context, TangShiOrderDetailActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            return intent
        }

        private const val EXTRA_ORDER_ID = "orderId"
    }
}
