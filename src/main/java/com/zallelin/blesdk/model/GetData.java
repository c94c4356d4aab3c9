/*
 * A SendData payload carrying one number, dataNum, for SingleDealData.sendData.
 */
package com.zallelin.blesdk.model;

public class GetData extends SendData {

    private int dataNum;

    public int getDataNum() {
        return dataNum;
    }

    public void setDataNum(int dataNum) {
        this.dataNum = dataNum;
    }
}
