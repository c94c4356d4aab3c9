/*
 * Builds an upload request: a uid, a mac, a dataType label and a list of DataTotalBean entries.
 * Each entry pairs a time String with dataDetail, a list of Strings. Numeric values must therefore
 * be turned into text before they are added, and the meaning of each position in that list is
 * fixed by the code that fills it.
 */
package com.zallelin.jclifexd.model;

import java.util.List;

/**
 * Synced data sent to the backend: one entry a day or record, its values as texts.
 */
public class UploadData {

    private String uid;
    private String mac;
    private String dataType;
    private List<DataTotalBean> dataTotal;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public List<DataTotalBean> getDataTotal() {
        return dataTotal;
    }

    public void setDataTotal(List<DataTotalBean> dataTotal) {
        this.dataTotal = dataTotal;
    }

    /**
     * Each entry holds its detail list by reference, so changes made to that list after
     * setDataDetail show up in the request.
     */
    public static class DataTotalBean {

        private String time;
        private List<String> dataDetail;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<String> getDataDetail() {
            return dataDetail;
        }

        public void setDataDetail(List<String> dataDetail) {
            this.dataDetail = dataDetail;
        }
    }
}
