/*
 * Holds a status code, an info text and one DataBean with a version String and a url String.
 * Nothing here compares versions or checks msgCode, so callers decide from the code whether data
 * is filled in. data stays null until setData is called.
 */
package com.zallelin.jclifexd.model;

/**
 * The reply to a firmware query; code 1052 offers a new version.
 */
public class UpdateData {

    private int msgCode;
    private String msgInfo;
    private DataBean data;

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String version;
        private String url;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
