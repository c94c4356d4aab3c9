// Plain stand-in for ShareSDK (not served): no social platform can be reached here, so every share
// and sign-in reports an error to its listener.
package cn.sharesdk.framework;

/**
 * Every share and showUser call reports onError to the listener with an
 * UnsupportedOperationException, unlike ShareSDK, which contacts the platform; without a listener
 * nothing is reported.
 */
public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int SHARE_PARAMS = 9;

    private final String name;
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return new PlatformDb(name);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        fail(SHARE_PARAMS);
    }

    public void showUser(String account) {
        fail(ACTION_USER_INFOR);
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void SSOSetting(boolean disable) {
    }

    private void fail(int action) {
        if (listener != null) {
            listener.onError(this, action, new UnsupportedOperationException(name + " can't be reached"));
        }
    }

    public static class ShareParams {
        private String text;
        private String title;
        private String imagePath;
        private int shareType;
        private int contentType;

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }
    }
}
