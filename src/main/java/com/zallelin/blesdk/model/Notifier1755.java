package com.zallelin.blesdk.model;

public class Notifier1755 implements NotifierType {

    @Override
    public int getMsgType(int type) {
        // This model takes the caller's type codes as they are.
        return type;
    }
}
