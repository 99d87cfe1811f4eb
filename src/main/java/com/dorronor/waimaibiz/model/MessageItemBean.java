package com.dorronor.waimaibiz.model;

/**
 * One chat message: type "2" sent by the shop, "0" a system notice, other values received;
 * content.msg_type "2" image, "3" voice (voice_length), otherwise text.
 */
public class MessageItemBean {
    public String type;
    public String headimg;
    public String dateline_label;
    public Content content;

    public static class Content {
        public String content;
        public String msg_type;
        public String voice_length;
    }
}
