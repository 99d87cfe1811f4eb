/*
 * Holds request constants for the client. These are fixed client identifiers, a base address built
 * from a scheme and a host, and writable static fields filled at runtime: a token, cloud page
 * addresses, feature flags and a registration id. It also holds relative endpoint paths grouped by
 * feature: takeaway orders, products and categories, shop settings, addresses, third-party and
 * dine-in orders, comments and messaging. Every member is static, so all code shares one copy.
 * appInfo derives four web page addresses from an API root, and those fields read null until it
 * has run.
 */
package com.dorronor.waimaibiz.model;

/**
 * Has only static members; callers read them as Api.NAME.
 */
public class Api {
    /**
     * Client type, region code and OS are final, so they cannot be changed at runtime.
     */
    public static final String CLIENT_API = "BIZ";
    public static final String CITY_ID = "0551";
    public static final String CLIENT_OS = "ANDROID";
    /**
     * Not final, unlike the three identifiers above, so the version can be overwritten at runtime.
     */
    public static String CLIENT_VER = "6.0";

    /**
     * The host is kept without a scheme so that SCHEME can be prepended.
     */
    public static String BASE_URL_NOHTTP = "www.bizapp.example";
    /**
     * Already ends with "://", so it joins the host with no extra separator.
     */
    public static String SCHEME = "https://";
    /**
     * Built once during static initialization, after SCHEME and BASE_URL_NOHTTP, as scheme + host
     * + "/api.php". Assigning either part later leaves BASE_URL unchanged, so switching hosts at
     * runtime means reassigning BASE_URL as well.
     */
    public static String BASE_URL = SCHEME + Api.BASE_URL_NOHTTP + "/api.php";
    /**
     * This and the next three fields are null until appInfo assigns them.
     */
    public static String IDENTIFY;
    public static String RECONCILIATION;
    public static String ACTIVITYCENTER;
    public static String DISTRIBUTIONCOOPERATION;

    /**
     * A single writable token shared by every reader in the process.
     */
    public static String TOKEN = "";

    public static final String BASE_PIC_URL = "";
    /**
     * A relative path, like the endpoint constants below, with no leading slash.
     */
    public static final String api_get_protocol                     = "magic/privacy";
    /**
     * Not final. The value of each of these two tags equals its own name.
     */
    public static String GAODE = "GAODE";
    public static String GOOGLE = "GOOGLE";
    /**
     * Held apart from TOKEN, so setting one does not change the other.
     */
    public static String UPLOAD_TOKEN = "";

    /**
     * These three cloud page addresses start as null and stay null until something assigns them.
     */
    public static String yxGoodsUrl;//商品云
    public static String yxOrderUrl;//订单云
    public static String yxBillsUrl;//结算云
    /**
     * Agreement and policy addresses are null until assigned.
     */
    public static String privacy_protocol;//协议
    public static String privacy_policy;//隐私
    public static String protocol;
    /**
     * A String rather than a boolean, so checks must compare its text.
     */
    public static String haveLive;//是否展示直播
    /**
     * A static boolean defaults to false, so the dine-in page stays hidden until this is set to
     * true.
     */
    public static boolean isTangshi;//是否显示堂食页面
    /**
     * Null until assigned.
     */
    public static String wxAppId;


    /**
     * Null until assigned.
     */
    public static String REGISTRATION_ID;

