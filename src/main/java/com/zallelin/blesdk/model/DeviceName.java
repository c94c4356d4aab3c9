/*
 * A SendData payload carrying one name string; unset, it is null.
 */
package com.zallelin.blesdk.model;

public class DeviceName extends SendData {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
