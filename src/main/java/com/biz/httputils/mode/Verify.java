package com.biz.httputils.mode;

import java.io.Serializable;

/** Shop verification state and licence/identity documents. */
public class Verify implements Serializable {
    public String verify, yz_number, company_name, yz_photo, cy_number, cy_photo, id_name, id_number, id_photo, shop_photo;
}