    /**
     * 外卖订单列表
     */
    public static final String API_WAI_MAI_ORDER_LIST = "biz/waimai/order/items";
    /**
     * The same path as API_WAI_MAI_ORDER_LIST. The two are separate constants, so editing one does
     * not change the other.
     */
    public static final String API_ORDER_LIST = "biz/waimai/order/items";
    /**
     * 接单
     */
    public static final String API_WAI_MAI_ORDER_RECEIVE = "biz/waimai/order/jiedan";
    /**
     * 拒绝接单
     */
    public static final String API_WAI_MAI_ORDER_CANCEL = "biz/waimai/order/cancel";
    /**
     * 店员申请配送
     */
    public static final String API_WAI_MAI_ORDER_APPLY_DELIVERY = "biz/waimai/order/apply_delivery";
    /**
     * 预定店员
     */
    public static final String API_WAI_MAI_ORDER_YU_DING = "biz/waimai/order/yuding";
    /**
     * 店员送出
     */
    public static final String API_WAI_MAI_ORDER_BEGIN_DELIVERY = "biz/waimai/order/pei";
    /**
     * 订单送达
     */
    public static final String API_WAI_MAI_ORDER_DELIVERED = "biz/waimai/order/delivered";
    /**
     * 退款
     */
    public static final String API_WAI_MAI_ORDER_REFUND = "biz/waimai/order/refund";
    /**
     * 拒绝退款
     */
    public static final String API_WAI_MAI_ORDER_REFUSE_REFUND = "biz/waimai/order/refund_refused";
    /**
     * 验证码
     */
    public static final String API_WAI_MAI_ORDER_VERIFY_CODE = "biz/quan/get";
    /**
     * 基础信息
     */
    public static final String API_BASIC_SHOP_INFO = "biz/shop/shop/index";
    /**
     * 商品分类 -- 可以根据 show_type 筛选
     */
    public static final String API_CATE_ITEMS = "biz/product/cate/items";
    /**
     * This block of category and product paths lives under biz/waimai/product. The API_CATE_* and
     * API_PRODUCT_* constants further down use biz/product, so choose the group that matches the
     * screen.
     */
    public static final String API_GET_CLASSIFY_LIST = "biz/waimai/product/cate/all";//分类列表
    public static final String API_POST_CLASSIFY_CREATE = "biz/waimai/product/cate/create";//添加分类
    public static final String API_POST_CLASSIFY_UPDATE = "biz/waimai/product/cate/update";//修改分类
    public static final String API_POST_CLASSIFY_DELETE = "biz/waimai/product/cate/delete";//删除分类
    public static final String API_POST_PRODUCT_CREATE = "biz/waimai/product/product/create";//创建产品
    public static final String API_POST_PRODUCT_UPDATE = "biz/waimai/product/product/update";//修改产品
    /**
     * Unlike the create and update paths above, this one has no product/product segment.
     */
    public static final String API_POST_PRODUCT_DELETE = "biz/waimai/product/delete";//删除产品
    /**
     * Partial refund, a sibling of the full refund path under biz/waimai/order.
     */
    public static final String api_single_refound = "biz/waimai/order/part_refund";//外卖退小款
    /**
     * Shared helper paths live under biz/common.
     */
    public static final String API_PRODUCT_UNIT      = "biz/common/get_unit_and_stetime";//获取产品的单位和规格
    public static final String API_GET_TIME      = "biz/common/getTime";//获取时间;
    /**
     * The upload goes through the biz/product group, not the waimai one.
     */
    public static final String API_UPLOAD_PHOTO      = "biz/product/product/upload_product_img";//上传商品图;
    public static final String API_GOODS_MANAGER_LIST      = "biz/product/product/get_product_cate";//管理商品分类列表;

    /**
     * 店铺详情信息
     */
    public static final String API_SHOP_INFO = "biz/shop/shop/info";
    /**
     * These shop-setting paths share the biz/shop/shop prefix.
     */
    public static final String API_UPDATE_YY_STATUS="biz/shop/shop/update_yuyue_status";
    public static final String API_UPDATE_YY_DAY="biz/shop/shop/update_yuyue_day";
    public static final String API_GET_BUSINESS="biz/shop/shop/get_business";
    public static final String API_UPDATE_PS_TIME="biz/shop/shop/update_ps_time";
    public static final String API_YUE_CHONGZHI="biz/shop/shop/update_ps_time";
    /**
     * 商品列表
     */
    public static final String API_GOODS_LIST = "biz/product/product/items";

    //设置预约的配送时间
    public static final String API_UPDATE_YY_PEITIME="biz/shop/shop/update_yy_peitime";


    /**
     * 修改商品
     */
    public static final String API_CHANGE_GOODS_STATUS = "biz/product/product/batch_status";
    /**
     * Resets a takeaway product. The dine-in counterpart is the batch_reset path under biz/dinein.
     */
    public static final String API_GUQING_GOODS = "biz/waimai/product/product/reset";
    /**
     * 批量设置库存
     */
    public static final String API_SET_GOODS_STOCK = "biz/product/product/batch_stock";

