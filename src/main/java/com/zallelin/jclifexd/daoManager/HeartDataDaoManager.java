package com.zallelin.jclifexd.daoManager;

import android.text.TextUtils;

import com.zallelin.jclifexd.dao.HeartDataDao;
import com.zallelin.jclifexd.model.HeartData;
import com.zallelin.jclifexd.utils.DbManager;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Heart rates of the watch at "ADDRESS_02": mode 0 for the single measurements, mode 1 for the
 * minute-by-minute history. A value synced again replaces the stored one.
 */
public class HeartDataDaoManager {

    private static final int MODE_STATIC = 0;
    private static final int MODE_DYNAMIC = 1;

    private static HeartDataDao dao() {
        return DbManager.getInstance().getDaoSession().getHeartDataDao();
    }

    private static String address() {
        return SharedPreferenceUtils.getSpString("ADDRESS_02");
    }

    private static QueryBuilder<HeartData> ofAddress() {
        return dao().queryBuilder().where(HeartDataDao.Properties.Address.eq(address()));
    }

    public static void insertData(List<HeartData> list) {
        dao().insertOrReplaceInTx(list);
    }

    public static List<HeartData> queryAllDataByAddress() {
        if (TextUtils.isEmpty(address())) {
            return new ArrayList<>();
        }
        return ofAddress().orderAsc(HeartDataDao.Properties.Time).list();
    }

    /** Every heart rate of one day, oldest first. */
    public static List<HeartData> queryDayData(String date) {
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(address())) {
            return new ArrayList<>();
        }
        return ofAddress().where(HeartDataDao.Properties.Time.like(date + "%")).orderAsc(HeartDataDao.Properties.Time).list();
    }

    /**
     * Every heart rate of the night that starts on one day: from its noon to the next day's noon,
     * oldest first, as SleepDataDaoManager.queryData. The days are "yy.MM.dd".
     */
    public static List<HeartData> queryData(String date, String nextDate) {
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(nextDate) || TextUtils.isEmpty(address())) {
            return new ArrayList<>();
        }
        return ofAddress().where(HeartDataDao.Properties.Time.between(date + " 12:00:00", nextDate + " 12:00:00"))
                .orderAsc(HeartDataDao.Properties.Time).list();
    }

    /** The history heart rates during an exercise, from its start to its end time. */
    public static List<HeartData> queryGpsData(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(address())) {
            return new ArrayList<>();
        }
        return ofAddress().where(HeartDataDao.Properties.Mode.eq(MODE_DYNAMIC),
                HeartDataDao.Properties.Time.between(startTime, endTime)).orderAsc(HeartDataDao.Properties.Time).list();
    }

    /** The single measurements from the first to the last of two days. */
    public static List<HeartData> queryExerciseData(String startDate, String endDate) {
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate) || TextUtils.isEmpty(address())) {
            return new ArrayList<>();
        }
        return ofAddress().where(HeartDataDao.Properties.Mode.eq(MODE_STATIC),
                HeartDataDao.Properties.Time.between(startDate + " 00:00:00", endDate + " 23:59:59"))
                .orderAsc(HeartDataDao.Properties.Time).list();
    }

    public static HeartData getLastHeartData() {
        if (TextUtils.isEmpty(address())) {
            return null;
        }
        List<HeartData> list = ofAddress().orderDesc(HeartDataDao.Properties.Time).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** The time of the newest single measurement, where the next sync starts; null with none. */
    public static String getLastStaticHeartDataTime() {
        return lastTime(MODE_STATIC);
    }

    /** The time of the newest history heart rate, where the next sync starts; null with none. */
    public static String getLastDymicHeartDataTime() {
        return lastTime(MODE_DYNAMIC);
    }

    private static String lastTime(int mode) {
        if (TextUtils.isEmpty(address())) {
            return null;
        }
        List<HeartData> list = ofAddress().where(HeartDataDao.Properties.Mode.eq(mode))
                .orderDesc(HeartDataDao.Properties.Time).limit(1).list();
        return list.isEmpty() ? null : list.get(0).getTime();
    }

    public static void deleteAll() {
        dao().deleteAll();
    }
}
