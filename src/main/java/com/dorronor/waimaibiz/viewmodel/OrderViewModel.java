package com.dorronor.waimaibiz.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.lifecycle.MutableLiveData;

import com.biz.httputils.mode.BaseItems;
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

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * View model for the merchant order screens: order lists, order state changes and code
 * verification, each reporting through its own LiveData field.
 */
public final class OrderViewModel extends BaseViewModel {

    private final BizApi apiService;

    @NotNull
    private MutableLiveData<PageData<ArrayList<Item>>> pageData;

    @NotNull
    private MutableLiveData<Boolean> refreshOrLoadMoreResult;

    @NotNull
    private MutableLiveData<Boolean> operationResult;

    private MutableLiveData<Data> verifyCodeResult;

    final class HistoryObserver extends RequestObserver<BaseItems<Item>> {
        private final int page;

        HistoryObserver(boolean showError, int page) {
            super(showError);
            this.page = page;
        }

        @Override
        public void onFailure(@Nullable Throwable throwable) {
            OrderViewModel.this.getRefreshOrLoadMoreResult().setValue(Boolean.TRUE);
        }

        @Override
        public void onSuccess(@Nullable BaseItems<Item> baseItems) {
            OrderViewModel.this.getRefreshOrLoadMoreResult().setValue(Boolean.TRUE);
            if (baseItems != null) {
                MutableLiveData<PageData<ArrayList<Item>>> liveData = OrderViewModel.this.getPageData();
                int currentPage = this.page;
                ArrayList<Item> items = baseItems.getItems();
                Intrinsics.checkNotNullExpressionValue(items, "it.items");
                liveData.setValue(new PageData<>(currentPage, items));
            }
        }
    }

    final class OperationObserver extends RequestObserver<BaseResponse<String>> {
        private final int successTip;

        OperationObserver(boolean showError, int successTip) {
            super(showError);
            this.successTip = successTip;
        }

        @Override
        public void onFailure(@Nullable Throwable throwable) {
            OrderViewModel.this.getOperationResult().setValue(Boolean.FALSE);
        }