    /**
     * 设置商品排序
     */
    public static final String API_SORT_GOODS = "biz/product/product/sort";
    /**
     * 查看商品
     */
    public static final String API_PRODUCT_DETAIL = "biz/product/product/detail";
    /**
     * 添加商品
     */
    public static final String API_PRODUCT_CREATE = "biz/product/product/create";
    /**
     * 商品编辑
     */
    public static final String API_PRODUCT_EDIT = "biz/product/product/edit";
    /**
     * 删除商品
     */
    public static final String API_PRODUCT_DELETE = "biz/product/product/delete";
    /**
     * 添加分类
     */
    public static final String API_CATE_CREATE = "biz/product/cate/create";
    /**
     * 编辑分类
     */
    public static final String API_CATE_EDIT = "biz/product/cate/edit";
    /**
     * 删除分类
     */
    public static final String API_CATE_DELETE = "biz/product/cate/delete";
    /**
     * 分类排序
     */
    public static final String API_CATE_SORT = "biz/product/cate/sort";
    /**
     * 店铺地址列表
     */
    public static final String API_ADDRESS_LIST = "biz/waimai/addr/items";

    //注册登录
    public static final String API_REGIST                         = "biz/account/setmobile";//biz

    /**
     * Sits under biz/live, outside the waimai and shop groups.
     */
    public static final String GET_LIVE_DATA                        = "biz/live/index/index";
    /**
     * 创建店铺地址
     */
    public static final String API_ADDRESS_CREATE = "biz/waimai/addr/create";
    /**
     * 编辑店铺地址
     */
    public static final String API_ADDRESS_EDIT = "biz/waimai/addr/edit";
    /**
     * 删除店铺地址
     */
    public static final String API_ADDRESS_DELETE = "biz/waimai/addr/del";
    /**
     * 三方地址列表
     */
    public static final String API_SANFANG_ADDRESS_LIST = "biz/shop/addr/items";
    /**
     * 创建三方地址
     */
    public static final String API_SANFANG_CREATE_ADDRESS = "biz/shop/addr/create";
    /**
     * 编辑三方地址
     */
    public static final String API_SANFANG_EDIT_ADDRESS = "biz/shop/addr/edit";
    /**
     * 删除三方地址
     */
    public static final String API_SANFANG_DELETE_ADDRESS = "biz/shop/addr/del";
    /**
     * 三方订单列表
     */
    public static final String API_SAN_FANG_ORDER_LIST = "biz/other/order/items";

    /**
     * 商家订单列表
     */
    public static final String API_HISTORY_ORDER_LIST = "biz/order/items";

    /**
     * 三方订单详情
     */
    public static final String API_SANFANG_ORDER_DETAIL = "biz/other/order/detail";
    /**
     * 获取堂食列表
     */
    public static final String API_TANG_SHI_CATE_LIST = "biz/dinein/product/get_product_cate";
    /**
     * 获取堂食详情
     */
    public static final String API_TANG_SHI_PRODUCT_DETAIL = "biz/dinein/product/detail";
    /**
     * 编辑堂食商品
     */
    public static final String API_TANG_SHI_PRODUCT_EDIT = "biz/dinein/product/edit";
    /**
     * 新建堂食商品
     */
    public static final String API_TANGSHIPRODUCT_CREATE = "biz/dinein/product/create";
    /**
     * 批量修改堂食商品状态
     */
    public static final String API_TANG_SHI_PRODUCT_STATUS_CHANGE = "biz/dinein/product/batch_status";
    /**
     * 获取堂食菜品列表
     */
    public static final String API_TANG_SHI_PRODUCT_SEARCH = "biz/dinein/product/items";
    /**
     * 修改堂食菜品库存
     */
    public static final String API_TANG_SHI_PRODUCT_STOCK_CHANGE = "biz/dinein/product/batch_stock";
    /**
     * 批量重置堂食商品
     */
    public static final String API_TANG_SHI_PRODUCT_GU_QING = "biz/dinein/product/batch_reset";
    /**
     * 创建堂食菜品分类
     */
    public static final String API_TANGSHICATE_CREATE = "biz/dinein/cate/create";
    /**
     * 删除堂食菜品分类
     */
    public static final String API_TANGSHICATE_DELETE = "biz/dinein/cate/delete";
    /**
     * 分类排序
     */
    public static final String API_TANGSHICATE_SORT = "biz/dinein/cate/sort";
    /**
     * 堂食菜品分类列表
     */
    public static final String API_TANG_SHI_CATE_ITEMS = "biz/dinein/cate/items";
    /**
     * 编辑堂食菜品分类
     */
    public static final String API_TANG_SHI_CATE_EDIT = "biz/dinein/cate/edit";
    /**
     * 堂食订单列表
     */
    public static final String API_TANG_SHI_ORDER_LIST = "biz/dinein/order/items";
    /**
     * 堂食接单
     */
    public static final String API_TANG_SHI_ORDER_RECEIVE = "biz/dinein/order/jiedan";
    /**
     * 堂食支付
     */
    public static final String API_TANG_SHI_ORDER_PAY = "biz/dinein/order/setpay";
    /**
     * 堂食取消订单
     */
    public static final String API_TANG_SHI_ORDER_CANCEL = "biz/dinein/order/cancel";
    /**
     * 堂食订单详情
     */
    public static final String API_TANG_SHI_ORDER_DETAIL = "biz/dinein/order/detail";

