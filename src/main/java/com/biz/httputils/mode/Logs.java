package com.biz.httputils.mode;

import java.io.Serializable;

/** One money log entry (biz/shop/money/log_detail's log). */
public class Logs implements Serializable {
    public String money, intro, dateline;
}
