package com.zallelin.jclifexd.daoManager;

import android.text.TextUtils;

import com.zallelin.jclifexd.dao.SleepDataDao;
import com.zallelin.jclifexd.model.SleepData;
import com.zallelin.jclifexd.utils.DbManager;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Five-minute sleep levels of the watch at "ADDRESS_02"; a level synced again replaces the stored
 * one.
 */
public class SleepDataDaoManager {

    private static SleepDataDao dao() {
        return DbManager.getInstance().getDaoSession().getSleepDataDao();
    }

    public static void insertData(List<SleepData> list) {
        dao().insertOrReplaceInTx(list);
    }

    /**
     * The night that starts on one day: from its noon to the next day's noon, oldest first. The
     * days are "yy.MM.dd".
     */
    public static List<SleepData> queryData(String date, String nextDate) {
        String myAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(nextDate) || TextUtils.isEmpty(myAddress)) {
            return new ArrayList<>();
        }
        return dao().queryBuilder().where(SleepDataDao.Properties.Address.eq(myAddress),
                SleepDataDao.Properties.Time.between(date + " 12:00:00", nextDate + " 12:00:00"))
                .orderAsc(SleepDataDao.Properties.Time).list();
    }

    /** The time of the newest level, where the next sync starts; null with none. */
    public static String getLastInsertDataTime() {
        String myAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if (TextUtils.isEmpty(myAddress)) {
            return null;
        }
        List<SleepData> list = dao().queryBuilder().where(SleepDataDao.Properties.Address.eq(myAddress))
                .orderDesc(SleepDataDao.Properties.Time).limit(1).list();
        return list.isEmpty() ? null : list.get(0).getTime();
    }

    public static void deleteAll() {
        dao().deleteAll();
    }
}
