/*
 * Mutable static settings shared app-wide: a package name, three status codes and a favorites file
 * path.
 */
package com.eltaria.other;

import java.io.File;

/**
 * APP用到各属性参数的类
 */
public class HostAppConfig {

    public static String appPackageName = "";

    public static int statusOne = -1;
    public static int statusTwo = -1;
    public static int statusThree = -1;

    /**
     * Built once when the class loads, so later changes to appPackageName leave this path
     * unchanged.
     */
    public static String favoritesFilePath=("data/data/" + appPackageName
            + File.separator + "favrite.nd");

}
