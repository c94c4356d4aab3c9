/*
 * Builds the database layer for eighteen entity tables. The static createAllTables and
 * dropAllTables run each DAO's own DDL, the constructors register every DAO class under one schema
 * version, and newSession passes the resulting configs to a DaoSession. OpenHelper creates all
 * tables when a file has no schema yet, and DevOpenHelper answers any version change by dropping
 * and recreating them. The usual order is helper, then getWritableDb, then a DaoMaster over that
 * database, then sessions.
 */
package com.zallelin.jclifexd.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 1): knows all DAOs, laid out as greenDAO 3.2.2 generates it.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes the open helper call onUpgrade on files that were created with a
     * lower one.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO must be listed here, in dropAllTables and in the constructor; a DAO missing
        // from the constructor makes DaoSession fail on its config lookup. With ifNotExists false,
        // a table that already exists makes its CREATE statement fail.
        UserInfoDao.createTable(db, ifNotExists);
        StepDataDao.createTable(db, ifNotExists);
        StepDataerrorDao.createTable(db, ifNotExists);
        StepDetailDataDao.createTable(db, ifNotExists);
        PathRecordDao.createTable(db, ifNotExists);
        PathRecorderrorDao.createTable(db, ifNotExists);
        PhoneRecordDao.createTable(db, ifNotExists);
        TemperatureHistoryDataDao.createTable(db, ifNotExists);
        GpsDataDao.createTable(db, ifNotExists);
        HealthDataDao.createTable(db, ifNotExists);
        HeartDataDao.createTable(db, ifNotExists);
        SleepDataDao.createTable(db, ifNotExists);
        LastActivityDataDao.createTable(db, ifNotExists);
        NotifyDataDao.createTable(db, ifNotExists);
        EnableDataDao.createTable(db, ifNotExists);
        UploadGpsDataErrorDao.createTable(db, ifNotExists);
        BindDeviceInfoDao.createTable(db, ifNotExists);
        BodyFatDataDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        UserInfoDao.dropTable(db, ifExists);
        StepDataDao.dropTable(db, ifExists);
        StepDataerrorDao.dropTable(db, ifExists);
        StepDetailDataDao.dropTable(db, ifExists);
        PathRecordDao.dropTable(db, ifExists);
        PathRecorderrorDao.dropTable(db, ifExists);
        PhoneRecordDao.dropTable(db, ifExists);
        TemperatureHistoryDataDao.dropTable(db, ifExists);
        GpsDataDao.dropTable(db, ifExists);
        HealthDataDao.dropTable(db, ifExists);
        HeartDataDao.dropTable(db, ifExists);
        SleepDataDao.dropTable(db, ifExists);
        LastActivityDataDao.dropTable(db, ifExists);
        NotifyDataDao.dropTable(db, ifExists);
        EnableDataDao.dropTable(db, ifExists);
        UploadGpsDataErrorDao.dropTable(db, ifExists);
        BindDeviceInfoDao.dropTable(db, ifExists);
        BodyFatDataDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // The database is opened through DevOpenHelper, so a version change wipes every row, and
        // the session uses the Session identity scope.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass call below adds a DaoConfig to daoConfigMap, keyed by the DAO
        // class, and DaoSession looks each one up by that key.
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(StepDataDao.class);
        registerDaoClass(StepDataerrorDao.class);
        registerDaoClass(StepDetailDataDao.class);
        registerDaoClass(PathRecordDao.class);
        registerDaoClass(PathRecorderrorDao.class);
        registerDaoClass(PhoneRecordDao.class);
        registerDaoClass(TemperatureHistoryDataDao.class);
        registerDaoClass(GpsDataDao.class);
        registerDaoClass(HealthDataDao.class);
        registerDaoClass(HeartDataDao.class);
        registerDaoClass(SleepDataDao.class);
        registerDaoClass(LastActivityDataDao.class);
        registerDaoClass(NotifyDataDao.class);
        registerDaoClass(EnableDataDao.class);
        registerDaoClass(UploadGpsDataErrorDao.class);
        registerDaoClass(BindDeviceInfoDao.class);
        registerDaoClass(BodyFatDataDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so loading one row twice in the same
        // session returns the same object until DaoSession.clear is called.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // With IdentityScopeType.None, for example, every load builds a fresh object.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // This runs only on a file with no schema yet, so CREATE without IF NOT EXISTS is
            // expected to succeed.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS stops tables that are absent from the older schema from failing the drop;
            // onCreate then rebuilds the current schema, whatever oldVersion and newVersion are.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
