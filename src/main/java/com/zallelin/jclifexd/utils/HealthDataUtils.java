package com.zallelin.jclifexd.utils;

import com.zallelin.jclifexd.daoManager.UserInfoDaoManager;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.model.UserInfo;

/**
 * Health levels of the signed-in user: the heart-rate zones follow the user's maximum heart rate;
 * the HRV and stress levels are ResolveData's.
 */
public class HealthDataUtils {

    private static final int DEFAULT_AGE = 30;

    /** 220 less the user's age, the years from the birthday's ("year-month-day") to this one. */
    public static int getMaxHr() {
        UserInfo user = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        int age = user == null || android.text.TextUtils.isEmpty(user.getBirthday()) ? DEFAULT_AGE
                : java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - Integer.parseInt(user.getBirthday().split("-")[0]);
        return 220 - age;
    }

    public static int getHeartRange(float heart) {
        return ResolveData.getHeartRange(heart, getMaxHr());
    }

    public static int getHrvLevel(int hrv) {
        return ResolveData.getHrvLevel(hrv);
    }

    public static int getStressLevel(int pressure) {
        return ResolveData.getStressLevel(pressure);
    }
}
