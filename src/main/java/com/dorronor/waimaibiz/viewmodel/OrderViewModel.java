package com.dorronor.waimaibiz.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.lifecycle.MutableLiveData;

import com.biz.httputils.mode.BaseItems;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Item;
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

import org.json.JSONArray;
import org.json.JSONObject;

public final class OrderViewModel extends BaseViewModel {

    private final BizApi apiService;

    @NotNull
    private MutableLiveData<PageData<ArrayList<Item>>> pageData;

    @NotNull
    private MutableLiveData<Boolean> refreshOrLoadMoreResult;

    @NotNull
    private MutableLiveData<Boolean> operationResult;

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
                Toast.makeText(OrderViewModel.this.getContext(), this.successTip, 0).show();
            } else {
                Toast.makeText(OrderViewModel.this.getContext(), baseResponse.message, 0).show();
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
            requestOperation(jSONObject2, "biz/waimai/order/part_refund", context, R.string.退款成功);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
