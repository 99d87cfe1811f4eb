package com.dorronor.waimaibiz.viewmodel;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.lifecycle.MutableLiveData;

import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.WaiMaiOrderListBean;
import com.biz.httputils.net.ResponseCheck;
import com.biz.httputils.net.RetrofitClient;
import com.dorronor.waimaibiz.api.ApiService;
import com.dorronor.waimaibiz.api.RequestObserver;
import com.dorronor.waimaibiz.util.AppExtensionsKt;
import com.dorronor.waimaibiz.model.PageData;
import com.mirara.waimaibiz.R;

import common.http.compose.LoadingTransformer;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * View model for the merchant order screens: order lists, order state changes and code
 * verification, each reporting through its own LiveData field.
 */
public final class OrderViewModel extends BaseViewModel {
    private final ApiService apiService;

    private MutableLiveData<PageData<ArrayList<Item>>> pageData;

    private MutableLiveData<Boolean> refreshOrLoadMoreResult;

    private MutableLiveData<Boolean> operationResult;

    private MutableLiveData<Data> verifyCodeResult;

    public OrderViewModel(Application application) {
        super(application);
        this.apiService = (ApiService) RetrofitClient.getRetrofit().g(ApiService.class);
        this.pageData = new MutableLiveData<>();
        this.refreshOrLoadMoreResult = new MutableLiveData<>();
        this.operationResult = new MutableLiveData<>();
        this.verifyCodeResult = new MutableLiveData<>();
    }

