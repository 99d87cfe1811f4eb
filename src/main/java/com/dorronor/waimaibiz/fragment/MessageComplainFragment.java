package com.dorronor.waimaibiz.fragment;

/** 投诉 messages (type 3); the list works like the order messages. */
public class MessageComplainFragment extends MessageOrderFragment {
    public MessageComplainFragment() {
        type = 3;
    }
}
