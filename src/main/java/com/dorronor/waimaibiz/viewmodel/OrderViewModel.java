package com.dorronor.waimaibiz.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.u0;
import androidx.lifecycle.w;

import com.biz.httputils.mode.BaseItems;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Item;
import com.biz.httputils.net.ResponseCheck;
import com.biz.httputils.net.RetrofitClient;
import com.dorronor.waimaibiz.api.BizApi;
import com.dorronor.waimaibiz.api.RequestObserver;
import com.dorronor.waimaibiz.util.AppExtensionsKt;
import com.dorronor.waimaibiz.model.PageData;
import com.mirara.waimaibiz.R;

import f.b3.w.k0;
import f.h0;

import h.b.a.d_2;
import h.b.a.e_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@h0(bv = {1, 0, 3}, d1 = "\u0000T\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u000e\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u000f\u0012\u0006\u0010.\u001a\u00020-¢\u0006\u0004\b/\u00100J3\u0010\n\u001a\u00020\t2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0004\u001a\u00020\u00022\b\u0010\u0006\u001a\u0004\u0018\u00010\u00052\b\b\u0001\u0010\b\u001a\u00020\u0007H\u0002¢\u0006\u0004\b\n\u0010\u000bJS\u0010\u0012\u001a\u00020\t2\u0006\u0010\f\u001a\u00020\u00072\b\u0010\r\u001a\u0004\u0018\u00010\u00072\b\u0010\u000e\u001a\u0004\u0018\u00010\u00022\b\u0010\u000f\u001a\u0004\u0018\u00010\u00022\b\u0010\u0010\u001a\u0004\u0018\u00010\u00022\b\u0010\u0011\u001a\u0004\u0018\u00010\u00022\n\b\u0002\u0010\u0006\u001a\u0004\u0018\u00010\u0005¢\u0006\u0004\b\u0012\u0010\u0013J)\u0010\u0016\u001a\u00020\t2\u0006\u0010\u0014\u001a\u00020\u00022\u0006\u0010\u0015\u001a\u00020\u00022\n\b\u0002\u0010\u0006\u001a\u0004\u0018\u00010\u0005¢\u0006\u0004\b\u0016\u0010\u0017R(\u0010 \u001a\b\u0012\u0004\u0012\u00020\u00190\u00188\u0006@\u0006X\u0086\u000e¢\u0006\u0012\n\u0004\b\u001a\u0010\u001b\u001a\u0004\b\u001c\u0010\u001d\"\u0004\b\u001e\u0010\u001fR\u0016\u0010#\u001a\u00020!8\u0002@\u0002X\u0082\u0004¢\u0006\u0006\n\u0004\b\n\u0010\"R(\u0010&\u001a\b\u0012\u0004\u0012\u00020\u00190\u00188\u0006@\u0006X\u0086\u000e¢\u0006\u0012\n\u0004\b$\u0010\u001b\u001a\u0004\b\u001a\u0010\u001d\"\u0004\b%\u0010\u001fR>\u0010,\u001a\u001e\u0012\u001a\u0012\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020)0(j\b\u0012\u0004\u0012\u00020)`*0'0\u00188\u0006@\u0006X\u0086\u000e¢\u0006\u0012\n\u0004\b\u001c\u0010\u001b\u001a\u0004\b$\u0010\u001d\"\u0004\b+\u0010\u001f\u00a8\u00061", d2 = {"Lcom/dorronor/waimaibiz/l/f;", "Lcom/dorronor/waimaibiz/l/b;", "", "param", "api", "Landroid/content/Context;", "context", "", "successTip", "Lf/j2;", "d", "(Ljava/lang/String;Ljava/lang/String;Landroid/content/Context;I)V", "page", "status", "orderType", "startTime", "endTime", "search", "h", "(ILjava/lang/Integer;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Landroid/content/Context;)V", "orderId", "pid", "j", "(Ljava/lang/String;Ljava/lang/String;Landroid/content/Context;)V", "Landroidx/lifecycle/w;", "", "g", "Landroidx/lifecycle/w;", "e", "()Landroidx/lifecycle/w;", "l", "(Landroidx/lifecycle/w;)V", "operationResult", "Lcom/dorronor/waimaibiz/h/b;", "Lcom/dorronor/waimaibiz/h/b;", "apiService", "f", "n", "refreshOrLoadMoreResult", "Lcom/dorronor/waimaibiz/model/PageData;", "Ljava/util/ArrayList;", "Lcom/biz/httputils/mode/Item;", "Lkotlin/collections/ArrayList;", "m", "pageData", "Landroid/app/Application;", "application", "<init>", "(Landroid/app/Application;)V", "app_release"}, k = 1, mv = {1, 4, 2})
public final class OrderViewModel extends BaseViewModel {

    private final BizApi apiService;

    @d_2
    private w<PageData<ArrayList<Item>>> pageData;

