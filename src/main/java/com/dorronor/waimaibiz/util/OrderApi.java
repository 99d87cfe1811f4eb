/*
 * Wraps the backend's order endpoints behind one shared instance, posting a JSON body through
 * HttpRequestUtil to a relative path for each call. Query methods report through
 * OrderQueryCallback and hand back the whole BizResponse. Action methods check their arguments,
 * build the body and then go through postOrderAction, which reports through OrderActionCallback
 * with only the response message. In both paths a response whose error field is the string "0"
 * counts as success. Any other error value, and any transport failure, becomes an error message
 * for the caller. The class keeps no per-request state; its one field is the shared instance.
 */
package com.dorronor.waimaibiz.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderApi {

  /**
   * Created eagerly when the class loads; the private constructor keeps it the only instance.
   */
  private static OrderApi instance = new OrderApi();

  private OrderApi() {
  }

  public static OrderApi getInstance() {
    return instance;
  }

  /**
   * 获取订单详情
   */
  public void fetchOrderDetail(@NonNull String orderId, @NonNull OrderQueryCallback callback) {
    // TextUtils.isEmpty treats null and "" alike, so both are rejected synchronously on the
    // caller's thread and no request is sent.
    if (TextUtils.isEmpty(orderId)) {
      callback.onError("\u8ba2\u5355Id\u4e0d\u80fd\u4e3a\u7a7a");
      return;
    }
    JSONObject object = new JSONObject();
    // In this method a JSONException is only logged, and the request still goes out with whatever
    // the object holds. The action methods instead stop and report the exception.
    try {
      object.put("order_id", orderId);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // For orderId "123" the body sent is {"order_id":"123"}.
    HttpRequestUtil.httpRequest("biz/other/order/detail", object.toString(),
        new HttpRequestCallback() {
          @Override
          public void onSuccess(BizResponse response) {
            // The base class handling runs before the result is checked and forwarded.
            super.onSuccess(response);
            // The comparison is written against the literal, so a null error field falls to the
            // else branch and response.message is reported as the error.
            if ("0".equals(response.error)) {
              callback.onSuccess(response);
            } else {
              callback.onError(response.message);
            }
          }

          @Override
          public void onFailure(int code, String message) {
            super.onFailure(code, message);
            // Only the message is forwarded; the numeric code is dropped.
            callback.onError(message);
          }
        });
  }

  /**
   * 商家接单
   */
  public void acceptOrder(@NonNull String orderId, @NonNull OrderActionCallback callback) {
    // Validation failures call only onFailure, without onStart or onFinish, so no progress
    // indicator is ever opened for them.
    if (TextUtils.isEmpty(orderId)) {
      callback.onFailure("\u8ba2\u5355ID\u4e0d\u53ef\u4ee5\u4e3a\u7a7a");
      return;
    }
    JSONObject object = new JSONObject();
    try {
      object.put("order_id", orderId);
    } catch (JSONException e) {
      e.printStackTrace();
      // A body that cannot be built ends the action before onStart, so no onFinish follows, as
      // with validation.
      callback.onFailure("\u7a0b\u5e8f\u51fa\u9519");
      return;
    }
    // Arguments go in as callback, body, path, which is not the order HttpRequestUtil.httpRequest
    // takes them in.
    postOrderAction(callback, object.toString(), "biz/other/order/jiedan");
  }

  /**
   * 商家取消订单
   */
  public void cancelOrder(@NonNull String orderId, @NonNull OrderActionCallback callback) {
    if (TextUtils.isEmpty(orderId)) {
      callback.onFailure("\u8ba2\u5355ID\u4e0d\u53ef\u4ee5\u4e3a\u7a7a");
      return;
    }
    JSONObject object = new JSONObject();
    try {
      object.put("order_id", orderId);
    } catch (JSONException e) {
      e.printStackTrace();
      callback.onFailure("\u7a0b\u5e8f\u51fa\u9519");
      return;
    }
    postOrderAction(callback, object.toString(), "biz/other/order/cancel");
  }

  /**
   * 商家给配送员加小费
   */
  public void addTip(@NonNull String orderId, @NonNull String tip, @NonNull OrderActionCallback callback) {
    if (TextUtils.isEmpty(orderId)) {
      callback.onFailure("\u8ba2\u5355ID\u4e0d\u53ef\u4ee5\u4e3a\u7a7a");
      return;
    }
    // Only emptiness is checked; the tip string is passed through as given, with no numeric
    // parsing here.
    if (TextUtils.isEmpty(tip)) {
      callback.onFailure("\u5c0f\u8d39\u4e0d\u53ef\u4ee5\u4e3a\u7a7a");
      return;
    }
    JSONObject object = new JSONObject();
    try {
      object.put("order_id", orderId);
      object.put("tip", tip);
    } catch (JSONException e) {
      e.printStackTrace();
      callback.onFailure("\u7a0b\u5e8f\u51fa\u9519");
      return;
    }
    postOrderAction(callback, object.toString(), "biz/other/order/addtip");
  }

  /**
   * 同意退款
   */
  public void agreeOrder(@NonNull String orderId, @NonNull OrderActionCallback callback) {
    if (TextUtils.isEmpty(orderId)) {
      callback.onFailure("\u8ba2\u5355ID\u4e0d\u53ef\u4ee5\u4e3a\u7a7a");
      return;
    }
    JSONObject object = new JSONObject();
    try {
      object.put("order_id", orderId);
    } catch (JSONException e) {
      e.printStackTrace();
      callback.onFailure("\u7a0b\u5e8f\u51fa\u9519");
      return;
    }
    postOrderAction(callback, object.toString(), "biz/other/order/agree");
  }

  /**
   * 申请配送
   */
  public void setDeliveryPerson(@NonNull String orderId, @NonNull String tip,
      @NonNull OrderActionCallback callback) {
    if (TextUtils.isEmpty(orderId)) {
      callback.onFailure("\u8ba2\u5355ID\u4e0d\u53ef\u4ee5\u4e3a\u7a7a");
      return;
    }
    // Callers must pass a non-empty tip even when they want none; OrderButtonBuilder passes "0".
    if (TextUtils.isEmpty(tip)) {
      callback.onFailure("\u5c0f\u8d39\u4e0d\u53ef\u4ee5\u4e3a\u7a7a");
      return;
    }
    JSONObject object = new JSONObject();
    try {
      object.put("order_id", orderId);
      object.put("tip", tip);
    } catch (JSONException e) {
      e.printStackTrace();
      callback.onFailure("\u7a0b\u5e8f\u51fa\u9519");
      return;
    }
    postOrderAction(callback, object.toString(), "biz/other/order/setpei");
  }

  /**
   * 确认送达
   */
  public void confirmOrder(@NonNull String orderId, @NonNull OrderActionCallback callback) {
    if (TextUtils.isEmpty(orderId)) {
      callback.onFailure("\u8ba2\u5355ID\u4e0d\u53ef\u4ee5\u4e3a\u7a7a");
      return;
    }
    JSONObject object = new JSONObject();
    try {
      object.put("order_id", orderId);
    } catch (JSONException e) {
      e.printStackTrace();
      callback.onFailure("\u7a0b\u5e8f\u51fa\u9519");
      return;
    }
    postOrderAction(callback, object.toString(), "biz/other/order/setconfirm");
  }

  /**
   * 拒绝退款
   */
  public void refuseOrder(@NonNull String orderId, @NonNull OrderActionCallback callback) {
    if (TextUtils.isEmpty(orderId)) {
      callback.onFailure("\u8ba2\u5355ID\u4e0d\u53ef\u4ee5\u4e3a\u7a7a");
      return;
    }
    JSONObject object = new JSONObject();
    try {
      object.put("order_id", orderId);
    } catch (JSONException e) {
      e.printStackTrace();
      callback.onFailure("\u7a0b\u5e8f\u51fa\u9519");
      return;
    }
    postOrderAction(callback, object.toString(), "biz/other/order/refuse");
  }

  /**
   * 发单
   */
  public void dispatchOrder(@NonNull String orderId, @NonNull OrderActionCallback callback) {
    if (TextUtils.isEmpty(orderId)) {
      callback.onFailure("\u8ba2\u5355ID\u4e0d\u53ef\u4ee5\u4e3a\u7a7a");
      return;
    }
    // In this method the bare order id is sent as the body, with no JSON object around it.
    postOrderAction(callback, orderId, "biz/other/order/fadan");
  }

  public void cancelDelivery(@NonNull String orderId, @NonNull OrderActionCallback callback) {
    if (TextUtils.isEmpty(orderId)) {
      callback.onFailure("\u8ba2\u5355ID\u4e0d\u53ef\u4ee5\u4e3a\u7a7a");
      return;
    }
    JSONObject object = new JSONObject();
    try {
      object.put("order_id", orderId);
    } catch (JSONException e) {
      e.printStackTrace();
      callback.onFailure("\u7a0b\u5e8f\u51fa\u9519");
      return;
    }
    postOrderAction(callback, object.toString(), "biz/other/order/cancelpei");
  }

  /**
   * Sends an empty body and checks success and failure the same way fetchOrderDetail does.
   */
  public void fetchMinDelivery(@NonNull OrderQueryCallback callback) {
    HttpRequestUtil.httpRequest("biz/other/order/get_minpei", "", new HttpRequestCallback() {
      @Override
      public void onSuccess(BizResponse response) {
        super.onSuccess(response);
        if ("0".equals(response.error)) {
          callback.onSuccess(response);
        } else {
          callback.onError(response.message);
        }
      }

      @Override
      public void onFailure(int code, String message) {
        super.onFailure(code, message);
        callback.onError(message);
      }
    });
  }

  /**
   * Shared path for every action. onStart runs synchronously before the request, then exactly one
   * of onSuccess or onFailure, then onFinish. Callers rely on onFinish to close whatever onStart
   * opened.
   */
  private void postOrderAction(@NonNull OrderActionCallback callback, String jsonString, String url) {
    callback.onStart();
    HttpRequestUtil.httpRequest(url, jsonString, new HttpRequestCallback() {
      @Override
      public void onSuccess(BizResponse response) {
        super.onSuccess(response);
        if ("0".equals(response.error)) {
          // On success the caller receives only response.message; the rest of the response is not
          // passed on.
          callback.onSuccess(response.message);
        } else {
          callback.onFailure(response.message);
        }
        // onFinish is called after the result callback, so a refresh started in onSuccess begins
        // while the progress indicator is still shown.
        callback.onFinish();
      }

      @Override
      public void onFailure(int code, String message) {
        super.onFailure(code, message);
        callback.onFailure(message);
        callback.onFinish();
      }
    });
  }


  /**
   * Call order is onStart, one of onSuccess or onFailure, then onFinish. Input validation
   * failures are the exception: they call onFailure alone.
   */
  public interface OrderActionCallback {

    void onStart();

    void onFailure(String message);

    void onFinish();

    void onSuccess(String message);
  }

  /**
   * Used by the read-only calls. Unlike OrderActionCallback it has no start or finish
   * notifications, and on success it receives the full BizResponse.
   */
  public interface OrderQueryCallback {

    void onError(String message);

    void onSuccess(BizResponse bizResponse);
  }
}
