/*
 * Maps raw string fields of an order (order_status, pei_type, refund_status, comment info,
 * cui_count) to the int display codes declared here. getOrderStatusCode takes the fields one by
 * one, getStatusCodeForData reads a Data according to a page type, and getStatusCodeForItem reads
 * an Item with one switch case per page type. In each method the checks run in a fixed order and
 * the first match returns, with STATUS_OTHER as the fallback. Several checks call Integer.parseInt
 * on these fields and throw NumberFormatException when a field is null or not numeric.
 */
package com.dorronor.waimaibiz.util;

import android.text.TextUtils;

import com.biz.httputils.mode.Comment;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;

public class OrderStatusHelper {
    public static final int STATUS_REFUND_PENDING = 101; // 用户申请退款
    public static final int STATUS_REFUND_REJECTED = 102; // 已拒绝退款
    public static final int STATUS_REFUND_APPROVED = 103; // 已退款
    public static final int STATUS_CANCELLED = 104; // 已取消
    public static final int STATUS_PENDING_PAYMENT = 105; // 待付款
    public static final int STATUS_COMMENTED_WITH_REPLY = 106; // 已评价
    public static final int STATUS_COMMENT_UNREPLIED = 107; // 未回复
    public static final int STATUS_COMMENT_EMPTY_ID = 108; // 用户暂未评价
    public static final int STATUS_DELIVERING = 110; // 配送中
    public static final int STATUS_DELIVERED = 111; // 已送达
    public static final int STATUS_DELIVERY_DONE = 112; // 已完成
    public static final int STATUS_DELIVERY_RANGE = 113;
    public static final int STATUS_CUI_NO_REPLY = 114;
    public static final int STATUS_CUI_REPLIED = 115;
    public static final int STATUS_OTHER = 116; //  其它
    /**
     * Returned by the page-4 branches when cui_count is positive and reply_time has at most one
     * character.
     */
    public static final int STATUS_REFUND_REVIEW = 117;
    /**
     * Returned by the page-4 branches when cui_count is positive and reply_time is longer than one
     * character.
     */
    public static final int STATUS_DEFAULT = 118;

    /**
     * 获取订单状态码
     *
     * @param order_status 订单状态
     * @param refund_status 退款状态
     * @param comment_info 评论信息
     * @param pei_type 配送类型
     */
    public static int getOrderStatusCode(String order_status, String refund_status, Comment comment_info, String pei_type) {

        // Unpaid and cancelled are checked before pei_type, so they take priority over every other
        // field.
        if ("0".equals(order_status)) {//待付款
            return OrderStatusHelper.STATUS_PENDING_PAYMENT;
        }
        if ("-1".equals(order_status)) {//已取消
            return OrderStatusHelper.STATUS_CANCELLED;
        }

        // pei_type "0" returns only for statuses 1 to 4; any other status falls through to the
        // comment and refund checks.
        if ("0".equals(pei_type)) {
            if ("1".equals(order_status) || "2".equals(order_status)) {
                return OrderStatusHelper.STATUS_DELIVERING;
            } else if ("3".equals(order_status)) {
                return OrderStatusHelper.STATUS_DELIVERED;
            } else if ("4".equals(order_status)) {
                return OrderStatusHelper.STATUS_DELIVERY_DONE;
            }
        } else if ("1".equals(pei_type)) {
            // pei_type "1" returns STATUS_OTHER for every status except "0" and "-1", skipping the
            // comment and refund checks.
            return OrderStatusHelper.STATUS_OTHER;
        } else if ("3".equals(pei_type)) {
            // Statuses 1 to 7 return here, while 8 and above fall through; a null or non-numeric
            // order_status throws NumberFormatException.
            if (Integer.parseInt(order_status) > 0 && Integer.parseInt(order_status) < 8) {
                return OrderStatusHelper.STATUS_CUI_NO_REPLY;
            }

        }

        // The comment checks apply only to status "8": a non-empty reply comes first, then a
        // positive comment_id with no reply, then comment_id "0".
        if (comment_info != null) {
            if ("8".equals(order_status) && !TextUtils.isEmpty(comment_info.reply)) {
                return OrderStatusHelper.STATUS_COMMENTED_WITH_REPLY;
            }
            // Because of short-circuiting, comment_id is parsed only when the status is "8", which
            // at this point means the reply is empty, and it throws if comment_id is then not a
            // number.
            if ("8".equals(order_status) && Integer.parseInt(comment_info.comment_id) > 0 && TextUtils.isEmpty(comment_info.reply)) {
                return OrderStatusHelper.STATUS_COMMENT_UNREPLIED;
            }
            if ("8".equals(order_status) && "0".equals(comment_info.comment_id)) {
                return OrderStatusHelper.STATUS_COMMENT_EMPTY_ID;
            }
        }


        if (!"0".equals(order_status)) {
            if ("1".equals(refund_status)) {
                return OrderStatusHelper.STATUS_REFUND_PENDING;
            } else if ("2".equals(refund_status) || "3".equals(refund_status) && order_status.equals("-2")) {
                return OrderStatusHelper.STATUS_REFUND_APPROVED;
            }
        }

        return OrderStatusHelper.STATUS_OTHER;
    }

