package com.zallelin.jclifexd.daoManager;

import com.zallelin.jclifexd.dao.LastActivityDataDao;
import com.zallelin.jclifexd.model.LastActivityData;
import com.zallelin.jclifexd.utils.DbManager;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

import java.util.List;

/**
 * The last activity figures the home page showed for the watch at "ADDRESS_02", one row a watch.
 */
public class LastActivityDataDaoManager {

    public static LastActivityData getLastActivityData() {
        List<LastActivityData> list = DbManager.getInstance().getDaoSession().getLastActivityDataDao().queryBuilder()
                .where(LastActivityDataDao.Properties.Address.eq(SharedPreferenceUtils.getSpString("ADDRESS_02")))
                .limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public static void insertLastActivityData(LastActivityData lastActivityData) {
        DbManager.getInstance().getDaoSession().getLastActivityDataDao().insertOrReplace(lastActivityData);
    }
}
