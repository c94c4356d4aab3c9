package com.zallelin.blesdk.model;

/**
 * Marks the models whose notification frame carries the title apart from the text
 * (SingleDealData.setNotifyData).
 */
public class Notifier1790 implements NotifierType {

    @Override
    public int getMsgType(int type) {
        return type;
    }
}
