/*
 * Stores and reads temperature history rows through greenDAO. Every method fetches the DAO afresh
 * from the DbManager singleton's session, and the class keeps no state of its own. Writes insert
 * or replace rows as given. Most reads only return rows for the device address saved under the
 * shared-preference key "ADDRESS_02", and give an empty list or null when that address is empty.
 * Range reads compare the Time property as text between two bound strings, built from the caller's
 * date plus a clock suffix, and sort ascending by Time; the latest-row lookups sort descending and
 * take the first match.
 */
package com.zallelin.jclifexd.daoManager;

import android.text.TextUtils;

import com.zallelin.jclifexd.dao.DaoSession;
import com.zallelin.jclifexd.dao.TemperatureHistoryDataDao;
import com.zallelin.jclifexd.model.TemperatureHistoryData;
import com.zallelin.jclifexd.utils.DbManager;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class TempHistoryDataDaoManager {

    /**
     * A row whose key already exists is overwritten rather than rejected, so storing the same
     * record twice does not fail.
     */
    public static void insertData(TemperatureHistoryData data){
        DbManager dbManager=DbManager.getInstance();
        DaoSession session=dbManager.getDaoSession();
        TemperatureHistoryDataDao dao=session.getTemperatureHistoryDataDao();
        dao.insertOrReplace(data);
    }

    /**
     * Runs insertOrReplaceInTx, so the whole list is written inside one transaction; as in the
     * single-row version, rows with existing keys are overwritten.
     */
    public static void insertData(List<TemperatureHistoryData> listDatas){
        DbManager dbManager=DbManager.getInstance();
        DaoSession session=dbManager.getDaoSession();
        TemperatureHistoryDataDao dao=session.getTemperatureHistoryDataDao();
        dao.insertOrReplaceInTx(listDatas);
    }


    /**
     * Returns the whole of the given day, as queryDayData does.
     */
    public static List<TemperatureHistoryData> queryData(String date) {
        return queryDayData(date);
    }

    /**
     * Returns every stored row whatever its address, with no ordering applied.
     */
    public static List<TemperatureHistoryData> queryAllData(){
        DbManager dbManager=DbManager.getInstance();
        DaoSession session=dbManager.getDaoSession();
        TemperatureHistoryDataDao dao=session.getTemperatureHistoryDataDao();
        return dao.queryBuilder().list();
    }

    /**
     * No time bound or ordering is applied here; the saved address is the only filter.
     */
    public static List<TemperatureHistoryData> queryAllDataByAddress(){
        List<TemperatureHistoryData> lists =new ArrayList<>();

        String address = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if(TextUtils.isEmpty(address)){
            return lists;
        }

        DbManager dbManager=DbManager.getInstance();
        DaoSession session=dbManager.getDaoSession();
        TemperatureHistoryDataDao dao=session.getTemperatureHistoryDataDao();
        return dao.queryBuilder()
                .where(TemperatureHistoryDataDao.Properties.Address.eq(address))
                .list();
    }

    /**
     * The window runs from noon on dateStart to noon on dateEnd, inclusive at both ends because
     * between maps to SQL BETWEEN; for start S and end E the bounds are "S 12:00:00" and "E
     * 12:00:00". Time is compared as a string, so stored times must share this date-then-clock
     * layout for the bounds to order them correctly.
     */
    public static List<TemperatureHistoryData> queryData(String dateStart, String dateEnd) {
        List<TemperatureHistoryData> lists =new ArrayList<TemperatureHistoryData>();

        String address = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if(TextUtils.isEmpty(dateStart)||TextUtils.isEmpty(dateEnd)||TextUtils.isEmpty(address)){
            return lists;
        }
        DbManager dbManager=DbManager.getInstance();
        DaoSession session=dbManager.getDaoSession();
        TemperatureHistoryDataDao dao=session.getTemperatureHistoryDataDao();
        return dao.queryBuilder().where(TemperatureHistoryDataDao.Properties.Address.eq(address),
                TemperatureHistoryDataDao.Properties.Time.between(dateStart+" 12:00:00", dateEnd+" 12:00:00"))
                .orderAsc(TemperatureHistoryDataDao.Properties.Time)
                .list();
    }

    /**
     * Covers dateStart from midnight to dateEnd at 23:59:00, so a row stamped 23:59:30 on the last
     * day falls outside the range, whereas queryDayData ends at 23:59:59.
     */
    public static List<TemperatureHistoryData> queryExerciseData(String dateStart, String dateEnd) {
        List<TemperatureHistoryData> lists =new ArrayList<TemperatureHistoryData>();

        String address = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if(TextUtils.isEmpty(dateStart)||TextUtils.isEmpty(dateEnd)||TextUtils.isEmpty(address)){
            return lists;
        }
        DbManager dbManager=DbManager.getInstance();
        DaoSession session=dbManager.getDaoSession();
        TemperatureHistoryDataDao dao=session.getTemperatureHistoryDataDao();
        return dao.queryBuilder().where(TemperatureHistoryDataDao.Properties.Address.eq(address),
                TemperatureHistoryDataDao.Properties.Time.between(dateStart+" 00:00:00", dateEnd+" 23:59:00"))
                .orderAsc(TemperatureHistoryDataDao.Properties.Time)
                .list();
    }

    /**
     * The bounds are used exactly as passed, with no clock suffix appended, so callers must supply
     * complete time strings. As text, a bare date given as dateEnd sorts before every time string
     * that begins with that date, so that day's rows would be left out.
     */
    public static List<TemperatureHistoryData> queryGpsData(String dateStart,String dateEnd) {
        List<TemperatureHistoryData> lists =new ArrayList<TemperatureHistoryData>();

        String address = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if(TextUtils.isEmpty(dateStart)||TextUtils.isEmpty(dateEnd)||TextUtils.isEmpty(address)){
            return lists;
        }
        DbManager dbManager=DbManager.getInstance();
        DaoSession session=dbManager.getDaoSession();
        TemperatureHistoryDataDao dao=session.getTemperatureHistoryDataDao();
        return dao.queryBuilder().where(TemperatureHistoryDataDao.Properties.Address.eq(address),
                TemperatureHistoryDataDao.Properties.Time.between(dateStart, dateEnd))
                .orderAsc(TemperatureHistoryDataDao.Properties.Time)
                .list();

    }

    /**
     * Spans one day inclusively, from "date 00:00:00" to "date 23:59:59".
     */
    public static List<TemperatureHistoryData> queryDayData(String date) {
        List<TemperatureHistoryData> lists =new ArrayList<TemperatureHistoryData>();

        String address = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if(TextUtils.isEmpty(date) || TextUtils.isEmpty(address)){
            return lists;
        }
        DbManager dbManager=DbManager.getInstance();
        DaoSession session=dbManager.getDaoSession();
        TemperatureHistoryDataDao dao=session.getTemperatureHistoryDataDao();
        return dao.queryBuilder().where(TemperatureHistoryDataDao.Properties.Address.eq(address)
                ,TemperatureHistoryDataDao.Properties.Time.between(date+" 00:00:00", date+" 23:59:59"))
                .orderAsc(TemperatureHistoryDataDao.Properties.Time)
                .list();
    }

    /**
     * Uses the same clock bounds as queryDayData, but from midnight of dateA to the last second of
     * dateB; passing the same value twice gives a single day.
     */
    public static List<TemperatureHistoryData> queryYearData(String dateA, String dateB) {
        List<TemperatureHistoryData> lists =new ArrayList<TemperatureHistoryData>();

        String address = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if(TextUtils.isEmpty(dateA)||TextUtils.isEmpty(dateB)||TextUtils.isEmpty(address)){
            return lists;
        }
        DbManager dbManager=DbManager.getInstance();
        DaoSession session=dbManager.getDaoSession();
        TemperatureHistoryDataDao dao=session.getTemperatureHistoryDataDao();
        return dao.queryBuilder().where(TemperatureHistoryDataDao.Properties.Address.eq(address),
                TemperatureHistoryDataDao.Properties.Time.between(dateA+" 00:00:00", dateB+" 23:59:59"))
                .orderAsc(TemperatureHistoryDataDao.Properties.Time)
                .list();
    }

    /**
     * Runs two queries on the same builder: the first only checks that any row exists for the
     * address, and the second orders by Time descending and takes the newest. Returns null when
     * the address is empty or no row matches.
     */
    public static TemperatureHistoryData getLastTemperatureHistoryData() {
        DbManager dbManager=DbManager.getInstance();
        DaoSession session=dbManager.getDaoSession();
        TemperatureHistoryDataDao dao=session.getTemperatureHistoryDataDao();
        QueryBuilder<TemperatureHistoryData> heartRateDataQueryBuilder=dao.queryBuilder();

        String address = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if(TextUtils.isEmpty(address)){
            return null;
        }
        if (heartRateDataQueryBuilder.where(TemperatureHistoryDataDao.Properties.Address.eq(address)).list().size() != 0){
            return heartRateDataQueryBuilder.where(TemperatureHistoryDataDao.Properties.Address.eq(address)).orderDesc(TemperatureHistoryDataDao.Properties.Time).list().get(0);
        }else{
            return null;
        }
    }

    /**
     * Returns the newest Time string among the address's rows whose Mode is 0, or null when the
     * address is empty or nothing matches. All matching rows are loaded, and only the first is
     * used.
     */
    public static String getLastStaticTemperatureHistoryDataTime() {
        DbManager dbManager=DbManager.getInstance();
        DaoSession session=dbManager.getDaoSession();
        TemperatureHistoryDataDao dao=session.getTemperatureHistoryDataDao();
        QueryBuilder<TemperatureHistoryData> heartRateDataQueryBuilder=dao.queryBuilder();

        String address = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if(TextUtils.isEmpty(address)){
            return null;
        }
        List<TemperatureHistoryData> listDatas = heartRateDataQueryBuilder
                .where(TemperatureHistoryDataDao.Properties.Address.eq(address), TemperatureHistoryDataDao.Properties.Mode.eq(0))
                .orderDesc(TemperatureHistoryDataDao.Properties.Time).list();
        if (listDatas.size()!=0){
            TemperatureHistoryData heartRateHistoryData = listDatas.get(0);
            return heartRateHistoryData.getTime();
        }else{
            return null;
        }

    }

    /**
     * Does the same as the Mode 0 lookup, but for rows with Mode 1.
     */
    public static String getLastDymicTemperatureHistoryDataTime() {
        DbManager dbManager=DbManager.getInstance();
        DaoSession session=dbManager.getDaoSession();
        TemperatureHistoryDataDao dao=session.getTemperatureHistoryDataDao();
        QueryBuilder<TemperatureHistoryData> heartRateDataQueryBuilder=dao.queryBuilder();

        String address = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if(TextUtils.isEmpty(address)){
            return null;
        }

        List<TemperatureHistoryData> listDatas = heartRateDataQueryBuilder
                .where(TemperatureHistoryDataDao.Properties.Address.eq(address), TemperatureHistoryDataDao.Properties.Mode.eq(1))
                .orderDesc(TemperatureHistoryDataDao.Properties.Time).list();
        if (listDatas.size() != 0){
            TemperatureHistoryData heartRateHistoryData = listDatas.get(0);
            return heartRateHistoryData.getTime();
        }else{
            return null;
        }

    }


    /**
     * Clears the table for every address, not only the one saved under "ADDRESS_02".
     */
    public static void deleteAll(){
        DbManager dbManager=DbManager.getInstance();
        DaoSession session=dbManager.getDaoSession();
        TemperatureHistoryDataDao dao=session.getTemperatureHistoryDataDao();
        dao.deleteAll();
    }


}
