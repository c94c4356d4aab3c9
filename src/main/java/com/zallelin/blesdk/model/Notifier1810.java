/*
 * Maps an incoming type code to a message type through a fixed table: 1 and 2 swap, 3 and 255 stay
 * the same, 6→5, 9→4, 10→6, and anything else gives 0.
 */
package com.zallelin.blesdk.model;

public class Notifier1810 implements NotifierType {

    @Override
    public int getMsgType(int type) {
        switch (type) {
            case 1:
                return 2;
            case 2:
                return 1;
            case 3:
                return 3;
            case 6:
                return 5;
            case 9:
                return 4;
            case 10:
                return 6;
            case 255:
                return 255;
            default:
                return 0;
        }
    }
}
