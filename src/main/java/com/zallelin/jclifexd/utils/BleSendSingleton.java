package com.zallelin.jclifexd.utils;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.SetTime;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.daoManager.StepDataDaoManager;

import java.util.Calendar;

/**
 * The steps of a sync with the watch. startSycData sets the watch's clock and reads its battery
 * and version; MainActivity then asks for the device time (getDeviceTime), and from its reply
 * the history: the days' steps (getStepData), then the details, sleep, heart rates and HRV, each
 * from where the stored data ends. isSync tells whether a sync is on; clean ends it.
 */
public class BleSendSingleton {

    private static final BleSendSingleton INSTANCE = new BleSendSingleton();
    private boolean sync;

    public static BleSendSingleton getInstance() {
        return INSTANCE;
    }

    public boolean isSync() {
        return sync;
    }

    public void clean() {
        sync = false;
    }

    /** The phone's clock, as the watch's time is set from it. */
    public static SetTime phoneTime() {
        Calendar now = Calendar.getInstance();
        SetTime setTime = new SetTime();
        setTime.setYear(now.get(Calendar.YEAR));
        setTime.setMonth(now.get(Calendar.MONTH) + 1);
        setTime.setDay(now.get(Calendar.DAY_OF_MONTH));
        setTime.setHour(now.get(Calendar.HOUR_OF_DAY));
        setTime.setMinute(now.get(Calendar.MINUTE));
        setTime.setSecond(now.get(Calendar.SECOND));
        return setTime;
    }

    public void startSycData() {
        sync = true;
        BleManager manager = BleManager.getInstance();
        manager.offerValue(SingleDealData.sendData(SendCmdState.SEND_DEVICE_Time, phoneTime()));
        manager.offerValue(SingleDealData.sendData(SendCmdState.READ_DEVICE_BATTERY));
        manager.offerValue(SingleDealData.sendData(SendCmdState.READ_VERSION));
        manager.writeValue();
    }

    public void getDeviceTime() {
        BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.GET_DEVICE_Time));
    }

    /** The days' step totals from the last stored day on. */
    public void getStepData() {
        BleManager.getInstance().writeValue(SingleDealData.getTotalDataWithDate(0, StepDataDaoManager.getLastDataTime()));
    }
}
