package com.biz.httputils.mode;

import java.io.Serializable;

/** Review attached to an order (Item/Data.comment_info). */
public class Comment implements Serializable {
    public String comment_id, reply;
}
