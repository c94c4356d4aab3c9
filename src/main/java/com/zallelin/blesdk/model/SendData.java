package com.zallelin.blesdk.model;

/**
 * The common type of every payload that SingleDealData.sendData encodes.
 */
public abstract class SendData {
}