    // Sends an order operation; on error code "0" the given tip is shown, otherwise the server message.
    private final void doOperation(String param, String api, Context context, @StringRes int successTip) {
        e.a.u0.c disposable = (e.a.u0.c) this.apiService.requestOperation(param, api).q6(e.a.e1.b.d()).q4(e.a.s0.d.a.c())
                .C0(new LoadingTransformer<>(context, true))
                .s6(new RequestObserver<BaseResponse<String>>(true) {
            @Override
            public void onFailure(Throwable e) {
                OrderViewModel.this.getOperationResult().q(Boolean.FALSE);
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                // A null response counts as a failed operation, and no toast is shown.
                if (response == null) {
                    OrderViewModel.this.getOperationResult().q(Boolean.FALSE);
                } else {
                    // The result is true only for error "0"; a null error compares as false.
                    OrderViewModel.this.getOperationResult().q("0".equals(response.error));
                    if ("0".equals(response.error)) {
                        Toast.makeText(OrderViewModel.this.getContext(), successTip, Toast.LENGTH_SHORT).show();
                    } else {
                        // For any other error code, the server's message is shown instead of the
                        // success tip.
                        Toast.makeText(OrderViewModel.this.getContext(), response.message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        AppExtensionsKt.addTo(disposable, this);
    }

    /**
     * Replacing a LiveData field leaves observers attached to the old instance, and they will get
     * no further values.
     */
    public final void setVerifyCodeResult(MutableLiveData<Data> verifyCodeResult) {
        this.verifyCodeResult = verifyCodeResult;
    }

    public final void setOperationResult(MutableLiveData<Boolean> operationResult) {
        this.operationResult = operationResult;
    }

    public final void setPageData(MutableLiveData<PageData<ArrayList<Item>>> pageData) {
        this.pageData = pageData;
    }

    public final void setRefreshOrLoadMoreResult(MutableLiveData<Boolean> refreshOrLoadMoreResult) {
        this.refreshOrLoadMoreResult = refreshOrLoadMoreResult;
    }

    public final MutableLiveData<Boolean> getOperationResult() {
        return this.operationResult;
    }

    public final MutableLiveData<PageData<ArrayList<Item>>> getPageData() {
        return this.pageData;
    }

    public final MutableLiveData<Boolean> getRefreshOrLoadMoreResult() {
        return this.refreshOrLoadMoreResult;
    }

    public final MutableLiveData<Data> getVerifyCodeResult() {
        return this.verifyCodeResult;
    }

    public final void applyDelivery(String orderId, Context context) {
        // JSONObject.put declares the checked JSONException, which is why every request builder
        // wraps its body and rethrows through sneakyThrow.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", orderId);
            String param = jsonObject.toString();
            doOperation(param, "biz/waimai/order/apply_delivery", context, R.string.出餐成功);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void startDelivery(String orderId, Context context) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", orderId);
            String param = jsonObject.toString();
            doOperation(param, "biz/waimai/order/pei", context, R.string.开始配送);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void loadReservedOrders(Integer status, int page, String date, Context context) {
        try {
            JSONObject jsonObject = new JSONObject();
            // A null status leaves the key out of the request instead of sending a value.
            if (status != null) {
                jsonObject.put("status", status.intValue());
            }
            jsonObject.put("page", page);
            // A null date leaves the key out, because JSONObject.put removes a key when given
            // null.
            jsonObject.put("date", date);
            String param = jsonObject.toString();

            e.a.u0.c disposable = (e.a.u0.c) this.apiService.requestOrderList(param, "biz/waimai/order/yuding").q6(e.a.e1.b.d()).q4(e.a.s0.d.a.c())
                    .C0(new LoadingTransformer<>(context, true)).P3(new ResponseCheck<>(false))
                    .s6(new RequestObserver<WaiMaiOrderListBean>(true) {
                @Override
                public void onFailure(Throwable e) {
                    // TRUE here means the load has ended, not that it succeeded; success and
                    // failure both post it, so a refresh or load-more indicator can stop either
                    // way.
                    OrderViewModel.this.getRefreshOrLoadMoreResult().q(Boolean.TRUE);
                }

                @Override
                public void onSuccess(WaiMaiOrderListBean bean) {
                    OrderViewModel.this.getRefreshOrLoadMoreResult().q(Boolean.TRUE);
                    if (bean != null) {
                        // The requested page number travels with the items so the observer can
                        // tell which page they belong to.
                        OrderViewModel.this.getPageData().q(new PageData<>(page, bean.getItems()));
                    }
                }
            });
            AppExtensionsKt.addTo(disposable, this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void cancelOrder(String orderId, String reason, Context context) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", orderId);
            jsonObject.put("reason", reason);
            String param = jsonObject.toString();
            // Cancel sends the reason under "reason", unlike the refund calls.
            doOperation(param, "biz/waimai/order/cancel", context, R.string.弃单成功);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void completeDelivery(String orderId, Context context) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", orderId);
            String param = jsonObject.toString();
            doOperation(param, "biz/waimai/order/delivered", context, R.string.配送完成);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void loadOrders(int status, int page, Context context) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", status);
            jsonObject.put("page", page);
            ApiService service = this.apiService;
            String param = jsonObject.toString();

            // DefaultImpls with mask 2 makes the interface's default value fill the second
            // argument, so only param is supplied here; verifyCode uses the same form.
            e.a.u0.c disposable = (e.a.u0.c) ApiService.DefaultImpls.requestOrders(service, param, null, 2, null).q6(e.a.e1.b.d()).q4(e.a.s0.d.a.c())
                    .C0(new LoadingTransformer<>(context, true)).P3(new ResponseCheck<>(false))
                    .s6(new RequestObserver<WaiMaiOrderListBean>(true) {
                @Override
                public void onFailure(Throwable e) {
                    OrderViewModel.this.getRefreshOrLoadMoreResult().q(Boolean.TRUE);
                }

                @Override
                public void onSuccess(WaiMaiOrderListBean bean) {
                    OrderViewModel.this.getRefreshOrLoadMoreResult().q(Boolean.TRUE);
                    if (bean != null) {
                        OrderViewModel.this.getPageData().q(new PageData<>(page, bean.getItems()));
                        // The count map is passed on only when it is present and non-empty;
                        // otherwise nothing is sent.
                        if (bean.getCount_obj() != null) {
                            Map countObj = bean.getCount_obj();
                            if (!countObj.isEmpty()) {
                                org.greenrobot.eventbus.c.f().q(bean.getCount_obj());
                            }
                        }
                    }
                }
            });
            AppExtensionsKt.addTo(disposable, this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void acceptOrder(String orderId, Context context) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", orderId);
            String param = jsonObject.toString();
            doOperation(param, "biz/waimai/order/jiedan", context, R.string.接单成功);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void agreeRefund(String orderId, String reason, Context context) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", orderId);
            // The reason goes out under the key "reply", not "reason"; refuseRefund uses the same
            // key.
            jsonObject.put("reply", reason);
            String param = jsonObject.toString();
            doOperation(param, "biz/waimai/order/refund", context, R.string.退款成功);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void refuseRefund(String orderId, String reason, Context context) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", orderId);
            jsonObject.put("reply", reason);
            String param = jsonObject.toString();
            doOperation(param, "biz/waimai/order/refund_refused", context, R.string.拒绝成功);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void partRefund(String orderId, String pid, Context context) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", orderId);
            jsonObject.put("pid", pid);
            String param = jsonObject.toString();
            // Partial refunds show the same success tip as full refunds.
            doOperation(param, "biz/waimai/order/part_refund", context, R.string.退款成功);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void verifyCode(String code, Context context) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", code);
            ApiService service = this.apiService;
            String param = jsonObject.toString();

            e.a.u0.c disposable = (e.a.u0.c) ApiService.DefaultImpls.requestVerifyCode(service, param, null, 2, null).q6(e.a.e1.b.d()).q4(e.a.s0.d.a.c())
                    .C0(new LoadingTransformer<>(context, true)).P3(new ResponseCheck<>(false))
                    .s6(new RequestObserver<Data>(true) {
                @Override
                public void onSuccess(Data data) {
                    // A null result is dropped, so observers of verifyCodeResult see no update.
                    if (data != null) {
                        OrderViewModel.this.getVerifyCodeResult().q(data);
                    }
                }

                @Override
                public void onFailure(Throwable e) {}
            });
            AppExtensionsKt.addTo(disposable, this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, including a checked
        // JSONException, leaves here unchanged. The method never returns, and callers write "throw
        // sneakyThrow(...)" only so the compiler accepts the catch block as ending.
        throw (T) thrown;
    }
}
