/*
 * Stand-in for the licence library's Display (see PiracyChecker): how a refused licence is shown.
 */
package com.github.javiersantos.piracychecker.enums;

public enum Display {
    /**
     * The library also offers DIALOG; this stub has only ACTIVITY.
     */
    ACTIVITY
}
