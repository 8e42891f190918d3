/*
 * Static marker values that stand for an unset string, int or double field.
 */
package com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools;

public class DomainBeanNullValueDefine {
    public static String STRING_NULL_VALUE = null;
    public static int INT_NULL_VALUE = -13145;
    public static double DOUBLE_NULL_VALUE = 0.0;
}
