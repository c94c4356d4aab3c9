/*
 * Builds a GPS upload request with the same uid, mac and dataType header as UploadData, but with a
 * typed point list. Each DataTotalBean groups one time String with its DataDetailBean points, and
 * each point holds a gpsDate, a latitude and a longitude. The two request classes are not related
 * by type, so neither can stand in for the other.
 */
package com.zallelin.jclifexd.model;

import java.util.List;

/**
 * GPS tracks sent to the backend: one entry a track with its points.
 */
public class UploadGpsData {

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

    public static class DataTotalBean {

        private String time;
        private List<DataDetailBean> dataDetail;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<DataDetailBean> getDataDetail() {
            return dataDetail;
        }

        public void setDataDetail(List<DataDetailBean> dataDetail) {
            this.dataDetail = dataDetail;
        }

        /**
         * Latitude and longitude are Strings, so the caller picks their format and precision when
         * converting from numbers. For example, a double 31.2304 must be turned into the text
         * 31.2304 before it is set.
         */
        public static class DataDetailBean {

            private String gpsDate;
            private String latitude;
            private String longitude;

            public String getGpsDate() {
                return gpsDate;
            }

            public void setGpsDate(String gpsDate) {
                this.gpsDate = gpsDate;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }
    }
}
