/*
 * Static helpers over BindDeviceInfoDao, keyed by the device address string. Each call fetches the
 * DAO afresh from the DbManager singleton's session, so the helpers work only once that session
 * exists. Inserts replace any row with the same address, and queryAllData returns rows in
 * ascending SortID order.
 */
package com.zallelin.jclifexd.daoManager;

import com.zallelin.jclifexd.dao.BindDeviceInfoDao;
import com.zallelin.jclifexd.model.BindDeviceInfo;
import com.zallelin.jclifexd.utils.DbManager;

import java.util.List;

/**
 * The bound watches, one row per MAC address, in the order they were sorted.
 */
public class BindDeviceInfoDaoManager {

    private static BindDeviceInfoDao dao() {
        return DbManager.getInstance().getDaoSession().getBindDeviceInfoDao();
    }

    public static void insertData(BindDeviceInfo bindDeviceInfo) {
        dao().insertOrReplace(bindDeviceInfo);
    }

    public static void updateData(BindDeviceInfo bindDeviceInfo) {
        dao().update(bindDeviceInfo);
    }

    public static BindDeviceInfo queryData(String address) {
        return dao().load(address);
    }

    public static List<BindDeviceInfo> queryAllData() {
        return dao().queryBuilder().orderAsc(BindDeviceInfoDao.Properties.SortID).list();
    }

    public static void deleteDeviceInfo(String address) {
        dao().deleteByKey(address);
    }
}
