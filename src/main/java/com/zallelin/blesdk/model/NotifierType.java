package com.zallelin.blesdk.model;

/**
 * Maps the app's notification type codes to the message types of one watch model.
 */
public interface NotifierType {

    int getMsgType(int type);
}
