package com.zallelin.jclifexd.daoManager;

import android.text.TextUtils;

import com.zallelin.jclifexd.dao.GpsDataDao;
import com.zallelin.jclifexd.model.GpsData;
import com.zallelin.jclifexd.utils.DbManager;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The GPS points of the watch at "ADDRESS_02"; a point synced again replaces the stored one.
 */
public class GpsDataDaoManager {

    private static GpsDataDao dao() {
        return DbManager.getInstance().getDaoSession().getGpsDataDao();
    }

    public static void insertPathRecord(GpsData gpsData) {
        dao().insertOrReplace(gpsData);
    }

    public static void insertPathRecord(List<GpsData> gpsData) {
        dao().insertOrReplaceInTx(gpsData);
    }

    /** The points of one track, from its start to its end time, both included, in order. */
    public static List<GpsData> getPathRecord(String startTime, String endTime) {
        String myAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(myAddress)) {
            return new ArrayList<>();
        }
        return dao().queryBuilder().where(GpsDataDao.Properties.Address.eq(myAddress),
                GpsDataDao.Properties.Date.between(startTime, endTime)).orderAsc(GpsDataDao.Properties.Date).list();
    }

    /** The time of the newest point, where the next sync starts; null with none. */
    public static String getLastInsertDataTime() {
        String myAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if (TextUtils.isEmpty(myAddress)) {
            return null;
        }
        List<GpsData> list = dao().queryBuilder().where(GpsDataDao.Properties.Address.eq(myAddress))
                .orderDesc(GpsDataDao.Properties.Date).limit(1).list();
        return list.isEmpty() ? null : list.get(0).getDate();
    }

    public static void deleteAll() {
        dao().deleteAll();
    }
}
