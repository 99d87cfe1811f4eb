/*
 * Fixed Chinese words used to build route description text, such as distance units, walking,
 * boarding, getting off and stops.
 */
package com.dorronor.waimaibiz.util;

/**
 * 动态规划显示文字
 */
public class RouteLabels {

    /**
     * routeLabel1 and routeLabel2 are the units kilometre and metre.
     */
    public static final String routeLabel1 = "公里";

    public static final String routeLabel2 = "米";

    public static final String routeLabel3 = "步行";

    public static final String routeLabel4 = "去往";

    public static final String routeLabel5 = "车站";

    public static final String routeLabel6 = "目的地";

    public static final String routeLabel7 = "出发地";

    public static final String routeLabel8 = "大约";

    public static final String routeLabel9 = "方向";

    /**
     * routeLabel10 and routeLabel11 mean get on and get off; routeLabel12 means stop.
     */
    public static final String routeLabel10 = "上车";

    public static final String routeLabel11 = "下车";

    public static final String routeLabel12 = "站";

    public static final String routeLabel13 = "交叉路口";

    public static final String routeLabel14 = "类别";

    public static final String routeLabel15 = "地址";

    /**
     * routeLabel16 and routeLabel17 read previous step and next step.
     */
    public static final String routeLabel16 = "上一步";

    public static final String routeLabel17 = "下一步";

    public static final String routeLabel18 = "公交";

    public static final String routeLabel19 = "乘车";

    public static final String routeLabel20 = "到达";

}
