package com.biz.httputils.mode;

import java.io.Serializable;

/** Delivery order section of a verification answer. */
public class Waimai implements Serializable {
}
