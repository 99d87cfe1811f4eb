/*
 * Binds OrderDetailActivity's layout views into its fields, wires click handling, and returns an
 * object that undoes both. bind looks up each id in the source through Finder, casts the view to
 * the field's type and assigns it. The title_back, cl_order_status and iv_question views also get
 * a debouncing listener that forwards to target.onClick, and these three are stored on the
 * unbinder. unbind may run only once: it removes those listeners, nulls every bound field and
 * clears its target, and a second call throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mirara.waimaibiz.R;

import me.xdj.view.SimpleMultiStateView;

/**
 * The type parameter lets a subclass of OrderDetailActivity reuse this binder. Every field it
 * writes is a package-visible field declared on OrderDetailActivity.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		// The unbinder is created first so that each view that gets a listener can be stored on it
		// as soon as it is bound.
		ViewUnbinder<T> unbinder = createUnbinder(target);
		// findRequiredView throws, naming the field and method from the description string, when
		// the id is absent from the source. castView throws when the view is not of the field's
		// type, so every id below must exist in the layout with a matching class.
		View view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
		target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
		unbinder.titleBackView = view;
		// This listener ignores further clicks until the current one has been handled, so a fast
		// double tap on the back arrow reaches onClick once and finish is not called twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
					@Override public void doClick(View view) {
						target.onClick(view);
					}
				});
		// Views without listeners are bound in one expression and not kept anywhere else, because
		// unbind only has to null the field.
		target.leftIv = finder.castView(finder.findRequiredView(source, R.id.left_iv, "field 'leftIv'"), R.id.left_iv, "field 'leftIv'");
		target.leftTv = finder.castView(finder.findRequiredView(source, R.id.left_tv, "field 'leftTv'"), R.id.left_tv, "field 'leftTv'");
		target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
		target.rightTv = finder.castView(finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'"), R.id.right_tv, "field 'rightTv'");
		target.rightSecondTv = finder.castView(finder.findRequiredView(source, R.id.right_second_tv, "field 'rightSecondTv'"), R.id.right_second_tv, "field 'rightSecondTv'");
		target.rightIv = finder.castView(finder.findRequiredView(source, R.id.right_iv, "field 'rightIv'"), R.id.right_iv, "field 'rightIv'");
		target.llBottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
		target.tvOrderNum = finder.castView(finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'");
		target.tvOrderStatusLabel = finder.castView(finder.findRequiredView(source, R.id.tv_order_status_label, "field 'tvOrderStatusLabel'"), R.id.tv_order_status_label, "field 'tvOrderStatusLabel'");
		// Same pattern as title_back. The view is cached on the unbinder so unbind can detach its
		// listener without reading the target's field.
		View statusView = finder.findRequiredView(source, R.id.cl_order_status, "field 'clOrderStatus' and method 'onClick'");
		target.clOrderStatus = finder.castView(statusView, R.id.cl_order_status, "field 'clOrderStatus'");
		unbinder.orderStatusView = statusView;
		// All three listeners call the same target.onClick, which chooses its behaviour by
		// switching on the clicked view's id.
		statusView.setOnClickListener(new DebouncingOnClickListener() {
					@Override public void doClick(View view) {
						target.onClick(view);
					}
				});
		target.tvGoodsCount = finder.castView(finder.findRequiredView(source, R.id.tv_goods_count, "field 'tvGoodsCount'"), R.id.tv_goods_count, "field 'tvGoodsCount'");
		target.tvOrderId = finder.castView(finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'"), R.id.tv_order_id, "field 'tvOrderId'");
		target.llGoodsInfoContainer = finder.castView(finder.findRequiredView(source, R.id.ll_goods_info_container, "field 'llGoodsInfoContainer'"), R.id.ll_goods_info_container, "field 'llGoodsInfoContainer'");
		target.llPriceInfoContainer = finder.castView(finder.findRequiredView(source, R.id.ll_price_info_container, "field 'llPriceInfoContainer'"), R.id.ll_price_info_container, "field 'llPriceInfoContainer'");
		target.tvCustomerPay = finder.castView(finder.findRequiredView(source, R.id.tv_customer_pay, "field 'tvCustomerPay'"), R.id.tv_customer_pay, "field 'tvCustomerPay'");
		// Reusing the local variable is harmless because the title_back view it held is already
		// saved in unbinder.titleBackView.
		view = finder.findRequiredView(source, R.id.iv_question, "field 'ivQuestion' and method 'onClick'");
		target.ivQuestion = finder.castView(view, R.id.iv_question, "field 'ivQuestion'");
		unbinder.questionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
					@Override public void doClick(View view) {
						target.onClick(view);
					}
				});
		target.tvExpectIncome = finder.castView(finder.findRequiredView(source, R.id.tv_expect_income, "field 'tvExpectIncome'"), R.id.tv_expect_income, "field 'tvExpectIncome'");
		target.tvPayWay = finder.castView(finder.findRequiredView(source, R.id.tv_pay_way, "field 'tvPayWay'"), R.id.tv_pay_way, "field 'tvPayWay'");
		target.ivHuodao = finder.castView(finder.findRequiredView(source, R.id.iv_huodao, "field 'ivHuodao'"), R.id.iv_huodao, "field 'ivHuodao'");
		target.clGoodsPriceInfo = finder.castView(finder.findRequiredView(source, R.id.cl_goods_price_info, "field 'clGoodsPriceInfo'"), R.id.cl_goods_price_info, "field 'clGoodsPriceInfo'");
		target.groupReceiveInfo = finder.castView(finder.findRequiredView(source, R.id.group_receive_info, "field 'groupReceiveInfo'"), R.id.group_receive_info, "field 'groupReceiveInfo'");
		target.tvReceivePersonName = finder.castView(finder.findRequiredView(source, R.id.tv_receive_person_name, "field 'tvReceivePersonName'"), R.id.tv_receive_person_name, "field 'tvReceivePersonName'");
		target.tvReceivePresonPhoneNum = finder.castView(finder.findRequiredView(source, R.id.tv_receive_preson_phone_num, "field 'tvReceivePresonPhoneNum'"), R.id.tv_receive_preson_phone_num, "field 'tvReceivePresonPhoneNum'");
		target.ivToMap = finder.castView(finder.findRequiredView(source, R.id.iv_to_map, "field 'ivToMap'"), R.id.iv_to_map, "field 'ivToMap'");
		target.tvDistance = finder.castView(finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'"), R.id.tv_distance, "field 'tvDistance'");
		target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
		target.tvOrderTime = finder.castView(finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
		target.tvDeliveriedTime = finder.castView(finder.findRequiredView(source, R.id.tv_deliveried_time, "field 'tvDeliveriedTime'"), R.id.tv_deliveried_time, "field 'tvDeliveriedTime'");
		target.tvMark = finder.castView(finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'"), R.id.tv_mark, "field 'tvMark'");
		target.clAddressInfo = finder.castView(finder.findRequiredView(source, R.id.cl_address_info, "field 'clAddressInfo'"), R.id.cl_address_info, "field 'clAddressInfo'");
		target.tvDeliveryWay = finder.castView(finder.findRequiredView(source, R.id.tv_delivery_way, "field 'tvDeliveryWay'"), R.id.tv_delivery_way, "field 'tvDeliveryWay'");
		target.tvDeliveryPersonName = finder.castView(finder.findRequiredView(source, R.id.tv_delivery_person_name, "field 'tvDeliveryPersonName'"), R.id.tv_delivery_person_name, "field 'tvDeliveryPersonName'");
		target.tvDeliveryPresonPhoneNum = finder.castView(finder.findRequiredView(source, R.id.tv_delivery_preson_phone_num, "field 'tvDeliveryPresonPhoneNum'"), R.id.tv_delivery_preson_phone_num, "field 'tvDeliveryPresonPhoneNum'");
		target.clDeliveryWay = finder.castView(finder.findRequiredView(source, R.id.cl_delivery_way, "field 'clDeliveryWay'"), R.id.cl_delivery_way, "field 'clDeliveryWay'");
		// The field name differs from its id, refresh. The description string records the field
		// name, so a missing view is reported under refreshLayout.
		target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'"), R.id.refresh, "field 'refreshLayout'");
		target.ivCustomerCall = finder.castView(finder.findRequiredView(source, R.id.iv_customer_call, "field 'ivCustomerCall'"), R.id.iv_customer_call, "field 'ivCustomerCall'");
		target.multiStateView = finder.castView(finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'"), R.id.multi_state_view, "field 'multiStateView'");
		// This id comes from com.renbevan.mapwrapper.R, not the app's R, yet it must still be
		// present in this layout.
		target.layout = finder.castView(finder.findRequiredView(source, com.renbevan.mapwrapper.R.id.layout, "field 'layout'"), com.renbevan.mapwrapper.R.id.layout, "field 'layout'");
		// tag8 and tag5 are the label TextViews that the activity relabels for pickup orders.
		target.tag8 = finder.castView(finder.findRequiredView(source, R.id.tag8, "field 'tag8'"), R.id.tag8, "field 'tag8'");
		target.tag5 = finder.castView(finder.findRequiredView(source, R.id.tag5, "field 'tag5'"), R.id.tag5, "field 'tag5'");
		// The caller must keep this unbinder and call unbind exactly once when the bindings are no
		// longer needed.
		return unbinder;
	}
	/**
	 * Hook for a subclass binder, which can return its own unbinder that also clears the
	 * subclass's extra fields.
	 */
	protected ViewUnbinder<T> createUnbinder(T target) {
		return new ViewUnbinder<>(target);
	}
	/**
	 * Holds the bound target and the three views that carry listeners. It is static, so it keeps
	 * no reference to the binder that created it.
	 */
	protected static class ViewUnbinder<T extends OrderDetailActivity> implements Unbinder {
		/**
		 * Non-null while bound. unbind sets it to null, and that is how a repeated call is
		 * detected.
		 */
		private T target;
		/**
		 * These three views are kept here rather than read back from the target, because the
		 * target's fields are set to null during unbind.
		 */
		View titleBackView;
		View orderStatusView;
		View questionView;
		protected ViewUnbinder(T target) {
			this.target = target;
		}

		/**
		 * Declared final so the once-only check cannot be skipped. Subclasses extend the protected
		 * unbind(T) instead.
		 */
		@Override
		public final void unbind() {
			// A second call finds target already null and throws instead of dereferencing it.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			// Cleared only after the fields are nulled, so the activity is not referenced from
			// here once unbinding is done.
			target = null;
		}
		/**
		 * Each listener is removed just before its field is nulled, so none of the three views can
		 * call back into the activity afterwards. After this returns, every field bound in bind is
		 * null, and the activity must not use any of them.
		 */
		protected void unbind(T target) {
			this.titleBackView.setOnClickListener(null);
			target.titleBack = null;
			target.leftIv = null;
			target.leftTv = null;
			target.titleName = null;
			target.rightTv = null;
			target.rightSecondTv = null;
			target.rightIv = null;
			target.llBottom = null;
			target.tvOrderNum = null;
			target.tvOrderStatusLabel = null;
			this.orderStatusView.setOnClickListener(null);
			target.clOrderStatus = null;
			target.tvGoodsCount = null;
			target.tvOrderId = null;
			target.llGoodsInfoContainer = null;
			target.llPriceInfoContainer = null;
			target.tvCustomerPay = null;
			this.questionView.setOnClickListener(null);
			target.ivQuestion = null;
			target.tvExpectIncome = null;
			target.tvPayWay = null;
			target.ivHuodao = null;
			target.clGoodsPriceInfo = null;
			target.groupReceiveInfo = null;
			target.tvReceivePersonName = null;
			target.tvReceivePresonPhoneNum = null;
			target.ivToMap = null;
			target.tvDistance = null;
			target.tvAddress = null;
			target.tvOrderTime = null;
			target.tvDeliveriedTime = null;
			target.tvMark = null;
			target.clAddressInfo = null;
			target.tvDeliveryWay = null;
			target.tvDeliveryPersonName = null;
			target.tvDeliveryPresonPhoneNum = null;
			target.clDeliveryWay = null;
			target.refreshLayout = null;
			target.ivCustomerCall = null;
			target.multiStateView = null;
			target.layout = null;
			target.tag8 = null;
			target.tag5 = null;
		}
	}
}
