package com.zallelin.blesdk.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One chunk of a history reply: its records, and whether it is the last chunk.
 */
public class DeviceBean {

    private List<Map<String, String>> dataList = new ArrayList<>();
    private boolean finish;

    public List<Map<String, String>> getDataList() {
        return dataList;
    }

    public void setDataList(List<Map<String, String>> dataList) {
        this.dataList = dataList;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
