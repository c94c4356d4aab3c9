package com.zallelin.jclifexd.utils;

import android.content.Context;

import com.zallelin.jclifexd.dao.DaoMaster;
import com.zallelin.jclifexd.dao.DaoSession;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Opens the app's one database and hands out its greenDAO session.
 */
public class DbManager {

    private static final String DB_NAME = "zallelin.db";
    private static DbManager instance;
    private final DaoSession daoSession;

    private DbManager(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        // No identity scope: each query hands out its own objects, which a screen may change
        // without changing what the next query returns.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None);
    }

    public static void init(Context context) {
        instance = new DbManager(context);
    }

    public static DbManager getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
