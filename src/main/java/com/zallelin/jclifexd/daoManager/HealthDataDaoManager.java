/*
 * Static query helpers over HealthDataDao, scoped to the device address saved in shared
 * preferences under "ADDRESS_02". address() rereads that preference on every call. Each query
 * returns an empty list or null without touching the database when the address or a required
 * argument is empty. Results are ordered and ranged by the TIME string, so they depend on times
 * being stored in one sortable, fixed-width format.
 */
package com.zallelin.jclifexd.daoManager;

import android.text.TextUtils;

import com.zallelin.jclifexd.dao.HealthDataDao;
import com.zallelin.jclifexd.model.HealthData;
import com.zallelin.jclifexd.utils.DbManager;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * HRV, blood pressure and ECG results of the watch at "ADDRESS_02"; a result synced again replaces
 * the stored one.
 */
public class HealthDataDaoManager {

    private static HealthDataDao dao() {
        return DbManager.getInstance().getDaoSession().getHealthDataDao();
    }

    private static String address() {
        return SharedPreferenceUtils.getSpString("ADDRESS_02");
    }

    public static void insertData(HealthData healthData) {
        dao().insertOrReplace(healthData);
    }

    public static void insertData(List<HealthData> list) {
        dao().insertOrReplaceInTx(list);
    }

    public static List<HealthData> queryAllData() {
        if (TextUtils.isEmpty(address())) {
            return new ArrayList<>();
        }
        return dao().queryBuilder().where(HealthDataDao.Properties.Address.eq(address()))
                .orderAsc(HealthDataDao.Properties.Time).list();
    }

    /** The results of one day, oldest first. */
    public static List<HealthData> queryDayData(String date) {
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(address())) {
            return new ArrayList<>();
        }
        // like(date + "%") is a prefix match: the date string selects every time that begins with
        // it, so it must be written exactly as the start of the stored times.
        return dao().queryBuilder().where(HealthDataDao.Properties.Address.eq(address()),
                HealthDataDao.Properties.Time.like(date + "%")).orderAsc(HealthDataDao.Properties.Time).list();
    }

    /** The results from one time to another, both included, oldest first. */
    public static List<HealthData> queryDayData(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(address())) {
            return new ArrayList<>();
        }
        // between includes both ends and compares strings, not parsed times.
        return dao().queryBuilder().where(HealthDataDao.Properties.Address.eq(address()),
                HealthDataDao.Properties.Time.between(startTime, endTime)).orderAsc(HealthDataDao.Properties.Time).list();
    }

    /** The result taken at this time, or null. */
    public static HealthData queryDataByDate(String time) {
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(address())) {
            return null;
        }
        // limit(1) keeps a single row even when several share the same time.
        List<HealthData> list = dao().queryBuilder().where(HealthDataDao.Properties.Address.eq(address()),
                HealthDataDao.Properties.Time.eq(time)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public static HealthData getLastHealthData() {
        if (TextUtils.isEmpty(address())) {
            return null;
        }
        // Sorting by TIME in descending order with limit(1) returns the newest result.
        List<HealthData> list = dao().queryBuilder().where(HealthDataDao.Properties.Address.eq(address()))
                .orderDesc(HealthDataDao.Properties.Time).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public static void deleteAll() {
        // Deletes the rows of every address, not only the current one.
        dao().deleteAll();
    }
}
