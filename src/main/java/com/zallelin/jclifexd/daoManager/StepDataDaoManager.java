/*
 * Persists daily StepData rows and StepDataerror rows through DbManager's greenDAO session. Reads
 * are scoped to the string saved under the shared-preference key ADDRESS_02. They return null or
 * an empty list without querying when that string, or a date argument where one is taken, is
 * empty. The single insert and both list inserts use insertOrReplace, so a row with an existing
 * key overwrites the stored one. The delete methods clear whole tables regardless of address.
 */
package com.zallelin.jclifexd.daoManager;

import android.text.TextUtils;

import com.zallelin.jclifexd.dao.StepDataDao;
import com.zallelin.jclifexd.dao.StepDataerrorDao;
import com.zallelin.jclifexd.model.StepData;
import com.zallelin.jclifexd.model.StepDataerror;
import com.zallelin.jclifexd.utils.DbManager;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class StepDataDaoManager {
    /**
     * Unlike PathRecordDaoManager's single insert, this replaces a stored row with the same key
     * rather than failing.
     */
    public static void  insertData(StepData stepData){
        DbManager.getInstance().getDaoSession().getStepDataDao().insertOrReplace(stepData);
    }
    public static void  insertData(List<StepData> stepDatas){
        DbManager.getInstance().getDaoSession().getStepDataDao().insertOrReplaceInTx(stepDatas);
    }
    public static void  inserterrorData(List<StepDataerror> stepDataerrors){
        DbManager.getInstance().getDaoSession().getStepDataerrorDao().insertOrReplaceInTx(stepDataerrors);
    }
    /**
     * Matches Date exactly for the stored address; unique() returns null on no match and throws if
     * more than one row matches.
     */
    public static StepData  queryData(String date){
        String myAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if (TextUtils.isEmpty(date)||TextUtils.isEmpty(myAddress)) {
            return null;
        }
        return DbManager.getInstance().getDaoSession().getStepDataDao().queryBuilder().where(StepDataDao.Properties.Address.eq(myAddress), StepDataDao.Properties.Date.eq(date)).unique();
    }
    public static List<StepData> queryAllData(){
        List<StepData> stepDatas = new ArrayList<>();
        String myAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if (TextUtils.isEmpty(myAddress)) {
            return stepDatas;
        }

        return DbManager.getInstance().getDaoSession().getStepDataDao().queryBuilder().where(StepDataDao.Properties.Address.eq(myAddress)).orderDesc(StepDataDao.Properties.Date).list();
    }
    public static List<StepDataerror> queryAllErrorData(){
        List<StepDataerror> stepDatas = new ArrayList<>();
        String myAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if (TextUtils.isEmpty(myAddress)) {
            return stepDatas;
        }
        return DbManager.getInstance().getDaoSession().getStepDataerrorDao().queryBuilder().where(StepDataerrorDao.Properties.Address.eq(myAddress)).orderDesc(StepDataerrorDao.Properties.Date).list();
    }
    /**
     * Sorts the address's rows by Date descending and returns the first one's Date, or null when
     * the address is empty or has no rows. Date is compared as text, so the first row is the
     * latest only if the stored format sorts chronologically.
     */
    public static String  getLastDataTime(){

        QueryBuilder<StepData> queryBuilder=DbManager.getInstance().getDaoSession().getStepDataDao().queryBuilder();
        String myAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if (TextUtils.isEmpty(myAddress)) {
            return null;
        }
        List<StepData> stepDatas= queryBuilder.where(StepDataDao.Properties.Address.eq(myAddress)).orderDesc(StepDataDao.Properties.Date).list();
        if (stepDatas.size()!=0) {
            return stepDatas.get(0).getDate();
        }
        return null;
    }
    /**
     * Unlike the path range query, no time suffix is added: Date is compared with the bare
     * strings, both ends inclusive, and rows come newest first.
     */
    public static List<StepData> queryData(String startDate,String endDate){
        List<StepData> stepDatas = new ArrayList<>();
        String myAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if (TextUtils.isEmpty(startDate)||TextUtils.isEmpty(endDate)||TextUtils.isEmpty(myAddress)) {
            return stepDatas;
        }
        return DbManager.getInstance().getDaoSession().getStepDataDao().queryBuilder().where(StepDataDao.Properties.Address.eq(myAddress), StepDataDao.Properties.Date.between(startDate, endDate)).orderDesc(StepDataDao.Properties.Date).list();
    }
    public static void  deleteAll(){
        DbManager.getInstance().getDaoSession().getStepDataDao().deleteAll();
    }
    public static void  deleteErroe(){
        DbManager.getInstance().getDaoSession().getStepDataerrorDao().deleteAll();
    }
}