    /**
     * 获取订单状态码
     *
     * @param page_type 页面类型
     * @param order 订单信息
     */
    public static int getStatusCodeForData(int page_type, Data order) {

        // Pages 1, 2, 3 and 7 share one chain of payment, pei_type "0" delivery, pei_type "3" and
        // comment checks; unlike getOrderStatusCode, this chain does not check cancellation or
        // refunds and has no early return for pei_type "1".
        if (page_type == 1 || page_type == 2
                || page_type == 3 || page_type == 7) {

            if ("0".equals(order.order_status)) {//待付款
                return OrderStatusHelper.STATUS_PENDING_PAYMENT;
            }
            if ("0".equals(order.pei_type)) {
                if ("1".equals(order.order_status) || "2".equals(order.order_status)) {
                    return OrderStatusHelper.STATUS_DELIVERING;
                } else if ("3".equals(order.order_status)) {
                    return OrderStatusHelper.STATUS_DELIVERED;
                } else if ("4".equals(order.order_status)) {
                    return OrderStatusHelper.STATUS_DELIVERY_DONE;
                }
            }
            if ("3".equals(order.pei_type)) {
                if (Integer.parseInt(order.order_status) > 0 && Integer.parseInt(order.order_status) < 8) {
                    return OrderStatusHelper.STATUS_CUI_NO_REPLY;
                }
            }


            if (order.comment_info != null) {
                if ("8".equals(order.order_status) && !TextUtils.isEmpty(order.comment_info.reply)) {
                    return OrderStatusHelper.STATUS_COMMENTED_WITH_REPLY;
                }
                if ("8".equals(order.order_status) && Integer.parseInt(order.comment_info.comment_id) > 0 && TextUtils.isEmpty(order.comment_info.reply)) {
                    return OrderStatusHelper.STATUS_COMMENT_UNREPLIED;
                }
                if ("8".equals(order.order_status) && "0".equals(order.comment_info.comment_id)) {
                    return OrderStatusHelper.STATUS_COMMENT_EMPTY_ID;
                }
            }

        } else if (page_type == 5) {
            // Page 5 looks only at refunds: "1" is pending, "-1" or "3" rejected, "2" approved,
            // and an unpaid order or any other refund_status gives STATUS_OTHER; refund "3" counts
            // as rejected here but as refunded on page 8 when the status is "-2".
            if (!"0".equals(order.order_status)) {
                if ("1".equals(order.refund_status)) {
                    return OrderStatusHelper.STATUS_REFUND_PENDING;
                } else if ("-1".equals(order.refund_status) || "3".equals(order.refund_status)) {
                    return OrderStatusHelper.STATUS_REFUND_REJECTED;
                } else if ("2".equals(order.refund_status)) {
                    return OrderStatusHelper.STATUS_REFUND_APPROVED;
                }
            }
        } else if (page_type == 4) {
            // cui_count is parsed and throws if it is not numeric; when it is zero or below the
            // method ends at STATUS_OTHER, and a null reply_time throws NullPointerException.
            if (Integer.parseInt(order.cui_count) > 0) {
                if (order.reply_time.length() > 1) {
                    return OrderStatusHelper.STATUS_DEFAULT;
                } else {
                    return OrderStatusHelper.STATUS_REFUND_REVIEW;
                }
            }
        } else if (page_type == 8) {

            // Page 8 checks cancellation, then the same refund expression as getOrderStatusCode.
            if ("-1".equals(order.order_status)) {//已取消
                return OrderStatusHelper.STATUS_CANCELLED;
            }

            if ("2".equals(order.refund_status) || "3".equals(order.refund_status) && order.order_status.equals("-2")) {
                return OrderStatusHelper.STATUS_REFUND_APPROVED;
            }
        }
        return OrderStatusHelper.STATUS_OTHER;
    }


