package com.zallelin.jclifexd.daoManager;

import com.zallelin.jclifexd.model.EnableData;
import com.zallelin.jclifexd.utils.DbManager;

/**
 * The on/off state of the watch's switchable functions.
 */
public class EnableDataDaoManager {

    public static void insertEnableData(EnableData data) {
        DbManager.getInstance().getDaoSession().getEnableDataDao().insertOrReplace(data);
    }
}
