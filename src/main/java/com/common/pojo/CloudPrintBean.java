/*
 * Adapts a cloud printer row to PrintAdapter.PrintInfo. The copy count is shown and edited as text
 * over the int num, and the on/off switch maps to status 1 or 0.
 */
package com.common.pojo;

import com.common.adapter.PrintAdapter;
import com.common.utils.NumberParse;

/**
 * One cloud printer of biz/printer/items: status 1 is on, num is the copies per order.
 */
public class CloudPrintBean implements PrintAdapter.PrintInfo {
    private String plat_id;
    private String name;
    private int status;
    private int num;

    public String getPlat_id() {
        return plat_id;
    }

    public int getStatus() {
        return status;
    }

    public int getNum() {
        return num;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getCount() {
        return String.valueOf(num);
    }

    @Override
    public void setCount(String value) {
        // Text that does not parse, such as empty input, stores 0 copies. Text like "2.7" is
        // truncated to 2.
        num = NumberParse.parseInt(value);
    }

    @Override
    public boolean isConnect() {
        return status == 1;
    }

    @Override
    public void setConnect(boolean connect) {
        status = connect ? 1 : 0;
    }
}