        @Override
        public void onSuccess(@Nullable BaseResponse<String> baseResponse) {
            if (baseResponse == null) {
                OrderViewModel.this.getOperationResult().setValue(Boolean.FALSE);
                return;
            }
            OrderViewModel.this.getOperationResult().setValue(Boolean.valueOf(Intrinsics.areEqual("0", baseResponse.error)));
            if (Intrinsics.areEqual("0", baseResponse.error)) {
                Toast.makeText(OrderViewModel.this.getContext(), this.successTip, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(OrderViewModel.this.getContext(), baseResponse.message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public OrderViewModel(@NotNull Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Object service = RetrofitClient.getRetrofit().create(BizApi.class);
        Intrinsics.checkNotNullExpressionValue(service, "RetrofitClient.getRetrof…e(ApiService::class.java)");
        this.apiService = (BizApi) service;
        this.pageData = new MutableLiveData<>();
        this.refreshOrLoadMoreResult = new MutableLiveData<>();
        this.operationResult = new MutableLiveData<>();
        this.verifyCodeResult = new MutableLiveData<>();
    }

    private final void requestOperation(String param, String api, Context context, @StringRes int successTip) {
        Disposable subscriber = this.apiService.handleWaiMaiOrder(param, api).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(new LoadingTransformer<>(context, true)).subscribeWith(new OperationObserver(true, successTip));
        Intrinsics.checkNotNullExpressionValue(subscriber, "apiService.requestTangSh…    }\n\n                })");
        AppExtensionsKt.registerViewModel(subscriber, this);
    }

    // Bit 0x40 of the mask marks the context argument as omitted.
    public static void requestHistoryOrders$default(OrderViewModel viewModel, int page, Integer status, String orderType,
            String startTime, String endTime, String search, Context context, int mask, Object marker) {
        if ((mask & 0x40) != 0) {
            context = null;
        }
        viewModel.requestHistoryOrders(page, status, orderType, startTime, endTime, search, context);
    }

    // Bit 4 of the mask marks the context argument as omitted.
    public static void partRefund$default(OrderViewModel viewModel, String orderId, String pid, Context context, int mask, Object marker) {
        if ((mask & 4) != 0) {
            context = null;
        }
        viewModel.partRefund(orderId, pid, context);
    }

    public final void setOperationResult(@NotNull MutableLiveData<Boolean> operationResult) {
        Intrinsics.checkNotNullParameter(operationResult, "<set-?>");
        this.operationResult = operationResult;
    }

    @NotNull
    public final MutableLiveData<Boolean> getOperationResult() {
        return this.operationResult;
    }

    @NotNull
    public final MutableLiveData<Boolean> getRefreshOrLoadMoreResult() {
        return this.refreshOrLoadMoreResult;
    }

    @NotNull
    public final MutableLiveData<PageData<ArrayList<Item>>> getPageData() {
        return this.pageData;
    }

    public final void setRefreshOrLoadMoreResult(@NotNull MutableLiveData<Boolean> refreshOrLoadMoreResult) {
        Intrinsics.checkNotNullParameter(refreshOrLoadMoreResult, "<set-?>");
        this.refreshOrLoadMoreResult = refreshOrLoadMoreResult;
    }

    public final void setPageData(@NotNull MutableLiveData<PageData<ArrayList<Item>>> pageData) {
        Intrinsics.checkNotNullParameter(pageData, "<set-?>");
        this.pageData = pageData;
    }

    public final void requestHistoryOrders(int page, @Nullable Integer status, @Nullable String orderType, @Nullable String startTime,
            @Nullable String endTime, @Nullable String search, @Nullable Context context) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("page", page);
            if (status != null) {
                jSONObject.put("status", status.intValue());
            }
            if (orderType != null) {
                jSONObject.put("from", orderType);
            }
            // The date range is only sent when both ends are given.
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                JSONArray dateline = new JSONArray();
                dateline.put(startTime);
                dateline.put(endTime);
                jSONObject.put("dateline", dateline);
            }
            if (search != null) {
                jSONObject.put("search", search);
            }
            String jSONObject2 = jSONObject.toString();
            Intrinsics.checkNotNullExpressionValue(jSONObject2, "jsonObject.toString()");
            Disposable subscriber = (Disposable) BizApi.DefaultImpls.getHistoryOrderList$default(this.apiService, jSONObject2, null, 2, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(new LoadingTransformer<>(context, true)).map(new ResponseCheck<>(false)).subscribeWith(new HistoryObserver(true, page));
            Intrinsics.checkNotNullExpressionValue(subscriber, "apiService.requestHistor…    }\n\n                })");
            AppExtensionsKt.registerViewModel(subscriber, this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void partRefund(@NotNull String orderId, @NotNull String pid, @Nullable Context context) {
        try {
            Intrinsics.checkNotNullParameter(orderId, "orderId");
            Intrinsics.checkNotNullParameter(pid, "pid");
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("order_id", orderId);
            jSONObject.put("pid", pid);
            String jSONObject2 = jSONObject.toString();
            Intrinsics.checkNotNullExpressionValue(jSONObject2, "jsonObject.toString()");
            // Partial refunds show the same success tip as full refunds.
            requestOperation(jSONObject2, "biz/waimai/order/part_refund", context, R.string.退款成功);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Sends an order operation; on error code "0" the given tip is shown, otherwise the server message.
    private final void doOperation(String param, String api, Context context, @StringRes int successTip) {
        Disposable disposable = this.apiService.handleWaiMaiOrder(param, api).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new LoadingTransformer<>(context, true))
                .subscribeWith(new RequestObserver<BaseResponse<String>>(true) {
            @Override
            public void onFailure(Throwable e) {
                OrderViewModel.this.getOperationResult().setValue(Boolean.FALSE);
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                // A null response counts as a failed operation, and no toast is shown.
                if (response == null) {
                    OrderViewModel.this.getOperationResult().setValue(Boolean.FALSE);
                } else {
                    // The result is true only for error "0"; a null error compares as false.
                    OrderViewModel.this.getOperationResult().setValue("0".equals(response.error));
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
        AppExtensionsKt.registerViewModel(disposable, this);
    }

    /**
     * Replacing a LiveData field leaves observers attached to the old instance, and they will get
     * no further values.
     */
    public final void setVerifyCodeResult(MutableLiveData<Data> verifyCodeResult) {
        this.verifyCodeResult = verifyCodeResult;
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

            Disposable disposable = this.apiService.getWaiMaiOrderList(param, "biz/waimai/order/yuding").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(new LoadingTransformer<>(context, true)).map(new ResponseCheck<>(false))
                    .subscribeWith(new RequestObserver<WaiMaiOrderListBean>(true) {
                @Override
                public void onFailure(Throwable e) {
                    // TRUE here means the load has ended, not that it succeeded; success and
                    // failure both post it, so a refresh or load-more indicator can stop either
                    // way.
                    OrderViewModel.this.getRefreshOrLoadMoreResult().setValue(Boolean.TRUE);
                }

                @Override
                public void onSuccess(WaiMaiOrderListBean bean) {
                    OrderViewModel.this.getRefreshOrLoadMoreResult().setValue(Boolean.TRUE);
                    if (bean != null) {
                        // The requested page number travels with the items so the observer can
                        // tell which page they belong to.
                        OrderViewModel.this.getPageData().setValue(new PageData<>(page, bean.getItems()));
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
                    OrderViewModel.this.getRefreshOrLoadMoreResult().setValue(Boolean.TRUE);
                }

                @Override
                public void onSuccess(WaiMaiOrderListBean bean) {
                    OrderViewModel.this.getRefreshOrLoadMoreResult().setValue(Boolean.TRUE);
                    if (bean != null) {
                        OrderViewModel.this.getPageData().setValue(new PageData<>(page, bean.getItems()));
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
                        OrderViewModel.this.getVerifyCodeResult().setValue(data);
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

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, including a checked
        // JSONException, leaves here unchanged. The method never returns, and callers write "throw
        // sneakyThrow(...)" only so the compiler accepts the catch block as ending.
        throw (T) thrown;
    }
}
