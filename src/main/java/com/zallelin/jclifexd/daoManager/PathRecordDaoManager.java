/*
 * Stores and reads PathRecord rows and their PathRecorderror counterparts through the greenDAO
 * session that DbManager supplies; every method is static and no state is kept between calls. Most
 * reads first fetch the string saved under the shared-preference key ADDRESS_02 and match it
 * against the Address column, so rows stored for other addresses are left out. When that string is
 * empty, a read returns null or an empty list without querying. Writes and deletes take no address
 * and act on the given rows or on the whole table.
 */
package com.zallelin.jclifexd.daoManager;

import android.text.TextUtils;

import com.zallelin.jclifexd.dao.PathRecordDao;
import com.zallelin.jclifexd.dao.PathRecorderrorDao;
import com.zallelin.jclifexd.model.PathRecord;
import com.zallelin.jclifexd.model.PathRecorderror;
import com.zallelin.jclifexd.utils.DbManager;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class PathRecordDaoManager {
    /**
     * This is a plain insert, so a record whose key is already stored makes greenDAO raise an
     * error instead of replacing the row, unlike the list overload below.
     */
    public static void  insertPathRecord(PathRecord pathRecord){
       DbManager.getInstance().getDaoSession().getPathRecordDao().insert(pathRecord);
    }
    /**
     * Writes the whole list in one transaction, and a row sharing a key with a stored one replaces
     * it.
     */
    public static void  insertPathRecord(List<PathRecord> pathRecords){
        DbManager.getInstance().getDaoSession().getPathRecordDao().insertOrReplaceInTx(pathRecords);
    }
    public static void  insertPathError(List<PathRecorderror> ListError){
        DbManager.getInstance().getDaoSession().getPathRecorderrorDao().insertOrReplaceInTx(ListError);
    }
    /**
     * Looks up by MId without the address filter; unique() gives null when nothing matches and
     * throws if more than one row has this MId.
     */
    public static PathRecord getPathRecord(Long mId){
        QueryBuilder<PathRecord> queryBuilder=DbManager.getInstance().getDaoSession().getPathRecordDao().queryBuilder();
        queryBuilder.where(PathRecordDao.Properties.MId.eq(mId));
        return queryBuilder.unique();
    }
    /**
     * Returns null when either the date or the stored address is empty; otherwise MDate must equal
     * the argument exactly, so the caller's string must be formatted as the stored one.
     */
    public static PathRecord getPathRecord(String date){
        String myAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if (!TextUtils.isEmpty(date)&&!TextUtils.isEmpty(myAddress)) {
            QueryBuilder<PathRecord> queryBuilder = DbManager.getInstance().getDaoSession().getPathRecordDao().queryBuilder();
            queryBuilder.where(PathRecordDao.Properties.Address.eq(myAddress), PathRecordDao.Properties.MDate.eq(date));
            return queryBuilder.unique();
        }
        return null;
    }

    /**
     * Each day is widened by suffixing the start with " 00:00:00" and the end with " 23:59:00";
     * MDate is compared as text with an inclusive BETWEEN, and results come newest first.
     */
    public static List<PathRecord> getPathRecord(String startDate,String endDate){
        List<PathRecord> pathRecords = new ArrayList<>();
        String myAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if (!TextUtils.isEmpty(myAddress)) {
           return DbManager.getInstance().getDaoSession().getPathRecordDao().queryBuilder().where(PathRecordDao.Properties.Address.eq(myAddress), PathRecordDao.Properties.MDate.between(startDate+" 00:00:00", endDate+" 23:59:00")).orderDesc(PathRecordDao.Properties.MDate).list();
        }
        return pathRecords;
    }
    public static List<PathRecord> getAllPathRecord(){
        String myAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if (TextUtils.isEmpty(myAddress)) {
            return  new ArrayList<>();
        }
        return DbManager.getInstance().getDaoSession().getPathRecordDao().queryBuilder().where(PathRecordDao.Properties.Address.eq(myAddress)).orderDesc(PathRecordDao.Properties.MDate).list();
    }
    /**
     * Keeps the address's rows whose ExerciseMode is 0 or 1; no order is set, so rows come back in
     * whatever order the database yields.
     */
    public static List<PathRecord> getAllPathRecordByMode(){
        String myAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if (TextUtils.isEmpty(myAddress)) {
            return  new ArrayList<>();
        }
        QueryBuilder<PathRecord> queryBuilder = DbManager.getInstance().getDaoSession().getPathRecordDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(PathRecordDao.Properties.Address.eq(myAddress), queryBuilder.or(PathRecordDao.Properties.ExerciseMode.eq(1), PathRecordDao.Properties.ExerciseMode.eq(0))));
        return queryBuilder.list();
    }

    /**
     * Applies the same mode and address filter as getAllPathRecordByMode, plus the day-widened
     * MDate range used by getPathRecord(String, String).
     */
    public static List<PathRecord> getAllPathRecordByModefortime(String startdate,String enddate){
        String myAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if (TextUtils.isEmpty(myAddress)) {
            return  new ArrayList<>();
        }
        QueryBuilder<PathRecord> queryBuilder = DbManager.getInstance().getDaoSession().getPathRecordDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(PathRecordDao.Properties.Address.eq(myAddress),PathRecordDao.Properties.MDate.between(startdate+" 00:00:00",enddate+" 23:59:00"), queryBuilder.or(PathRecordDao.Properties.ExerciseMode.eq(1), PathRecordDao.Properties.ExerciseMode.eq(0))));
        return queryBuilder.list();
    }

    /**
     * The first query only tests for an empty result, so the get(0) below always has a row to
     * read; that returned row is the address's newest by MDate.
     */
    public static PathRecord getLastPathRecord(){
        QueryBuilder<PathRecord> queryBuilder=DbManager.getInstance().getDaoSession().getPathRecordDao().queryBuilder();
        String myAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if (TextUtils.isEmpty(myAddress)) {
            return null;
        }
        if (queryBuilder.where(PathRecordDao.Properties.Address.eq(myAddress)).list().size() == 0) {
            return null;
        }
        return queryBuilder.where(PathRecordDao.Properties.Address.eq(myAddress)).orderDesc(PathRecordDao.Properties.MDate).list().get(0);
    }
    public static List<PathRecorderror>  getAllErrorPathRecord(){
        String myAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if (TextUtils.isEmpty(myAddress)) {
            return  new ArrayList<>();
        }
        return DbManager.getInstance().getDaoSession().getPathRecorderrorDao().queryBuilder().where(PathRecorderrorDao.Properties.Address.eq(myAddress)).orderDesc(PathRecorderrorDao.Properties.MDate).list();
    }
    /**
     * Both deletes clear the whole table, including rows stored for addresses other than the
     * current one.
     */
    public static void deleteAllError(){
           DbManager.getInstance().getDaoSession().getPathRecorderrorDao().deleteAll();
    }
    public static void deleteAll(){
           DbManager.getInstance().getDaoSession().getPathRecordDao().deleteAll();
    }

}
