/*
 * Loads the errand orders of one status tab, page by page: load passes the errand-order API, this
 * fragment's type and the page number to requestPage, and on success hands the page's items to
 * showPage.
 */
package com.dorronor.waimaibiz.fragment;

import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.model.Api;

/**
 * One page of the shop's errand orders (biz/other/order/items): type 18 待接单, 19 待配送, 20 已完成
 * (status 1, 2, 3).
 */
public final class SendOrderPages extends OrderListFragment2 {
    /**
     * Java callers write SendOrderPages.companion.create(type).
     */
    public static final Companion companion = new Companion();

    @Override
    protected void load(int page) {
        requestPage(Api.API_SAN_FANG_ORDER_LIST, type, page, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // finishLoading runs on both outcomes; a failure passes nothing to showPage.
                finishLoading();
                showPage(page, response.data.items);
            }

            @Override
            public void onFailure(int code, String msg) {
                finishLoading();
            }
        });
    }

    public static final class Companion {
        public final SendOrderPages create(int type) {
            return withArgs(new SendOrderPages(), type, null, null);
        }
    }
}
