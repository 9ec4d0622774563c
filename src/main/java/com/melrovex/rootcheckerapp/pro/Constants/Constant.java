/*
 * Holds the app's own store link, the busybox store link opened by BusyboxActivity, and share text
 * that ends with the app's store link.
 */
package com.melrovex.rootcheckerapp.pro.Constants;

public class Constant {
    // Urls
    public static final String MarketUrl = "https://play.google.com/store/apps/details?id=com.melrovex.rootcheckerapp.pro";
    public static final String urlBusybox = "https://play.google.com/store/apps/details?id=stericson.busybox";

    // Text
    public static final String shareTextContent = "Hi, for check if my device is rooted or not, "
					+ "also if it has busybox i'm using this app, you should try it --> "
					+ "CheckSU - Root & BusyBox Checker " + MarketUrl;
    public static final String autor = "Copyright © 2021 Alex Sample";
}
