/*
 * Loads one dine-in order's detail and sends the accept, pay and cancel actions for it through a
 * Retrofit service, publishing results as LiveData. Every request runs on the io scheduler, is
 * observed on the main thread, and is added to the base class's CompositeDisposable, so clearing
 * the view model disposes it. Detail loads update orderDetail; actions go through operate and
 * update actionResult, with a toast when the server refuses.
 */
package com.dorronor.waimaibiz.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.net.ResponseCheck;
import com.biz.httputils.net.RetrofitClient;
import com.common.utils.LoadingTransformer;
import com.dorronor.waimaibiz.api.BizApi;
import com.dorronor.waimaibiz.api.RequestObserver;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.TangShiOrderDetailBean;
import com.dorronor.waimaibiz.util.ToastUtils2;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import org.json.JSONObject;

/**
 * Dine-in order detail and its actions (accept, mark paid, cancel); actionResult tells whether an
 * action succeeded.
 */
public final class TangShiOrderDetailViewModel extends BaseViewModel {
    /**
     * One service instance built from the shared Retrofit client serves every request of this view
     * model.
     */
    private final BizApi apiService = RetrofitClient.getRetrofit().create(BizApi.class);
    private final MutableLiveData<TangShiOrderDetailBean> orderDetail = new MutableLiveData<>();
    private final MutableLiveData<Boolean> actionResult = new MutableLiveData<>();

    public TangShiOrderDetailViewModel(Application application) {
        super(application);
    }

    public LiveData<TangShiOrderDetailBean> getOrderDetail() {
        return orderDetail;
    }

    public LiveData<Boolean> getActionResult() {
        return actionResult;
    }

    public void loadOrderDetail(String orderId) {
        requestDetail(orderId, null);
    }

    /** Same request as loadOrderDetail, with the loading dialog. */
    public void refreshOrderDetail(String orderId, Context context) {
        requestDetail(orderId, context);
    }

    public void acceptOrder(String orderId, Context context) {
        operate(orderId, Api.API_TANG_SHI_ORDER_RECEIVE, context);
    }

    public void payOrder(String orderId, Context context) {
        operate(orderId, Api.API_TANG_SHI_ORDER_PAY, context);
    }

    public void cancelOrder(String orderId, Context context) {
        operate(orderId, Api.API_TANG_SHI_ORDER_CANCEL, context);
    }

    /**
     * Builds the JSON body every request sends: order id "42" gives {"order_id":"42"}.
     */
    private static String orderParam(String orderId) {
        return new JSONObject(Collections.singletonMap("order_id", orderId)).toString();
    }

    private void requestDetail(String orderId, Context context) {
        Flowable<TangShiOrderDetailBean> detail = apiService.getTangShiOrderDetail(orderParam(orderId), Api.API_TANG_SHI_ORDER_DETAIL)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseCheck<>(false));
        // A null context, as loadOrderDetail passes, skips the loading dialog; refreshOrderDetail
        // passes one to show it.
        if (context != null) {
            detail = detail.compose(new LoadingTransformer<>(context, true));
        }
        addSubscription(detail.subscribeWith(new RequestObserver<TangShiOrderDetailBean>(true) {
            @Override
            public void onSuccess(TangShiOrderDetailBean bean) {
                orderDetail.setValue(bean);
            }

            // A failed detail load leaves orderDetail as it was, so the screen keeps showing the
            // last loaded order.
            @Override
            public void onFailure(Throwable e) {
            }
        }));
    }

    /**
     * The three actions differ only in the API name: all send the same order parameter and each
     * passes its context to LoadingTransformer to show the loading dialog.
     */
    private void operate(String orderId, String api, Context context) {
        addSubscription(apiService.handleTangShiOrder(orderParam(orderId), api)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new LoadingTransformer<>(context, true))
                .subscribeWith(new RequestObserver<BaseResponse<String>>(true) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // Error code "0" means the action succeeded and yields true; any other
                        // code, or a null one, yields false and the server's message is shown as a
                        // toast.
                        actionResult.setValue("0".equals(response.error));
                        if (!"0".equals(response.error)) {
                            ToastUtils2.show(getContext(), response.message);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Any error the observer reports here yields false, without a toast.
                        actionResult.setValue(false);
                    }
                }));
    }
}
