/*
 * Holds one message record and, in the same class, the fields of a shop notice, so one type can
 * represent either kind of entry. Message fields are private with getters and setters, except
 * content and title, which are also public. Notice fields are public with no accessors. Every
 * value is a string, including ids, the read flag and dateline.
 */
package com.dorronor.waimaibiz.model;

import java.io.Serializable;

public class MessageBean implements Serializable {

    /**
     * can_id : 1
     * clientip : ::1
     * content : -头顶上方肯定
     * dateline : 1500085401
     * is_read : 0
     * message_id : 1
     * order_id : 111111
     * order_link : /admin/worder/neworder/id/14
     * title : 商家发送消息-2
     * type : 1
     * uid : 0
     */

    private String can_id;
    private String clientip;
    /**
     * Public and also reachable through getContent and setContent; a direct write and setContent
     * change the same field.
     */
    public String content;
    private String dateline;
    /**
     * Read flag kept as text, "0" in the sample, so checks compare strings or parse first.
     */
    private String is_read;
    private String message_id;
    private String order_id;
    private String order_link;
    /**
     * Public like content, and shared by messages and notices alike, since the notice fields have
     * no title of their own.
     */
    public String title;
    private String type;
    private String uid;

    public String getCan_id() {
        return can_id;
    }

    public String getClientip() {
        return clientip;
    }

    public String getContent() {
        return content;
    }

    public String getDateline() {
        return dateline;
    }

    public String getIs_read() {
        return is_read;
    }

    public String getMessage_id() {
        return message_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_link() {
        return order_link;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setCan_id(String can_id) {
        this.can_id = can_id;
    }

    public void setClientip(String clientip) {
        this.clientip = clientip;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_link(String order_link) {
        this.order_link = order_link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    //商家公告
    public String notice_id;
    public String closed;
    public String content_format;
    public String dateline_label;
    public String shop_id;
    public String shop_logo;
    public String shop_title;
    public String admin_name;
}
