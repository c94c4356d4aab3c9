package com.zallelin.jclifexd.model;

/**
 * An event on RxBus: what happened (the action), the bytes the watch sent, and a text detail such
 * as an address.
 */
public class BleData {

    private String action;
    private byte[] value;
    private String data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
