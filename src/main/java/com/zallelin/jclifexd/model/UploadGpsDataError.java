/*
 * A greenDAO entity whose rows each hold four strings, uid, mac, dataType and dataTotal, under an
 * id that the database assigns.
 */
package com.zallelin.jclifexd.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UploadGpsDataError {

    /**
     * Leave id null when inserting a new row; with autoincrement greenDAO lets the database assign
     * it and then sets it on the object.
     */
    @Id(autoincrement = true)
    private Long id;
    private String uid;
    private String mac;
    private String dataType;
    /**
     * dataTotal is stored as text, so any count in it has to be parsed by the caller.
     */
    private String dataTotal;

    public UploadGpsDataError() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDataType() {
        return this.dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataTotal() {
        return this.dataTotal;
    }

    public void setDataTotal(String dataTotal) {
        this.dataTotal = dataTotal;
    }
}
