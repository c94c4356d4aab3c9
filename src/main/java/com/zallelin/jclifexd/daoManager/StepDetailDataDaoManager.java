/*
 * Stores and reads the ten-minute step records of the watch whose address is saved under
 * "ADDRESS_02", and keeps a separate table of GPS uploads that failed. Every read filters by that
 * address and re-reads it from shared preferences on each call. When the address or an argument is
 * empty, a read returns an empty list or null without querying. Writes and deletes take no
 * address. Time filters and ordering compare the stored Date text, so they depend on that text
 * sorting the same way as the times it holds.
 */
package com.zallelin.jclifexd.daoManager;

import android.text.TextUtils;

import com.zallelin.jclifexd.dao.StepDetailDataDao;
import com.zallelin.jclifexd.model.StepDetailData;
import com.zallelin.jclifexd.model.UploadGpsDataError;
import com.zallelin.jclifexd.utils.DbManager;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Ten-minute step records of the watch at "ADDRESS_02" (a record synced again replaces the stored
 * one), and the queue of GPS uploads that failed.
 */
public class StepDetailDataDaoManager {

    private static StepDetailDataDao dao() {
        return DbManager.getInstance().getDaoSession().getStepDetailDataDao();
    }

    /**
     * Read afresh on each call, so after a different watch is saved the next query already uses
     * it.
     */
    private static String address() {
        return SharedPreferenceUtils.getSpString("ADDRESS_02");
    }

    /**
     * Writes the whole batch in one transaction; a record whose key is already stored overwrites
     * the old row.
     */
    public static void insertData(List<StepDetailData> list) {
        dao().insertOrReplaceInTx(list);
    }

    public static List<StepDetailData> queryAllDataAddress() {
        // An empty address returns an empty list, so callers can iterate the result without a null
        // check.
        if (TextUtils.isEmpty(address())) {
            return new ArrayList<>();
        }
        return dao().queryBuilder().where(StepDetailDataDao.Properties.Address.eq(address()))
                .orderAsc(StepDetailDataDao.Properties.Date).list();
    }

    /** The records of one day, oldest first. */
    public static List<StepDetailData> queryData(String date) {
        // The day is matched as a prefix of the stored text: the day "24.03.05" takes every record
        // whose Date begins with those eight characters.
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(address())) {
            return new ArrayList<>();
        }
        return dao().queryBuilder().where(StepDetailDataDao.Properties.Address.eq(address()),
                StepDetailDataDao.Properties.Date.like(date + "%")).orderAsc(StepDetailDataDao.Properties.Date).list();
    }

    /** The records from one time to another, both included, oldest first. */
    public static List<StepDetailData> queryData(String startTime, String endTime) {
        // SQL BETWEEN keeps both ends, and the bounds are compared as text, not as parsed times.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(address())) {
            return new ArrayList<>();
        }
        return dao().queryBuilder().where(StepDetailDataDao.Properties.Address.eq(address()),
                StepDetailDataDao.Properties.Date.between(startTime, endTime))
                .orderAsc(StepDetailDataDao.Properties.Date).list();
    }

    /** The time of the newest record, where the next sync starts; null with none. */
    public static String getLastInsertDataTime() {
        if (TextUtils.isEmpty(address())) {
            return null;
        }
        // Newest first and limited to one row, so only the latest record is read.
        List<StepDetailData> list = dao().queryBuilder().where(StepDetailDataDao.Properties.Address.eq(address()))
                .orderDesc(StepDetailDataDao.Properties.Date).limit(1).list();
        return list.isEmpty() ? null : list.get(0).getDate();
    }

    /**
     * Clears the records of every watch, not only those of the current address.
     */
    public static void deleteAll() {
        dao().deleteAll();
    }

    /**
     * Appends one failed upload to the queue; deleteALLGps empties the whole queue.
     */
    public static void inserGps(UploadGpsDataError error) {
        DbManager.getInstance().getDaoSession().getUploadGpsDataErrorDao().insert(error);
    }

    public static void deleteALLGps() {
        DbManager.getInstance().getDaoSession().getUploadGpsDataErrorDao().deleteAll();
    }
}
