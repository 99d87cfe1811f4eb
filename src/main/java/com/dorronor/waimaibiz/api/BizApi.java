/*
 * Declares the merchant-side HTTP calls as a Retrofit service in which every method POSTs to the
 * single path api.php, so requests differ only in the fields they carry. Most methods send a
 * caller-built data string plus an API field naming the server route, six send only API, and
 * uploadFormData sends a multipart part map instead. The nested DefaultImpls helpers let a caller
 * leave out the API argument: each one checks a bit mask, substitutes a fixed route, and delegates
 * to the matching interface method on the service it is handed. Every call returns an RxJava
 * Flowable, so the request is made when the caller subscribes and the decoded body is delivered
 * through it.
 */
package com.dorronor.waimaibiz.api;

import com.biz.httputils.mode.BaseItems;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.WaiMaiOrderListBean;
import com.dorronor.waimaibiz.model.AddressInfoBean;
import com.dorronor.waimaibiz.model.AddressListResponse;
import com.dorronor.waimaibiz.model.CateInfoBean;
import com.dorronor.waimaibiz.model.GoodsInfoBean;
import com.dorronor.waimaibiz.model.GoodsManagerItemsBean;
import com.dorronor.waimaibiz.model.GoodsUnitAndTimeResponse;
import com.dorronor.waimaibiz.model.ItemsData;
import com.dorronor.waimaibiz.model.ProductIdBean;
import com.dorronor.waimaibiz.model.TangShiOrderDetailBean;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Retrofit builds the implementation from these annotations. The generic return types name the
 * model each response body is decoded into, and those types differ from method to method even
 * though the path is shared.
 */
public interface BizApi {

    /**
     * Fills in the default API path for calls that leave it out; bits of the mask mark the omitted arguments.
     */
    public static final class DefaultImpls {
        /**
         * Each helper takes the service to call, the same arguments as its interface method, an
         * int mask of omitted arguments, and a marker. A call that omits api, such as
         * editTangshiCate$default(service, json, null, 2, null), reaches
         * service.editTangshiCate(json, "biz/dinein/cate/edit").
         */
        public static Flowable editTangshiCate$default(BizApi service, String data, String api, int mask, Object marker) {
            // The marker must be null. Any non-null value throws UnsupportedOperationException
            // before the service is touched, so every caller of these helpers passes null last.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestTangshiCateEdit");
            }
            // Bit value 2 marks the second argument, api, as omitted. With mask 2 or 3 the fixed
            // route replaces api; with mask 0 or 1 the given api is forwarded as is, null
            // included. data is always forwarded unchanged, because no helper has a fallback for
            // it.
            return service.editTangshiCate(data, (mask & 2) != 0 ? "biz/dinein/cate/edit" : api);
        }

