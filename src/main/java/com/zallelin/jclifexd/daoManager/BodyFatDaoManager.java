package com.zallelin.jclifexd.daoManager;

import android.text.TextUtils;

import com.zallelin.jclifexd.dao.BodyFatDataDao;
import com.zallelin.jclifexd.model.BodyFatData;
import com.zallelin.jclifexd.utils.DbManager;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Body-fat results of the watch at "ADDRESS_02"; a result measured again replaces the stored one.
 */
public class BodyFatDaoManager {

    public static void insertData(List<BodyFatData> list) {
        DbManager.getInstance().getDaoSession().getBodyFatDataDao().insertOrReplaceInTx(list);
    }

    /** The results of one day, "yy.MM.dd", oldest first. */
    public static List<BodyFatData> queryData(String date) {
        String myAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(myAddress)) {
            return new ArrayList<>();
        }
        return DbManager.getInstance().getDaoSession().getBodyFatDataDao().queryBuilder()
                .where(BodyFatDataDao.Properties.Address.eq(myAddress), BodyFatDataDao.Properties.Date.like(date + "%"))
                .orderAsc(BodyFatDataDao.Properties.Date).list();
    }
}
