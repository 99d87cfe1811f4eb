package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * A product category of biz/waimai/product/cate/all (and a product's cate_list): show_type "0" always shown,
 * "-1" hidden, "1" shown in the settime period; checked marks a product's categories, selected a row picked
 * for batch deletion.
 */
public class ClassifyModel implements Serializable, Cloneable {
    private String cate_id, title, orderby, show_type;
    private SettingTimeModel settime;
    private boolean checked, selected;

    public String getCate_id() {
        return cate_id;
    }

    public String getTitle() {
        return title;
    }

    public String getOrderby() {
        return orderby;
    }

    public String getShow_type() {
        return show_type;
    }

    public SettingTimeModel getSettime() {
        return settime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The list row's display setting: 全部显示, 不显示, or the custom period. */
    public String getDispalySettingStr() {
        if ("-1".equals(show_type)) return "不显示";
        if ("1".equals(show_type) && settime != null) return "自定义时间显示 " + settime.getStime() + "-" + settime.getLtime();
        return "全部显示";
    }

    @Override
    public ClassifyModel clone() {
        try {
            return (ClassifyModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
