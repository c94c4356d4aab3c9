/*
 * Maps BindDeviceInfo entities to rows of BIND_DEVICE_INFO, keyed by the MAC address string. The
 * Properties ordinals fix both the 1-based bind indexes in bindValues and the 0-based cursor
 * columns in readEntity. A column change therefore has to be made in createTable, Properties, both
 * bindValues and readEntity together.
 */
package com.zallelin.jclifexd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zallelin.jclifexd.model.BindDeviceInfo;

/**
 * DAO for table "BIND_DEVICE_INFO", laid out as greenDAO 3.2.2 generates it.
 */
public class BindDeviceInfoDao extends AbstractDao<BindDeviceInfo, String> {

    public static final String TABLENAME = "BIND_DEVICE_INFO";

    /**
     * Properties of entity BindDeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property with the primary-key flag set, so greenDAO uses it as the entity key.
         */
        public final static Property MacAddress = new Property(0, String.class, "macAddress", true, "MAC_ADDRESS");
        public final static Property DeviceName = new Property(1, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceVersion = new Property(2, String.class, "deviceVersion", false, "DEVICE_VERSION");
        /**
         * Stored as INTEGER 0 or 1, since SQLite has no boolean type.
         */
        public final static Property IsConnected = new Property(3, boolean.class, "isConnected", false, "IS_CONNECTED");
        public final static Property SortID = new Property(4, int.class, "sortID", false, "SORT_ID");
    }


    public BindDeviceInfoDao(DaoConfig config) {
        super(config);
    }
    
    public BindDeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, the statement does nothing on an existing table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BIND_DEVICE_INFO\" (" + //
                "\"MAC_ADDRESS\" TEXT PRIMARY KEY NOT NULL ," + //
                "\"DEVICE_NAME\" TEXT ," + //
                "\"DEVICE_VERSION\" TEXT ," + //
                "\"IS_CONNECTED\" INTEGER NOT NULL ," + //
                "\"SORT_ID\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BIND_DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BindDeviceInfo entity) {
        // Clearing first makes a null field bind as SQL NULL instead of keeping the previous
        // entity's value in the reused statement.
        stmt.clearBindings();
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(1, macAddress);
        }
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(2, deviceName);
        }
        String deviceVersion = entity.getDeviceVersion();
        if (deviceVersion != null) {
            stmt.bindString(3, deviceVersion);
        }
        // true is written as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(4, entity.isConnected() ? 1L: 0L);
        stmt.bindLong(5, entity.getSortID());
    }

    /**
     * Same bindings in the same order for the Android SQLiteStatement path; both overloads must
     * stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BindDeviceInfo entity) {
        stmt.clearBindings();
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(1, macAddress);
        }
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(2, deviceName);
        }
        String deviceVersion = entity.getDeviceVersion();
        if (deviceVersion != null) {
            stmt.bindString(3, deviceVersion);
        }
        stmt.bindLong(4, entity.isConnected() ? 1L: 0L);
        stmt.bindLong(5, entity.getSortID());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 from the offset, read as null when the cell is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public BindDeviceInfo readEntity(Cursor cursor, int offset) {
        BindDeviceInfo entity = new BindDeviceInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BindDeviceInfo entity, int offset) {
        // Each column is read at offset plus its property ordinal, so with an offset of 2 the MAC
        // address comes from column 2 and the sort id from column 6.
        entity.setMacAddress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeviceName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceVersion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConnected(cursor.getShort(offset + 3) != 0);
        entity.setSortID(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final String updateKeyAfterInsert(BindDeviceInfo entity, long rowId) {
        // The key is the MAC address itself, so the SQLite row id is ignored.
        return entity.getMacAddress();
    }
    
    @Override
    public String getKey(BindDeviceInfo entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getMacAddress();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BindDeviceInfo entity) {
        // True once a MAC address is set; a null address counts as having no key.
        return entity.getMacAddress() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
