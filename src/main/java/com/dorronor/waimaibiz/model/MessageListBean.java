package com.dorronor.waimaibiz.model;

import java.util.List;

/** data of biz/waimai/msg/getmsgstatic: one page of messages. */
public class MessageListBean {
    public List<MessageBean> items;
}
