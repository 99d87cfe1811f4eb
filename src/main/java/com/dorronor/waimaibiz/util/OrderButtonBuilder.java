/*
 * Turns one order Item into a list of action buttons for the merchant UI and runs the matching
 * OrderApi call when a button is clicked. setOrder stores the order, maps it to a STATUS_ code
 * through updateStatus, and rebuilds the button list from the server's show_btn flags; getStatus
 * and getButtons then return those results. Each click handler shows a progress indicator in
 * onStart, toasts the server message, asks the OrderRefreshListener to reload after a success, and
 * dismisses the indicator in onFinish. The Context is held weakly, so toasts, the indicator and
 * the tip dialog are skipped once it is gone.
 */
package com.dorronor.waimaibiz.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.dialog.AddTipDialog;
import com.mirara.waimaibiz.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class OrderButtonBuilder {

  /**
   * Means order_status "2", online_pay anything but "1", p_order_id "0" and refund_status "0".
   * updateStatus checks it before the awaiting-rider case.
   */
  public static final int STATUS_OFFLINE_PAID = 309;
  /**
   * order_status==-1
   */
  public static final int STATUS_CANCELLED = 291;
  /**
   * order_status == 0
   */
  public static final int STATUS_PENDING = 292;
  /**
   * order_status==2 && online_pay==1 && p_order_id==0 && refund_status == 0
   */
  public static final int STATUS_ONLINE_PAID = 293;
  /**
   * order_status==2 && online_pay==1 && p_order_id>0 && staff.staff_id==0 && refund_status== 0
   */
  public static final int STATUS_AWAITING_RIDER = 294;
  /**
   * order_status==2 && online_pay==1 && p_order_id>0 && staff.staff_id>0&&refund_status==0
   */
  public static final int STATUS_RIDER_ASSIGNED = 295;
  /**
   * order_status==2 && refund_status==1
   */
  public static final int STATUS_REFUND_REQUESTED = 296;
  /**
   * order_status==3 && refund_status==0;
   */
  public static final int STATUS_RECEIVED = 297;
  /**
   * order_status==3 && refund_status==1
   */
  public static final int STATUS_RECEIVED_REFUND_REQUESTED = 304;
  /**
   * order_status==4 && refund_status==0
   */
  public static final int STATUS_FINISHED = 305;
  /**
   * order_status==4 && refund_status==1
   */
  public static final int STATUS_FINISHED_REFUNDED = 306;
  /**
   * order_status==8
   */
  public static final int STATUS_ARCHIVED = 307;
  /**
   * refund_status==-1&&(order_status==2||order_status==3||order_status==4||order_status==0)
   */
  public static final int STATUS_REFUND_REJECTED = 308;

  /**
   * Held weakly so that a builder does not keep its Context alive. Every use reads it again and
   * checks it for null.
   */
  private WeakReference<Context> contextRef;

  /**
   * Stays 0, which matches no STATUS_ constant, until updateStatus hits a branch. An order
   * matching no branch resets it to 0.
   */
  private int status;

  /**
   * Set only through setOrder. Click handlers read it at click time rather than when the button is
   * built.
   */
  private Item order;

  private OrderRefreshListener refreshListener;

  /**
   * The same list is reused across rebuilds and getButtons returns it directly, so a caller
   * holding it sees it cleared and refilled on the next setOrder.
   */
  private ArrayList<ButtonItem> buttons = new ArrayList<>();

  public OrderButtonBuilder(Context context) {
    contextRef = new WeakReference<>(context);
  }

  /**
   * Sends the same cancel request as cancelOrderClick; only the button that triggers it is styled
   * differently.
   */
  private void abandonOrder(View view) {
    OrderApi.getInstance()
        .cancelOrder(order.order_id,
            new OrderApi.OrderActionCallback() {
              @Override
              public void onStart() {
                // onStart shows the progress indicator, and onActionDone in onFinish dismisses it.
                onActionSuccess();
              }

              @Override
              public void onSuccess(String message) {
                showToast(message);
                // A refresh is requested only after success; the failure path just shows the
                // message.
                notifyRefreshListener();
              }

              @Override
              public void onFailure(String message) {
                showToast(message);
              }

              @Override
              public void onFinish() {
                onActionDone();
              }
            });
  }

  private void showAddTipDialog(View view) {
    if (contextRef.get() == null) {
      return;
    }
    AddTipDialog dialog = new AddTipDialog(contextRef.get());
    StringBuilder stringBuilder = new StringBuilder(contextRef.get().getString(R.string.配送费));
    stringBuilder.append(CurrencyFormatter.getInstance().format(
        Utils2.toDouble(order.pei_amount) + Utils2.toDouble(order.tip)));
    // A separate tip note is appended only when the tip is above 0, so a tip of 0 shows the
    // combined amount alone.
    if (Utils2.toDouble(order.tip) > 0) {
      stringBuilder.append(contextRef.get().getString(R.string.tip_format,
          CurrencyFormatter.getInstance().formatAmount(order.tip)));
    }
    dialog.setPrice(stringBuilder
        .toString());
    // The value confirmed in the dialog is passed to submitTip, which sends it as the order's tip.
    dialog.setConfirmListener((view2, value) -> submitTip(view2, value));
    dialog.show();
  }

  private void acceptRefund(View view) {
    OrderApi.getInstance()
        .agreeOrder(order.order_id,
            new OrderApi.OrderActionCallback() {
              @Override
              public void onStart() {
                onActionSuccess();
              }

              @Override
              public void onSuccess(String message) {
                showToast(message);
                notifyRefreshListener();
              }

              @Override
              public void onFailure(String message) {
                showToast(message);
              }

              @Override
              public void onFinish() {
                onActionDone();
              }
            });
  }

  private void cancelDeliveryClick(View view) {
    OrderApi.getInstance()
        .cancelDelivery(order.order_id,
            new OrderApi.OrderActionCallback() {
              @Override
              public void onStart() {
                onActionSuccess();
              }

              @Override
              public void onSuccess(String message) {
                showToast(message);
                notifyRefreshListener();
              }

              @Override
              public void onFailure(String message) {
                showToast(message);
              }

              @Override
              public void onFinish() {
                onActionDone();
              }
            });
  }

  private void rejectRefund(View view) {
    OrderApi.getInstance()
        .refuseOrder(order.order_id,
            new OrderApi.OrderActionCallback() {
              @Override
              public void onStart() {
                onActionSuccess();
              }

              @Override
              public void onSuccess(String message) {
                showToast(message);
                notifyRefreshListener();
              }

              @Override
              public void onFailure(String message) {
                showToast(message);
              }

              @Override
              public void onFinish() {
                onActionDone();
              }
            });
  }


  private void acceptOrderClick(View view) {
    OrderApi.getInstance()
        .acceptOrder(order.order_id,
                new OrderApi.OrderActionCallback() {
                  @Override
                  public void onStart() {
                    onActionSuccess();
                  }

                  @Override
                  public void onSuccess(String message) {
                    showToast(message);
                    notifyRefreshListener();
                  }

                  @Override
                  public void onFailure(String message) {
                    showToast(message);
                  }

                  @Override
                  public void onFinish() {
                    onActionDone();
                  }
                });
  }

  private void applyDelivery(View view) {
    // Delivery is requested with tip "0", which passes OrderApi's non-empty tip check.
    OrderApi.getInstance()
        .setDeliveryPerson(order.order_id, "0",
            new OrderApi.OrderActionCallback() {
              @Override
              public void onStart() {
                onActionSuccess();
              }

              @Override
              public void onSuccess(String message) {
                showToast(message);
                notifyRefreshListener();
              }

              @Override
              public void onFailure(String message) {
                showToast(message);
              }

              @Override
              public void onFinish() {
                onActionDone();
              }
            });
  }

  private void cancelOrderClick(View view) {
    OrderApi.getInstance()
        .cancelOrder(order.order_id,
            new OrderApi.OrderActionCallback() {
              @Override
              public void onStart() {
                onActionSuccess();
              }

              @Override
              public void onSuccess(String message) {
                showToast(message);
                notifyRefreshListener();
              }

              @Override
              public void onFailure(String message) {
                showToast(message);
              }

              @Override
              public void onFinish() {
                onActionDone();
              }
            });
  }

  private void confirmDelivery(View view) {
    OrderApi.getInstance().confirmOrder(order.order_id,
        new OrderApi.OrderActionCallback() {
          @Override
          public void onStart() {
            onActionSuccess();
          }

          @Override
          public void onSuccess(String message) {
            showToast(message);
            notifyRefreshListener();
          }

          @Override
          public void onFailure(String message) {
            showToast(message);
          }

          @Override
          public void onFinish() {
            onActionDone();
          }
        });
  }

  private void submitTip(View view, Object value) {
    // A value that is not a String throws ClassCastException here. An empty string is rejected by
    // addTip through onFailure.
    OrderApi.getInstance().addTip(order.order_id, (String) value,
        new OrderApi.OrderActionCallback() {
          @Override
          public void onStart() {
            onActionSuccess();
          }

          @Override
          public void onSuccess(String message) {
            showToast(message);
            notifyRefreshListener();
          }

          @Override
          public void onFailure(String message) {
            showToast(message);
          }

          @Override
          public void onFinish() {
            onActionDone();
          }
        });
  }

  /**
   * With no listener set, the success toast is the only feedback the user gets.
   */
  private void notifyRefreshListener() {
    if (refreshListener != null) {
      refreshListener.onRefresh();
    }
  }

  /**
   * Called from each handler's onStart, before the request completes. It shows nothing if the
   * Context has been released.
   */
  private void onActionSuccess() {
    if (contextRef.get() == null) {
      return;
    }
    ProgressHelper.showProgress(contextRef.get());
  }

  private void showToast(String message) {
    if (contextRef.get() != null) {
      ToastUtils2.showToastText(contextRef.get(), message);
    }
  }

  /**
   * Builds the list only from show_btn, where a value of "1" enables a button; status is not
   * consulted. Buttons always come in the order checked below, so flags cancel=1 and jiedan=1 give
   * [cancel order, accept]. A null or empty map leaves the list empty.
   */
  private void buildButtons() {
    // Cleared first so that buttons from the previous order do not carry over.
    buttons.clear();
    HashMap<String, String> showBtn = order.show_btn;
    if (showBtn != null && !showBtn.isEmpty()) {
      if ("1".equals(showBtn.get("cancel"))) {
        buttons.add(createCancelOrderButton());
      }
      if ("1".equals(showBtn.get("jiedan"))) {
        buttons.add(createAcceptButton());
      }
      if ("1".equals(showBtn.get("setpei"))) {
        buttons.add(createApplyDeliveryButton());
      }
      if ("1".equals(showBtn.get("cancelpei"))) {
        buttons.add(createCancelDeliveryButton());
      }
      if ("1".equals(showBtn.get("setconfirm"))) {
        buttons.add(createConfirmDeliveryButton());
      }
      if ("1".equals(showBtn.get("addtip"))) {
        buttons.add(createAddTipButton());
      }
      if ("1".equals(showBtn.get("agree"))) {
        buttons.add(createAgreeRefundButton());
      }
      if ("1".equals(showBtn.get("refuse"))) {
        buttons.add(createRejectRefundButton());
      }
    }

  }

  /**
   * Branches are tested top to bottom and the first match wins. For example, order_status "2" with
   * refund_status "-1" fails every earlier "2" branch and reaches STATUS_REFUND_REJECTED.
   * order_status "0" is taken by the second branch whatever its refund_status is.
   */
  private void updateStatus() {
    if (order == null) {
      return;
    }
    status = 0;
    if ("-1".equals(order.order_status)) {
      status = STATUS_CANCELLED;
    } else if ("0".equals(order.order_status)) {
      status = STATUS_PENDING;
    } else if ("2".equals(order.order_status) && "1".equals(order.online_pay)
        && "0".equals(order.p_order_id) && "0".equals(order.refund_status)) {
      status = STATUS_ONLINE_PAID;
    } else if ("2".equals(order.order_status) && !"1".equals(order.online_pay)
        && "0".equals(order.p_order_id) && "0".equals(order.refund_status)) {
      // Any online_pay other than "1", null included, counts as offline here.
      status = STATUS_OFFLINE_PAID;
    } else if ("2".equals(order.order_status) && "1".equals(order.online_pay)
        && Utils2.toInteger(order.p_order_id) > 0 && order.staff != null
        && "0".equals(order.staff.staff_id) && "0".equals(order.refund_status)) {
      status = STATUS_AWAITING_RIDER;
    } else if ("2".equals(order.order_status) && "1".equals(order.online_pay)
        && Utils2.toInteger(order.p_order_id) > 0 && order.staff != null
        && Utils2.toInteger(order.staff.staff_id) > 0
        && "0".equals(order.refund_status)) {
      status = STATUS_RIDER_ASSIGNED;
    } else if ("2".equals(order.order_status) && "1".equals(order.refund_status)) {
      status = STATUS_REFUND_REQUESTED;
    } else if ("3".equals(order.order_status) && "0".equals(order.refund_status)) {
      status = STATUS_RECEIVED;
    } else if ("3".equals(order.order_status) && "1".equals(order.refund_status)) {
      status = STATUS_RECEIVED_REFUND_REQUESTED;
    } else if ("4".equals(order.order_status) && "0".equals(order.refund_status)) {
      status = STATUS_FINISHED;
    } else if ("4".equals(order.order_status) && "1".equals(order.refund_status)) {
      status = STATUS_FINISHED_REFUNDED;
    } else if ("8".equals(order.order_status)) {
      status = STATUS_ARCHIVED;
    } else if ("-1".equals(order.refund_status) && ("2".equals(order.order_status)
        || "3".equals(order.order_status)
        || "4".equals(order.order_status)
        || "0".equals(order.order_status))) {
      status = STATUS_REFUND_REJECTED;
    }
  }

  /**
   * Like the other add helpers below, this appends a fixed set of buttons to the current list
   * without clearing it and without reading show_btn.
   */
  private void addCancelButton() {
    ButtonItem cancelButton = createCancelOrderButton();
    buttons.add(cancelButton);
  }

  private void addRefundButtons() {
    ButtonItem buttonCancel = createCancelOrderButton();
    ButtonItem buttonReject = createRejectRefundButton();
    ButtonItem buttonAgree = createAgreeRefundButton();
    buttons.add(buttonCancel);
    buttons.add(buttonReject);
    buttons.add(buttonAgree);
  }

  private void addCancelOnlyButton() {
    ButtonItem buttonCancel = createCancelOrderButton();
    buttons.add(buttonCancel);
  }

  /**
   * Appends cancel order, cancel delivery and add tip, in that order.
   */
  private void addCancelDeliveryButtons() {
    ButtonItem buttonCancel = createCancelOrderButton();
    ButtonItem buttonDelivery = createCancelDeliveryButton();
    ButtonItem buttonTip = createAddTipButton();
    buttons.add(buttonCancel);
    buttons.add(buttonDelivery);
    buttons.add(buttonTip);
  }

  /**
   * Appends cancel order, apply delivery and confirm delivery, in that order.
   */
  private void addDeliveryButtons() {
    ButtonItem buttonCancel = createCancelOrderButton();
    ButtonItem buttonDelivery = createApplyDeliveryButton();
    ButtonItem buttonConfirm = createConfirmDeliveryButton();
    buttons.add(buttonCancel);
    buttons.add(buttonDelivery);
    buttons.add(buttonConfirm);
  }

  private void addCancelAndConfirmButtons() {
    ButtonItem buttonCancel = createCancelOrderButton();
    ButtonItem buttonConfirm = createConfirmDeliveryButton();
    buttons.add(buttonCancel);
    buttons.add(buttonConfirm);
  }

  private void addCancelButtonForStatus() {
    ButtonItem buttonCancel = createCancelOrderButton();
    buttons.add(buttonCancel);
  }

  private void addCancelButtonForDone() {
    ButtonItem buttonCancel = createCancelOrderButton();
    buttons.add(buttonCancel);
  }

  private void addRefundDecisionButtons() {
    ButtonItem buttonCancel = createCancelOrderButton();
    ButtonItem buttonReject = createRejectRefundButton();
    ButtonItem buttonAgree = createAgreeRefundButton();
    buttons.add(buttonCancel);
    buttons.add(buttonReject);
    buttons.add(buttonAgree);
  }

  private void addRefundRequestButtons() {
    ButtonItem buttonCancel = createCancelOrderButton();
    ButtonItem buttonReject = createRejectRefundButton();
    ButtonItem buttonAgree = createAgreeRefundButton();
    buttons.add(buttonCancel);
    buttons.add(buttonReject);
    buttons.add(buttonAgree);
  }

  /**
   * The abandon button issues the same cancel request as the cancel-order button, with its own
   * text, grey color and background. It is followed by the accept button.
   */
  private void addAbandonButtons() {
    ButtonItem abandonButton = new ButtonItem();
    abandonButton.textRes = R.string.弃单;
    abandonButton.textColor = Color.parseColor("#666666");
    abandonButton.iconRes = R.drawable.bg_btn_qidan;
    abandonButton.onClickListener = (View view) -> abandonOrder(view);

    ButtonItem acceptButton = createAcceptButton();

    buttons.add(abandonButton);
    buttons.add(acceptButton);
  }

  /**
   * Dismisses without needing a Context, so it still runs if the Context was released after
   * onStart.
   */
  private void onActionDone() {
    ProgressHelper.dismissProgress();
  }

  /**
   * Each factory returns a new ButtonItem whose listener calls back into this builder. The handler
   * reads the order when clicked, so a button taken from an earlier list acts on whatever order is
   * current then.
   */
  @NonNull
  private ButtonItem createAddTipButton() {
    ButtonItem addTipButton = new ButtonItem();
    addTipButton.textRes = R.string.追加小费2;
    addTipButton.textColor = Color.WHITE;
    addTipButton.iconRes = R.drawable.bg_btn_jiedan;
    addTipButton.onClickListener = view -> showAddTipDialog(view);
    return addTipButton;
  }

  @NonNull
  private ButtonItem createAgreeRefundButton() {
    ButtonItem agreeRefundButton = new ButtonItem();
    agreeRefundButton.textRes = R.string.同意退款;
    agreeRefundButton.textColor = Color.WHITE;
    agreeRefundButton.iconRes = R.drawable.bg_btn_jiedan;
    agreeRefundButton.onClickListener = view -> acceptRefund(view);
    return agreeRefundButton;
  }

  private ButtonItem createCancelDeliveryButton() {
    ButtonItem buttonDelivery = new ButtonItem();
    buttonDelivery.textRes = R.string.取消配送;
    buttonDelivery.textColor = Color.parseColor("#999999");
    buttonDelivery.iconRes = R.drawable.bg_btn_peisong;
    buttonDelivery.onClickListener = view -> cancelDeliveryClick(view);
    return buttonDelivery;
  }

  @NonNull
  private ButtonItem createRejectRefundButton() {
    ButtonItem rejectRefundButton = new ButtonItem();
    rejectRefundButton.textRes = R.string.拒绝退款;
    rejectRefundButton.textColor = Color.parseColor("#999999");
    rejectRefundButton.iconRes = R.drawable.bg_btn_peisong;
    rejectRefundButton.onClickListener = view -> rejectRefund(view);
    return rejectRefundButton;
  }

  @NonNull
  private ButtonItem createAcceptButton() {
    ButtonItem acceptButton = new ButtonItem();
    acceptButton.textRes = R.string.接单;
    acceptButton.textColor = Color.WHITE;
    acceptButton.iconRes = R.drawable.bg_btn_jiedan;
    acceptButton.onClickListener = view -> acceptOrderClick(view);
    return acceptButton;
  }

  @NonNull
  private ButtonItem createApplyDeliveryButton() {
    ButtonItem applyDeliveryButton = new ButtonItem();
    applyDeliveryButton.textRes = R.string.申请配送;
    applyDeliveryButton.textColor = Color.parseColor("#999999");
    applyDeliveryButton.iconRes = R.drawable.bg_btn_peisong;
    applyDeliveryButton.onClickListener = view -> applyDelivery(view);
    return applyDeliveryButton;
  }

  @NonNull
  private ButtonItem createCancelOrderButton() {
    ButtonItem cancelOrderButton = new ButtonItem();
    cancelOrderButton.textRes = R.string.取消订单;
    cancelOrderButton.textColor = Color.parseColor("#999999");
    cancelOrderButton.iconRes = R.drawable.bg_btn_peisong;
    cancelOrderButton.onClickListener = view -> cancelOrderClick(view);
    return cancelOrderButton;
  }

  @NonNull
  private ButtonItem createConfirmDeliveryButton() {
    ButtonItem confirmDeliveryButton = new ButtonItem();
    confirmDeliveryButton.textRes = R.string.确认送达;
    confirmDeliveryButton.textColor = Color.WHITE;
    confirmDeliveryButton.iconRes = R.drawable.bg_btn_jiedan;
    confirmDeliveryButton.onClickListener = view -> confirmDelivery(view);
    return confirmDeliveryButton;
  }

  /**
   * Can be set before or after setOrder; it is read only when an action succeeds.
   */
  public void setRefreshListener(OrderRefreshListener refreshListener) {
    this.refreshListener = refreshListener;
  }

  public void setOrder(Item order) {
    // An order that equals the stored one replaces it without recomputing status or buttons, so
    // Item.equals decides whether a rebuild happens. Without an equals override, only the same
    // instance counts as equal.
    if (this.order != null && this.order.equals(order)) {
      this.order = order;
      return;
    }
    this.order = order;
    updateStatus();
    buildButtons();
  }

  /**
   * Returns 0 before any order is set or when the order matched no branch.
   */
  public int getStatus() {
    return status;
  }

  public ArrayList<ButtonItem> getButtons() {
    return buttons;
  }

  /**
   * A plain mutable holder for the UI to render. Every factory fills all four fields.
   */
  public static class ButtonItem {

    @ColorInt
    public int textColor;
    public @DrawableRes
    int iconRes;
    @StringRes
    public int textRes;

    public View.OnClickListener onClickListener;

  }

  /**
   * Called after each successful action, so the owner can load the order again and pass it back
   * through setOrder.
   */
  public interface OrderRefreshListener {

    void onRefresh();
  }
}
