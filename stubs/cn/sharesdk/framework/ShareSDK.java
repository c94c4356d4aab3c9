// Plain stand-in for ShareSDK (not served): hands out platforms that can't be reached.
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
