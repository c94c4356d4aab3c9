// Plain stand-in for ShareSDK (not served): the name of the Facebook platform.
package cn.sharesdk.facebook;

public class Facebook {
    public static final String NAME = "Facebook";
}
