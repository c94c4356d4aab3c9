package com.zallelin.blesdk.callback;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;

import java.util.Map;

/**
 * Receives the replies that SingleDealData.receiveUpdateValue decodes: single replies as a map,
 * chunked history replies as a DeviceBean.
 */
public interface DataListener {

    void dataCallback(Map<String, String> map, SendCmdState state);

    void dataCallback(DeviceBean bean, SendCmdState state);
}
