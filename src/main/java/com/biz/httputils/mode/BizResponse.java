package com.biz.httputils.mode;

import java.util.ArrayList;
import java.util.List;

/** Envelope of every api.php answer: error "0" = success, message for toasts, data = payload. */
public class BizResponse {
    public String error;
    public String message;
    public Data data;
    public ArrayList<String> datas;
    public List<PeiTime> yy_peitime;
}