    @d_2
    private w<Boolean> refreshOrLoadMoreResult;

    @d_2
    private w<Boolean> operationResult;

    final class HistoryObserver extends RequestObserver<BaseItems<Item>> {
        private final int page;

        HistoryObserver(boolean showError, int page) {
            super(showError);
            this.page = page;
        }

        @Override
        public void onError(@e_2 Throwable throwable) {
            OrderViewModel.this.getRefreshOrLoadMoreResult().q(Boolean.TRUE);
        }

        @Override
        public void onSuccess(@e_2 BaseItems<Item> baseItems) {
            OrderViewModel.this.getRefreshOrLoadMoreResult().q(Boolean.TRUE);
            if (baseItems != null) {
                w<PageData<ArrayList<Item>>> liveData = OrderViewModel.this.getPageData();
                int currentPage = this.page;
                ArrayList<Item> items = baseItems.getItems();
                k0.o(items, "it.items");
                liveData.q(new PageData<>(currentPage, items));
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
        public void onError(@e_2 Throwable throwable) {
            OrderViewModel.this.getOperationResult().q(Boolean.FALSE);
        }

        @Override
        public void onSuccess(@e_2 BaseResponse<String> baseResponse) {
            if (baseResponse == null) {
                OrderViewModel.this.getOperationResult().q(Boolean.FALSE);
                return;
            }
            OrderViewModel.this.getOperationResult().q(Boolean.valueOf(k0.g("0", baseResponse.error)));
            if (k0.g("0", baseResponse.error)) {
                Toast.makeText(OrderViewModel.this.getContext(), this.successTip, 0).show();
            } else {
                Toast.makeText(OrderViewModel.this.getContext(), baseResponse.message, 0).show();
            }
        }
    }

    public OrderViewModel(@d_2 Application application) {
        super(application);
        k0.p(application, "application");
        Object service = RetrofitClient.getRetrofit().g(BizApi.class);
        k0.o(service, "RetrofitClient.getRetrof…e(ApiService::class.java)");
        this.apiService = (BizApi) service;
        this.pageData = new w<>();
        this.refreshOrLoadMoreResult = new w<>();
        this.operationResult = new w<>();
    }

    private final void requestOperation(String param, String api, Context context, @u0 int successTip) {
        h.c.c_2 subscriber = this.apiService.editCate(param, api).q6(e.a.e1.b_2.d()).q4(e.a.s0.d.a_2.c()).C0(new c.h.c.c_2<>(context, true)).s6(new OperationObserver(true, successTip));
        k0.o(subscriber, "apiService.requestTangSh…    }\n\n                })");
        AppExtensionsKt.registerViewModel((e.a.u0.c_2) subscriber, this);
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

    public final void setOperationResult(@d_2 w<Boolean> operationResult) {
        k0.p(operationResult, "<set-?>");
        this.operationResult = operationResult;
    }

    @d_2
    public final w<Boolean> getOperationResult() {
        return this.operationResult;
    }

    @d_2
    public final w<Boolean> getRefreshOrLoadMoreResult() {
        return this.refreshOrLoadMoreResult;
    }

    @d_2
    public final w<PageData<ArrayList<Item>>> getPageData() {
        return this.pageData;
    }

    public final void setRefreshOrLoadMoreResult(@d_2 w<Boolean> refreshOrLoadMoreResult) {
        k0.p(refreshOrLoadMoreResult, "<set-?>");
        this.refreshOrLoadMoreResult = refreshOrLoadMoreResult;
    }

    public final void setPageData(@d_2 w<PageData<ArrayList<Item>>> pageData) {
        k0.p(pageData, "<set-?>");
        this.pageData = pageData;
    }

    public final void requestHistoryOrders(int page, @e_2 Integer status, @e_2 String orderType, @e_2 String startTime,
            @e_2 String endTime, @e_2 String search, @e_2 Context context) {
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
            k0.o(jSONObject2, "jsonObject.toString()");
            h.c.c_2 subscriber = BizApi.DefaultImpls.requestHistory$default(this.apiService, jSONObject2, null, 2, null).q6(e.a.e1.b_2.d()).q4(e.a.s0.d.a_2.c()).C0(new c.h.c.c_2<>(context, true)).P3(new ResponseCheck<>(false)).s6(new HistoryObserver(true, page));
            k0.o(subscriber, "apiService.requestHistor…    }\n\n                })");
            AppExtensionsKt.registerViewModel((e.a.u0.c_2) subscriber, this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void partRefund(@d_2 String orderId, @d_2 String pid, @e_2 Context context) {
        try {
            k0.p(orderId, "orderId");
            k0.p(pid, "pid");
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("order_id", orderId);
            jSONObject.put("pid", pid);
            String jSONObject2 = jSONObject.toString();
            k0.o(jSONObject2, "jsonObject.toString()");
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
