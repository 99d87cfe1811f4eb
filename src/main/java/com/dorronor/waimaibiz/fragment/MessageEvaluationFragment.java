package com.dorronor.waimaibiz.fragment;

/** 评价 messages (type 2); the list works like the order messages. */
public class MessageEvaluationFragment extends MessageOrderFragment {
    public MessageEvaluationFragment() {
        type = 2;
    }
}