        /**
         * Helpers for calls that carry only API test bit value 1, since api is their first and
         * only argument.
         */
        public static Flowable getTangshiCateItems$default(BizApi service, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestTangshiCateItems");
            }
            // Example: mask 1 sends "biz/dinein/cate/items" whatever api holds, while mask 0 sends
            // the caller's api string.
            return service.getTangshiCateItems((mask & 1) != 0 ? "biz/dinein/cate/items" : api);
        }

        /**
         * The dine-in category routes share the prefix biz/dinein/cate/, with create, delete,
         * edit, items and sort as the last segment. Changing the prefix in one helper leaves the
         * others on the old route.
         */
        public static Flowable sortTangshiCate$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestTangshiCateSort");
            }
            return service.sortTangshiCate(data, (mask & 2) != 0 ? "biz/dinein/cate/sort" : api);
        }

        /**
         * Four order-list helpers pin different routes: biz/waimai/order/items here, and
         * biz/dinein/order/items, biz/other/order/items and biz/order/items further down. Calling
         * the wrong helper requests a different list, even though all four return types share
         * BaseItems<Item> or a related bean.
         */
        public static Flowable getWaiMaiOrderList$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestWaiMaiOrderList");
            }
            return service.getWaiMaiOrderList(data, (mask & 2) != 0 ? "biz/waimai/order/items" : api);
        }

        /**
         * The fallback route is "biz/quan/get"; its result is decoded as BaseResponse<Data>.
         */
        public static Flowable getWaiMaiVerifyCode$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestWaiMaiVerifyCode");
            }
            return service.getWaiMaiVerifyCode(data, (mask & 2) != 0 ? "biz/quan/get" : api);
        }

        /**
         * The two address-list helpers default to different routes: biz/waimai/addr/items here and
         * biz/shop/addr/items below. Their interface methods decode into different types,
         * AddressListResponse and ItemsData<AddressInfoBean>.
         */
        public static Flowable getZiTiAddressList$default(BizApi service, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestZiTiAddressList");
            }
            return service.getZiTiAddressList((mask & 1) != 0 ? "biz/waimai/addr/items" : api);
        }

        /**
         * Unlike getZiTiAddressList, this call also sends a data field alongside the default
         * route.
         */
        public static Flowable getAddressList$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestAddressList");
            }
            return service.getAddressList(data, (mask & 2) != 0 ? "biz/shop/addr/items" : api);
        }

        /**
         * The product category helpers mirror the dine-in ones with the prefix biz/product/cate/
         * and the same create, delete, edit, items and sort endings.
         */
        public static Flowable createCate$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestCateCreate");
            }
            return service.createCate(data, (mask & 2) != 0 ? "biz/product/cate/create" : api);
        }

        public static Flowable deleteCate$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestCateDelete");
            }
            return service.deleteCate(data, (mask & 2) != 0 ? "biz/product/cate/delete" : api);
        }

        public static Flowable editCate$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestCateEdit");
            }
            return service.editCate(data, (mask & 2) != 0 ? "biz/product/cate/edit" : api);
        }

        /**
         * This call sends no data field, so bit value 1 flags api here.
         */
        public static Flowable getCateItems$default(BizApi service, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestCateItems");
            }
            return service.getCateItems((mask & 1) != 0 ? "biz/product/cate/items" : api);
        }

        public static Flowable sortCate$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestCateSort");
            }
            return service.sortCate(data, (mask & 2) != 0 ? "biz/product/cate/sort" : api);
        }

        /**
         * The fallback is the batch_status route. Its sibling setGoodsStock uses batch_stock, a
         * name that differs by only a few letters, so check which one a new caller needs.
         */
        public static Flowable changeGoodsStatus$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestChangeGoodsStatus");
            }
            return service.changeGoodsStatus(data, (mask & 2) != 0 ? "biz/product/product/batch_status" : api);
        }

        public static Flowable getCommentDetail$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestCommentDetail");
            }
            return service.getCommentDetail(data, (mask & 2) != 0 ? "biz/waimai/comment/detail" : api);
        }

        /**
         * Goods helpers default to routes under biz/product/product/: delete, items, detail, sort,
         * batch_status, batch_stock and get_product_cate.
         */
        public static Flowable deleteGoods$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestDeleteGoods");
            }
            return service.deleteGoods(data, (mask & 2) != 0 ? "biz/product/product/delete" : api);
        }

        /**
         * Both pickup-address write helpers sit under biz/waimai/addr/. Deletion ends in del
         * rather than delete, unlike the category routes.
         */
        public static Flowable deleteZiTiAddress$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestDeleteZiTiAddress");
            }
            return service.deleteZiTiAddress(data, (mask & 2) != 0 ? "biz/waimai/addr/del" : api);
        }

        /**
         * A single route, biz/waimai/addr/edit, backs both editing and creating. The two cases are
         * told apart only by what the caller puts in data.
         */
        public static Flowable editOrCreateZiTiAddress$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestEditOrCreateZiTiAddress");
            }
            return service.editOrCreateZiTiAddress(data, (mask & 2) != 0 ? "biz/waimai/addr/edit" : api);
        }

        public static Flowable getGoodsList$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestGoodsList");
            }
            return service.getGoodsList(data, (mask & 2) != 0 ? "biz/product/product/items" : api);
        }

        /**
         * Although it fetches goods, this call sends only API. Bit value 1 therefore selects the
         * get_product_cate route.
         */
        public static Flowable getGoodsManagerList$default(BizApi service, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestGoodsManagerList");
            }
            return service.getGoodsManagerList((mask & 1) != 0 ? "biz/product/product/get_product_cate" : api);
        }

        /**
         * The fallback here is the one route under biz/common/. Its interface method returns
         * GoodsUnitAndTimeResponse directly rather than a BaseResponse wrapper.
         */
        public static Flowable getGoodsUnitAndTime$default(BizApi service, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestGoodsUnitAndTime");
            }
            return service.getGoodsUnitAndTime((mask & 1) != 0 ? "biz/common/get_unit_and_stetime" : api);
        }

        /**
         * This fallback route carries an extra waimai segment, biz/waimai/product/product/reset,
         * so it does not share the biz/product/product/ prefix used by the other goods helpers.
         */
        public static Flowable resetGuqingGoods$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestGuqingGoods");
            }
            return service.resetGuqingGoods(data, (mask & 2) != 0 ? "biz/waimai/product/product/reset" : api);
        }

        public static Flowable getHistoryOrderList$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestHistoryOrderList");
            }
            return service.getHistoryOrderList(data, (mask & 2) != 0 ? "biz/order/items" : api);
        }

        /**
         * The marks route shares the biz/other/order/ prefix with getSanFangOrderList's items
         * route. It takes no data, so bit value 1 is the flag.
         */
        public static Flowable getMarks$default(BizApi service, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestMarks");
            }
            return service.getMarks((mask & 1) != 0 ? "biz/other/order/intro" : api);
        }

        public static Flowable getProductDetail$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestProductDetail");
            }
            return service.getProductDetail(data, (mask & 2) != 0 ? "biz/product/product/detail" : api);
        }

        /**
         * The comment helpers default to biz/waimai/comment/detail and biz/waimai/comment/reply,
         * and both decode into BaseResponse<Data>.
         */
        public static Flowable replyComment$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestReplyComment");
            }
            return service.replyComment(data, (mask & 2) != 0 ? "biz/waimai/comment/reply" : api);
        }

        public static Flowable getSanFangOrderList$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestSanFangOrderList");
            }
            return service.getSanFangOrderList(data, (mask & 2) != 0 ? "biz/other/order/items" : api);
        }

        public static Flowable setGoodsStock$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestSetGoodsStock");
            }
            return service.setGoodsStock(data, (mask & 2) != 0 ? "biz/product/product/batch_stock" : api);
        }

        public static Flowable sortGoods$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestSortGoods");
            }
            return service.sortGoods(data, (mask & 2) != 0 ? "biz/product/product/sort" : api);
        }

        /**
         * The dine-in order detail and list helpers default to biz/dinein/order/detail and
         * biz/dinein/order/items. The detail call decodes into TangShiOrderDetailBean.
         */
        public static Flowable getTangShiOrderDetail$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestTangShiOrderDetail");
            }
            return service.getTangShiOrderDetail(data, (mask & 2) != 0 ? "biz/dinein/order/detail" : api);
        }

        public static Flowable getTangShiOrderList$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestTangShiOrderList");
            }
            return service.getTangShiOrderList(data, (mask & 2) != 0 ? "biz/dinein/order/items" : api);
        }

        public static Flowable createTangshiCate$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestTangshiCateCreate");
            }
            return service.createTangshiCate(data, (mask & 2) != 0 ? "biz/dinein/cate/create" : api);
        }

        /**
         * The last helper follows the same pattern as the first: a null marker check, then bit
         * value 2 picks "biz/dinein/cate/delete" over the caller's api.
         */
        public static Flowable deleteTangshiCate$default(BizApi service, String data, String api, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestTangshiCateDelete");
            }
            return service.deleteTangshiCate(data, (mask & 2) != 0 ? "biz/dinein/cate/delete" : api);
        }
    }

    /**
     * Sends data and API as url-encoded form fields named "data" and "API". These exact field
     * names, not the Java parameter names, are what the server receives.
     */
    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<WaiMaiOrderListBean>> getWaiMaiOrderList(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<String>> deleteGoods(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<Data>> editTangshiCate(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<String>> sortGoods(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    /**
     * Only the API field is sent, so no data field appears in the form body.
     */
    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<BaseItems<GoodsManagerItemsBean>>> getGoodsManagerList(@Field("API") @NotNull String api);

    /**
     * The only multipart call: each map key becomes a part name and each RequestBody becomes that
     * part's content. There is no API field unless the caller adds one to the map, and the raw
     * body is returned as a String with no BaseResponse decoding.
     */
    @Multipart
    @POST("api.php")
    @NotNull
    Flowable<String> uploadFormData(@PartMap @NotNull Map<String, ? extends RequestBody> body);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<Data>> createTangshiCate(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<BaseItems<Item>>> getTangShiOrderList(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<Data>> editCate(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<AddressInfoBean>> editOrCreateZiTiAddress(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<String>> changeGoodsStatus(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    /**
     * No DefaultImpls helper exists for this method, so callers always pass the route themselves.
     * Its result decodes into ProductIdBean.
     */
    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<ProductIdBean>> createProduct(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<String>> deleteTangshiCate(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<Data>> getCommentDetail(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<Data>> createCate(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<String>> sortCate(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<BaseItems<CateInfoBean>>> getCateItems(@Field("API") @NotNull String api);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<Data>> replyComment(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    /**
     * This has no defaulting helper either, so the route must come from the caller.
     */
    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<String>> handleTangShiOrder(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<String>> deleteZiTiAddress(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<String>> resetGuqingGoods(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<BaseItems<Item>>> getSanFangOrderList(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    /**
     * The body is decoded straight into GoodsUnitAndTimeResponse, with no BaseResponse wrapper
     * around it.
     */
    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<GoodsUnitAndTimeResponse> getGoodsUnitAndTime(@Field("API") @NotNull String api);

    /**
     * Decodes into ItemsData<AddressInfoBean> rather than the BaseResponse envelope that most
     * calls here use.
     */
    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<ItemsData<AddressInfoBean>> getAddressList(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<String>> setGoodsStock(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    /**
     * Sends only API and decodes into AddressListResponse.
     */
    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<AddressListResponse> getZiTiAddressList(@Field("API") @NotNull String api);

    /**
     * Decodes into ItemsData<String>, so each mark arrives as a plain string.
     */
    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<ItemsData<String>> getMarks(@Field("API") @NotNull String api);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<String>> sortTangshiCate(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<TangShiOrderDetailBean>> getTangShiOrderDetail(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<Data>> getWaiMaiVerifyCode(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<String>> deleteCate(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    /**
     * The detail call and getGoodsList both decode into GoodsInfoBean, one as a single object and
     * the other inside BaseItems.
     */
    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<GoodsInfoBean>> getProductDetail(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<BaseItems<CateInfoBean>>> getTangshiCateItems(@Field("API") @NotNull String api);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<BaseItems<GoodsInfoBean>>> getGoodsList(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<BaseItems<Item>>> getHistoryOrderList(@Field("data") @NotNull String data, @Field("API") @NotNull String api);

    /**
     * Like handleTangShiOrder, this has no defaulting helper and decodes the server reply as
     * BaseResponse<String>.
     */
    @FormUrlEncoded
    @POST("api.php")
    @NotNull
    Flowable<BaseResponse<String>> handleWaiMaiOrder(@Field("data") @NotNull String data, @Field("API") @NotNull String api);
}