    /**
     * 获取订单展示类型
     *
     * @param page_type 页面类型
     * @param order 订单信息
     */
    public static int getStatusCodeForItem(int page_type, Item order) {

        // Each page type runs only its own check, unlike getStatusCodeForData: an order with
        // order_status "1" and pei_type "0" on page 1 gives STATUS_DELIVERING there but
        // STATUS_OTHER here.
        switch (page_type) {
            case 1:
                if ("0".equals(order.order_status)) {//待付款
                    return OrderStatusHelper.STATUS_PENDING_PAYMENT;
                }
                break;
            case 2:
                // A pei_type other than "0" returns STATUS_OTHER at once; pei_type "0" with a
                // status outside 1 to 4 breaks out to the same result.
                if ("0".equals(order.pei_type)) {
                    if ("1".equals(order.order_status) || "2".equals(order.order_status)) {
                        return OrderStatusHelper.STATUS_DELIVERING;
                    } else if ("3".equals(order.order_status)) {
                        return OrderStatusHelper.STATUS_DELIVERED;
                    } else if ("4".equals(order.order_status)) {
                        return OrderStatusHelper.STATUS_DELIVERY_DONE;
                    }
                } else {
                    return OrderStatusHelper.STATUS_OTHER;
                }
                break;
            case 3:
                if ("3".equals(order.pei_type)) {
                    // A status of 8 or above, or 0 or below, breaks out to STATUS_OTHER; this page
                    // has no comment check.
                    if (Integer.parseInt(order.order_status) > 0 && Integer.parseInt(order.order_status) < 8) {
                        return OrderStatusHelper.STATUS_CUI_NO_REPLY;
                    }
                } else {
                    return OrderStatusHelper.STATUS_OTHER;
                }
                break;
            case 5:
                if (!"0".equals(order.order_status)) {
                    if ("1".equals(order.refund_status)) {
                        return OrderStatusHelper.STATUS_REFUND_PENDING;
                    } else if ("-1".equals(order.refund_status) || "3".equals(order.refund_status)) {
                        return OrderStatusHelper.STATUS_REFUND_REJECTED;
                    } else if ("2".equals(order.refund_status)) {
                        return OrderStatusHelper.STATUS_REFUND_APPROVED;
                    }
                } else {
                    return OrderStatusHelper.STATUS_OTHER;
                }
                break;
            case 4:
                if (Integer.parseInt(order.cui_count) > 0) {
                    if (order.reply_time.length() > 1) {
                        return OrderStatusHelper.STATUS_DEFAULT;
                    } else {
                        return OrderStatusHelper.STATUS_REFUND_REVIEW;
                    }
                }
                break;
            case 7:
                if (order.comment_info != null) {
                    if ("8".equals(order.order_status) && !TextUtils.isEmpty(order.comment_info.reply)) {
                        return OrderStatusHelper.STATUS_COMMENTED_WITH_REPLY;
                    }
                    if ("8".equals(order.order_status) && Integer.parseInt(order.comment_info.comment_id) > 0 && TextUtils.isEmpty(order.comment_info.reply)) {
                        return OrderStatusHelper.STATUS_COMMENT_UNREPLIED;
                    }
                    if ("8".equals(order.order_status) && "0".equals(order.comment_info.comment_id)) {
                        return OrderStatusHelper.STATUS_COMMENT_EMPTY_ID;
                    }
                } else {
                    return OrderStatusHelper.STATUS_OTHER;
                }
                break;
            case 8:
                if ("-1".equals(order.order_status)) {//已取消
                    return OrderStatusHelper.STATUS_CANCELLED;
                }

                if ("2".equals(order.refund_status) || "3".equals(order.refund_status) && order.order_status.equals("-2")) {
                    return OrderStatusHelper.STATUS_REFUND_APPROVED;
                }
                break;
            default:
                return OrderStatusHelper.STATUS_OTHER;

        }
        // Reached by every break, so every unmatched case ends as STATUS_OTHER.
        return OrderStatusHelper.STATUS_OTHER;
    }
}
