package com.biz.httputils.mode;

import java.io.Serializable;

/** A customer of the shop with their order count and total (biz/member/detail's custom). */
public class Custom implements Serializable {
    public String face, nickname, mobile, total_order, total_amount;
}
