package com.biz.httputils.mode;

import java.io.Serializable;

/** Customer who wrote a review. */
public class Member implements Serializable {
    public String nickname, face;
}
