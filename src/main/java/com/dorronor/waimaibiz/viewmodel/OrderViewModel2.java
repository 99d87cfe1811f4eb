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
import com.common.utils.LoadingTransformer;
import com.dorronor.waimaibiz.api.BizApi;
import com.dorronor.waimaibiz.api.RequestObserver;
import com.dorronor.waimaibiz.util.AppExtensionsKt;
import com.dorronor.waimaibiz.model.PageData;
import com.mirara.waimaibiz.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * View model for the merchant order screens: order lists, order state changes and code
 * verification, each reporting through its own LiveData field.
 */
public final class OrderViewModel2 extends BaseViewModel {
    private final BizApi apiService;

    private MutableLiveData<PageData<ArrayList<Item>>> pageData;

    private MutableLiveData<Boolean> refreshOrLoadMoreResult;

    private MutableLiveData<Boolean> operationResult;

    private MutableLiveData<Data> verifyCodeResult;

    public OrderViewModel2(Application application) {
        super(application);
        this.apiService = (BizApi) RetrofitClient.getRetrofit().create(BizApi.class);
        this.pageData = new MutableLiveData<>();
        this.refreshOrLoadMoreResult = new MutableLiveData<>();
        this.operationResult = new MutableLiveData<>();
        this.verifyCodeResult = new MutableLiveData<>();
    }

    // Sends an order operation; on error code "0" the given tip is shown, otherwise the server message.
    private final void doOperation(String param, String api, Context context, @StringRes int successTip) {
        Disposable disposable = (Disposable) this.apiService.handleWaiMaiOrder(param, api).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new LoadingTransformer<>(context, true))
                .subscribeWith(new RequestObserver<BaseResponse<String>>(true) {
            @Override
            public void onFailure(Throwable e) {
                OrderViewModel2.this.getOperationResult().setValue(Boolean.FALSE);
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                // A null response counts as a failed operation, and no toast is shown.
                if (response == null) {
                    OrderViewModel2.this.getOperationResult().setValue(Boolean.FALSE);
                } else {
                    // The result is true only for error "0"; a null error compares as false.
                    OrderViewModel2.this.getOperationResult().setValue("0".equals(response.error));
                    if ("0".equals(response.error)) {
                        Toast.makeText(OrderViewModel2.this.getContext(), successTip, Toast.LENGTH_SHORT).show();
                    } else {
                        // For any other error code, the server's message is shown instead of the
                        // success tip.
                        Toast.makeText(OrderViewModel2.this.getContext(), response.message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        AppExtensionsKt.registerViewModel(disposable, this);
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

    public final void dispatchOrder(String orderId, Context context) {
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

            Disposable disposable = (Disposable) this.apiService.getWaiMaiOrderList(param, "biz/waimai/order/yuding").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(new LoadingTransformer<>(context, true)).map(new ResponseCheck<>(false))
                    .subscribeWith(new RequestObserver<WaiMaiOrderListBean>(true) {
                @Override
                public void onFailure(Throwable e) {
                    // TRUE here means the load has ended, not that it succeeded; success and
                    // failure both post it, so a refresh or load-more indicator can stop either
                    // way.
                    OrderViewModel2.this.getRefreshOrLoadMoreResult().setValue(Boolean.TRUE);
                }

                @Override
                public void onSuccess(WaiMaiOrderListBean bean) {
                    OrderViewModel2.this.getRefreshOrLoadMoreResult().setValue(Boolean.TRUE);
                    if (bean != null) {
                        // The requested page number travels with the items so the observer can
                        // tell which page they belong to.
                        OrderViewModel2.this.getPageData().setValue(new PageData<>(page, bean.getItems()));
                    }
                }
            });
            AppExtensionsKt.registerViewModel(disposable, this);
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
            BizApi service = this.apiService;
            String param = jsonObject.toString();

            // DefaultImpls with mask 2 makes the interface's default value fill the second
            // argument, so only param is supplied here; verifyCode uses the same form.
            Disposable disposable = (Disposable) BizApi.DefaultImpls.getWaiMaiOrderList$default(service, param, null, 2, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(new LoadingTransformer<>(context, true)).map(new ResponseCheck<>(false))
                    .subscribeWith(new RequestObserver<WaiMaiOrderListBean>(true) {
                @Override
                public void onFailure(Throwable e) {
                    OrderViewModel2.this.getRefreshOrLoadMoreResult().setValue(Boolean.TRUE);
                }

                @Override
                public void onSuccess(WaiMaiOrderListBean bean) {
                    OrderViewModel2.this.getRefreshOrLoadMoreResult().setValue(Boolean.TRUE);
                    if (bean != null) {
                        OrderViewModel2.this.getPageData().setValue(new PageData<>(page, bean.getItems()));
                        // The count map is passed on only when it is present and non-empty;
                        // otherwise nothing is sent.
                        if (bean.getCount_obj() != null) {
                            Map countObj = bean.getCount_obj();
                            if (!countObj.isEmpty()) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(bean.getCount_obj());
                            }
                        }
                    }
                }
            });
            AppExtensionsKt.registerViewModel(disposable, this);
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

    public final void refundOrder(String orderId, String reason, Context context) {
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
            BizApi service = this.apiService;
            String param = jsonObject.toString();

            Disposable disposable = (Disposable) BizApi.DefaultImpls.getWaiMaiVerifyCode$default(service, param, null, 2, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(new LoadingTransformer<>(context, true)).map(new ResponseCheck<>(false))
                    .subscribeWith(new RequestObserver<Data>(true) {
                @Override
                public void onSuccess(Data data) {
                    // A null result is dropped, so observers of verifyCodeResult see no update.
                    if (data != null) {
                        OrderViewModel2.this.getVerifyCodeResult().setValue(data);
                    }
                }

                @Override
                public void onFailure(Throwable e) {}
            });
            AppExtensionsKt.registerViewModel(disposable, this);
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
