/*
 * Holds the address list and address deletion for one screen. setZiti picks the address book that
 * both requests use. loadAddresses emits each result as an AddressPage on pages, and deleteAddress
 * sets loading to true when the server accepts a deletion. Requests run on the io scheduler and
 * report on the main thread, where LiveData.setValue must be called; each subscription is passed
 * to addSubscription.
 */
package com.dorronor.waimaibiz.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.net.RetrofitClient;
import com.dorronor.waimaibiz.api.BizApi;
import com.dorronor.waimaibiz.api.RequestObserver;
import com.dorronor.waimaibiz.model.AddressInfoBean;
import com.dorronor.waimaibiz.model.AddressListResponse;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.ItemsData;
import com.dorronor.waimaibiz.util.ToastUtils2;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Address book of the shop's errand orders (or, with setZiti, the shop's self-pickup addresses,
 * biz/waimai/addr/*, one unpaged list): pages of addresses, and deletion. loading fires when
 * the list must be loaded again (after a deletion).
 */
public final class AddressViewModel extends BaseViewModel {
    private final BizApi apiService = RetrofitClient.getRetrofit().create(BizApi.class);
    private final MutableLiveData<AddressPage> pages = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * False by default, so the errand address book is used until setZiti(true). Set it before
     * loading or deleting, because both read it on each call.
     */
    private boolean ziti;

    public AddressViewModel(Application application) {
        super(application);
    }

    public LiveData<AddressPage> getPages() {
        return pages;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void setZiti(boolean ziti) {
        this.ziti = ziti;
    }

    public void loadAddresses(int page) {
        // For page 2 this builds {"page":2}. Only the errand request sends it; the self-pickup
        // request takes no page and returns its one list each time, tagged with the requested
        // page.
        String data = new JSONObject(Collections.singletonMap("page", page)).toString();
        // Both branches are mapped to a plain List of AddressInfoBean, so one observer handles
        // either response type.
        Flowable<List<AddressInfoBean>> items = ziti
                ? apiService.getZiTiAddressList(Api.API_ADDRESS_LIST).map(AddressListResponse::getItems)
                : apiService.getAddressList(data, Api.API_SANFANG_ADDRESS_LIST).map(ItemsData::getItems);
        addSubscription(items
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RequestObserver<List<AddressInfoBean>>(true) {
                    @Override
                    public void onSuccess(List<AddressInfoBean> list) {
                        pages.setValue(new AddressPage(page, list));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // An empty page ends the refresh or load-more on the list.
                        pages.setValue(new AddressPage(page, null));
                    }
                }));
    }

    public void deleteAddress(String addrId) {
        String data = new JSONObject(Collections.singletonMap("addr_id", addrId)).toString();
        // Both address books are deleted through the same Retrofit method; only the API name sent
        // with {"addr_id":...} changes with ziti.
        addSubscription(apiService.deleteZiTiAddress(data, ziti ? Api.API_ADDRESS_DELETE : Api.API_SANFANG_DELETE_ADDRESS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RequestObserver<BaseResponse<String>>(true) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // An error of "0" means success here; any other value shows the server's
                        // message as a toast and does not trigger a reload.
                        if ("0".equals(response.error)) {
                            loading.setValue(true);
                        } else {
                            ToastUtils2.show(getContext(), response.message);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    /**
     * A fixed pair for one load: the page that was asked for and its addresses, which are null
     * when the request failed.
     */
    public static final class AddressPage {
        private final int page;
        private final List<AddressInfoBean> items;

        AddressPage(int page, List<AddressInfoBean> items) {
            this.page = page;
            this.items = items;
        }

        public int getPage() {
            return page;
        }

        public List<AddressInfoBean> getItems() {
            return items;
        }
    }
}
