/*
 * A serializable pair holding a sub-category's title and its id.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

/** Sub-category row. */
public class Childrens implements Serializable {
    public String title, cate_id;
}
