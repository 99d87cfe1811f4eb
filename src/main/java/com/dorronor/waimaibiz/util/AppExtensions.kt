/*
 * Shared helpers for the merchant app: converting dp to pixels, building a product's display name
 * and its order-row view, starting third-party SDKs, fetching ViewModels, handing Rx subscriptions
 * to a BaseViewModel, and showing dialogs and toasts. Product rows take their name from
 * getSpliceName and their price from CurrencyFormatter. SDK startup is split in two:
 * preInitThirdLibrary sets up Umeng logging and pre-initialisation, while initThirdLibrary starts
 * every SDK. Toasts can come from an activity or from a ViewModel through its Application.
 */
package com.dorronor.waimaibiz.util

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProviders
import io.reactivex.disposables.Disposable
import cn.jpush.android.api.JPushInterface
import com.biz.httputils.mode.ProductInfo
import com.common.bleutils.JHBleManager
import com.dorronor.waimaibiz.viewmodel.BaseViewModel
import com.renbevan.mapwrapper.MapWrapper
import com.mirara.waimaibiz.R
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import sdk.wrapper.app.core.SdkManager

/**
 * Kotlin扩展函数
 */
fun Int.dpToPx(context: Context): Float {
    // The result is an unrounded float scaled by screen density. For example, 2 dp at density 3.0
    // gives 6.0f.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), context.resources.displayMetrics)
}

@JvmName("buildProductName")
fun ProductInfo.getSpliceName(): String {
    // Spec values go in parentheses after the name, separated by commas. For example, "Tea" with
    // specs "Large" and "Hot" becomes "Tea(Large,Hot)".
    val result = StringBuilder(product_name)
    val classifySb = StringBuilder("(")
    specification?.let {
        if (it.size > 0) {
            for (index in 0 until it.size) {
                classifySb.append(it[index].`val`)
                if (index != it.size - 1) {
                    classifySb.append(",")
                }
            }
        }
    }
    classifySb.append(")")
    // A null or empty specification leaves only "()", which is 2 characters, so the bare name is
    // returned. A single empty spec value is dropped the same way.
    if (classifySb.length > 2) {
        result.append(classifySb)
    }
    return result.toString()
}

fun inflateProductItem(inflater: LayoutInflater, productInfo: ProductInfo, container: ViewGroup): View {
    // The view is not attached to the container; the caller must add it. The cast fails if the
    // layout's root is not a LinearLayout.
    val view = inflater.inflate(R.layout.adapter_product, container, false) as LinearLayout
    val tvClassify = view.findViewById<View>(R.id.tv_selected_classify) as TextView
    val tvPrice = view.findViewById<View>(R.id.tv_product_price) as TextView
    val tvNum = view.findViewById<View>(R.id.tv_product_num) as TextView
    val tvOldPrice = view.findViewById<View>(R.id.tv_product_old_price) as TextView
    // The old price is hidden for every row built here.
    tvOldPrice.visibility = View.GONE
    tvPrice.text = CurrencyFormatter.getInstance().formatAmount(productInfo.product_prices)
    tvClassify.text = productInfo.getSpliceName()
    // The quantity gets an "x" prefix, so 3 is shown as "x3".
    tvNum.text = String.format("x%s", productInfo.product_number)
    return view
}

//初始化第三基础库
fun Context.initThirdLibrary() {
    UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, null)
    JPushInterface.setDebugMode(true)
    JPushInterface.init(this)
    //初始化蓝牙
    JHBleManager.getInstance().init(applicationContext as Application)
    SdkManager.getInstance().init(applicationContext as Application, true)
    //注册地图
    MapWrapper.init(this, 561)
    CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true)
}

@JvmName("obtainActivityViewModel")
fun <T : AndroidViewModel> AppCompatActivity.obtainViewModel(clazz: Class<T>): T {
    // The ViewModel is scoped to the activity, so repeated calls return the same instance while
    // that activity lives.
    return ViewModelProviders.of(this).get(clazz)
}

fun <T : AndroidViewModel> Fragment.obtainViewModel(clazz: Class<T>): T {
    // The ViewModel is scoped to the fragment, so it is a different instance from one obtained
    // through the host activity.
    return ViewModelProviders.of(this).get(clazz)
}

//将订阅交给ViewModel管理
@JvmName("registerViewModel")
fun <T : BaseViewModel> Disposable.register(baseViewModel: T) {
    // The Disposable is passed to the view model's addSubscription, which then holds it.
    baseViewModel.addSubscription(this)
}

fun Context.preInitThirdLibrary() {
    UMConfigure.setLogEnabled(true)
    UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "umeng")
}

//Activity,显示通用对话框
fun AppCompatActivity.showAlterDialog(
    @StringRes message: Int,
    @StringRes negativeText: Int? = R.string.cancel,
    @StringRes positiveText: Int = R.string.确定,
    @ColorInt negativeColor: Int = ContextCompat.getColor(this, R.color.color_00C1DE),
    @ColorInt positiveColor: Int = ContextCompat.getColor(this, R.color.color_00C1DE),
    negativeAction: (() -> Unit)? = null,
    positiveAction: (() -> Unit)?
) {
    // The positive button is always added. The negative button is added only when negativeText is
    // not null, and each button runs its action before dismissing the dialog.
    val builder = AlertDialog.Builder(
        this, R.style.LightDialog
    ).setMessage(message)
        .setPositiveButton(positiveText) { dialog, _ ->
            positiveAction?.invoke()
            dialog.dismiss()
        }
    negativeText?.let {
        builder.setNegativeButton(it) { dialog, _ ->
            negativeAction?.invoke()
            dialog.dismiss()
        }
    }
    val dialog = builder.create()
    // The buttons can only be recoloured once the dialog is showing, so the colours are set in the
    // show listener.
    dialog.setOnShowListener {
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(negativeColor)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(positiveColor)
    }
    dialog.show()
}

fun AppCompatActivity.tipMessage(@StringRes message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun AppCompatActivity.tipMessage(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

//ViewModel
fun AndroidViewModel.tipMessage(@StringRes message: Int) {
    // The Application context is used, so a ViewModel can show a toast without holding an
    // activity.
    Toast.makeText(getApplication<Application>(), message, Toast.LENGTH_SHORT).show()
}

@JvmName("showModelToastMessage")
fun AndroidViewModel.tipMessage(message: String) {
    Toast.makeText(getApplication<Application>(), message, Toast.LENGTH_SHORT).show()
}
