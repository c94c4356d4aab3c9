package com.zallelin.jclifexd.daoManager;

import com.zallelin.jclifexd.dao.NotifyDataDao;
import com.zallelin.jclifexd.model.NotifyData;
import com.zallelin.jclifexd.utils.DbManager;

/**
 * Whether the watch gets each kind of notification, one row a kind (99 for all of them). A kind
 * never set is on.
 */
public class NotifyDataDaoManager {

    public static NotifyData getNotifyData(long type) {
        NotifyDataDao dao = DbManager.getInstance().getDaoSession().getNotifyDataDao();
        NotifyData notifyData = dao.load(type);
        if (notifyData == null) {
            notifyData = new NotifyData();
            notifyData.setId(type);
            notifyData.setEnable(true);
            dao.insert(notifyData);
        }
        return notifyData;
    }

    public static void updateNotifyData(NotifyData notifyData) {
        DbManager.getInstance().getDaoSession().getNotifyDataDao().insertOrReplace(notifyData);
    }
}
