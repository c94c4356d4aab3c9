// Stand-in for the NotchFit library (not served): how a screen meets the cutout.
package com.wcl.notchfit.args;

public enum NotchScreenType {
    FULL_SCREEN, TRANSLUCENT, CUSTOM
}
