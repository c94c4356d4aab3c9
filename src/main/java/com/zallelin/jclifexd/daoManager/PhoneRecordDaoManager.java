/*
 * Saves and reads PhoneRecord rows through DbManager's greenDAO session, selecting them by their
 * Time string; unlike the path and step helpers, nothing here filters by a stored address.
 */
package com.zallelin.jclifexd.daoManager;

import com.zallelin.jclifexd.dao.PhoneRecordDao;
import com.zallelin.jclifexd.model.PhoneRecord;
import com.zallelin.jclifexd.utils.DbManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class PhoneRecordDaoManager {
    /**
     * insert raises an error on an existing key, whereas the list overload replaces matching rows
     * inside one transaction.
     */
    public static void  insertPathRecord(PhoneRecord pathRecord){
       DbManager.getInstance().getDaoSession().getPhoneRecordDao().insert(pathRecord);
    }
    public static void  insertPathRecord(List<PhoneRecord> phoneRecords){
        DbManager.getInstance().getDaoSession().getPhoneRecordDao().insertOrReplaceInTx(phoneRecords);
    }
    /**
     * unique() yields null when no row has this Time and throws if several do.
     */
    public static PhoneRecord getPathRecord(String  time){
        QueryBuilder<PhoneRecord> queryBuilder=DbManager.getInstance().getDaoSession().getPhoneRecordDao().queryBuilder();
        queryBuilder.where(PhoneRecordDao.Properties.Time.eq(time));
        return queryBuilder.unique();
    }


    /**
     * Both range methods run the same query: Time between the two strings, inclusive and compared
     * as text, oldest first, while getAllPathRecord lists every row newest first.
     */
    public static List<PhoneRecord> getPathRecord(String startTime,String endTime){
        List<PhoneRecord> phoneRecords = new ArrayList<>();

        return DbManager.getInstance().getDaoSession().getPhoneRecordDao().queryBuilder().where(PhoneRecordDao.Properties.Time.between(startTime, endTime)).orderAsc(PhoneRecordDao.Properties.Time).list();

    }
    public static List<PhoneRecord> getPathRecordData(String startTime,String endTime){
        List<PhoneRecord> phoneRecords = new ArrayList<>();

        return DbManager.getInstance().getDaoSession().getPhoneRecordDao().queryBuilder().where(PhoneRecordDao.Properties.Time.between(startTime, endTime)).orderAsc(PhoneRecordDao.Properties.Time).list();

    }
    public static List<PhoneRecord> getAllPathRecord(){

        return DbManager.getInstance().getDaoSession().getPhoneRecordDao().queryBuilder().orderDesc(PhoneRecordDao.Properties.Time).list();

    }

    public static void  deleteAll(){
        DbManager.getInstance().getDaoSession().getPhoneRecordDao().deleteAll();
    }

}