    /**
     * 三方订单接单
     */
    public static final String API_SANFANG_ORDER_ACCEPT = "biz/other/order/jiedan";
    /**
     * 查询配送起送价
     */
    public static final String API_SANFANG_ORDER_GET_DELIVERY_AMOUNT = "biz/other/order/get_minpei";
    /**
     * 代发单
     */
    public static final String API_SANFANG_ORDER_GENERATE = "biz/other/order/fadan";
    /**
     * 申请取消配送
     */
    public static final String API_SANFANG_ORDER_CANCLE_DELIVERY = "biz/other/order/cancelpei";
    /**
     * 确认配送完成
     */
    public static final String API_SANFANG_ORDER_CONFIRM_DELIVERY_COMPLETE = "biz/other/order/setconfirm";
    /**
     * 取消订单
     */
    public static final String API_SANFANG_ORDER_CANCLE = "biz/other/order/cancel";
    /**
     * 同意退款
     */
    public static final String API_SANFANG_ORDER_AGREE_REFUND = "biz/other/order/agree";
    /**
     * 拒绝退款
     */
    public static final String API_SANFANG_ORDER_DISAGREE_REFUND = "biz/other/order/refuse";
    /**
     * 备注订单
     */
    public static final String API_SANFANG_ORDER_MARKS = "biz/other/order/intro";
    /**
     * 申请商家配送
     */
    public static final String API_SANFANG_ORDER_APPLY_DELIVERY = "biz/other/order/setpei";
    /**
     * 订单增加小费
     */
    public static final String API_SANFANG_ORDER_ADD_TIP = "biz/other/order/addtip";
    /**
     * 查看评论
     */
    public static final String API_COMMENT_DETAIL = "biz/waimai/comment/detail";
    /**
     * 评论回复
     */
    public static final String API_COMMENT_REPLY = "biz/waimai/comment/reply";
    /** 商家接单 */
    public static final String API_IMPRESS = "biz/payment/deliver";

    //商家发送文字消息
    public static final String SEND_TEXT_MSG                        = "biz/waimai/msg/sendtextmsg";
    /**
     * The image and voice senders share the biz/waimai/msg prefix with the text sender.
     */
    public static final String SEND_IMG_MSG                         = "biz/waimai/msg/sendimgmsg";
    public static final String SEND_VOICE_MSG                       = "biz/waimai/msg/sendvoicemsg";
    /**
     * The message detail, message items and message statistics paths are all read from the same
     * msg group.
     */
    public static final String GET_PERSONS_INFO                     = "biz/waimai/msg/getmsgdetail";
    public static final String GET_ORDER_MSG                        = "biz/waimai/msg/getmsgitems";
    public static final String MSG_WECHAT_LIST                      = "biz/waimai/msg/getmsgstatic";
    //快捷短语
    public static final String GET_QUICK_TEXTS                      = "biz/waimai/phrase/items";
    /**
     * Creates a phrase in the group that GET_QUICK_TEXTS lists.
     */
    public static final String ADD_QUICK_TEXTS                      = "biz/waimai/phrase/create";
    /**
     * 根据接口地址设置各网页地址
     */
    public static void appInfo(String webSite, String api, String cityUrl) {
        // Each address is the api argument followed by a fixed suffix; for example, an api of "X"
        // gives "X/webview/index".
        Api.IDENTIFY = api + "/webview/index" ;
        // The bills page uses the doubled suffix webview/bills/bills.
        Api.RECONCILIATION =  api + "/webview/bills/bills" ;
        Api.ACTIVITYCENTER =  api + "/webview/huodong/index" ;
        // Unlike the three above, this suffix has a single segment after webview.
        Api.DISTRIBUTIONCOOPERATION =  api + "/webview/hezuo" ;
    }

}
