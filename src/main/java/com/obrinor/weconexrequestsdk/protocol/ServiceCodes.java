/*
 * Holds the service codes as string constants. The request classes here return 10635, 10636,
 * 10639, 10646, 10612 and 10653 from getApiCode. Each constant's name repeats its value, so the
 * name identifies the code but not what the service does. The blank line splits the constants into
 * two blocks without any other distinction in code.
 */
package com.obrinor.weconexrequestsdk.protocol;

/**
 * 接口码列表
 */
public class ServiceCodes {
    /**
     * Every value is a five-digit decimal string equal to its name's suffix, so a code can be
     * found by searching either form. Values are strings, so they must be compared with equals
     * rather than ==.
     */
    public static final String CODE_10649 = "10649";
    public static final String CODE_10650 = "10650";
    public static final String CODE_10651 = "10651";
    public static final String CODE_10652 = "10652";
    public static final String CODE_10653 = "10653";
    public static final String CODE_10654 = "10654";
    public static final String CODE_11610 = "11610";
    public static final String CODE_11633 = "11633";
    public static final String CODE_12000 = "12000";
    public static final String CODE_12610 = "12610";
    public static final String CODE_50035 = "50035";
    public static final String CODE_12002 = "12002";

    public static final String CODE_10601 = "10601";
    public static final String CODE_10602 = "10602";
    public static final String CODE_10605 = "10605";
    public static final String CODE_10610 = "10610";
    public static final String CODE_10612 = "10612";
    public static final String CODE_10613 = "10613";
    public static final String CODE_10614 = "10614";
    public static final String CODE_10615 = "10615";
    public static final String CODE_10616 = "10616";
    public static final String CODE_10618 = "10618";
    public static final String CODE_10620 = "10620";
    public static final String CODE_10633 = "10633";
    public static final String CODE_10634 = "10634";
    public static final String CODE_10635 = "10635";
    public static final String CODE_10636 = "10636";
    public static final String CODE_10637 = "10637";
    public static final String CODE_10639 = "10639";
    public static final String CODE_11033 = "11033";
    public static final String CODE_10640 = "10640";
    public static final String CODE_10641 = "10641";
    public static final String CODE_10643 = "10643";
    public static final String CODE_10644 = "10644";
    public static final String CODE_10645 = "10645";
    public static final String CODE_10646 = "10646";
    public static final String CODE_10647 = "10647";
    public static final String CODE_10648 = "10648";

}
