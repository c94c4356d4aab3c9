package com.zallelin.jclifexd.daoManager;

import com.zallelin.jclifexd.dao.LastActivityDataDao;
import com.zallelin.jclifexd.model.LastActivityData;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.DbManager;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

import java.util.Date;
import java.util.List;

/**
 * The last activity figures the home page showed for the watch at "ADDRESS_02", one row a watch.
 */
public class LastActivityDataDaoManager {

    /** The stored row; while none is stored for the watch, today's zeros, which the home page fills in and stores. */
    public static LastActivityData getLastActivityData() {
        List<LastActivityData> list = DbManager.getInstance().getDaoSession().getLastActivityDataDao().queryBuilder()
                .where(LastActivityDataDao.Properties.Address.eq(SharedPreferenceUtils.getSpString("ADDRESS_02")))
                .limit(1).list();
        if (!list.isEmpty()) {
            return list.get(0);
        }
        LastActivityData today = new LastActivityData();
        today.setDate(DateUtil.getDefaultFormatTime(new Date()));
        today.setStep("0");
        today.setCal("0");
        today.setDistance("0");
        today.setActivityTime("00:00");
        today.setExerciseTime("0");
        return today;
    }

    public static void insertLastActivityData(LastActivityData lastActivityData) {
        DbManager.getInstance().getDaoSession().getLastActivityDataDao().insertOrReplace(lastActivityData);
    }
}
