/*
 * Maps HealthData objects to a twelve-column table: an auto-assigned id, address and time as
 * nullable text, eight required integer readings and a required long FILE_NAME. A unique index
 * over address and time allows only one row per pair. The bindValues overloads write each column
 * at bind index ordinal plus one, and readEntity reads it back at offset plus ordinal. Properties,
 * CREATE TABLE and both methods must therefore keep the same column order.
 */
package com.zallelin.jclifexd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zallelin.jclifexd.model.HealthData;

/**
 * DAO for table "HEALTH_DATA", laid out as greenDAO 3.2.2 generates it.
 */
public class HealthDataDao extends AbstractDao<HealthData, Long> {

    public static final String TABLENAME = "HEALTH_DATA";

    /**
     * Properties of entity HealthData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        /**
         * The eight int properties from here to MoodValue map to INTEGER NOT NULL columns, since a
         * primitive int can never be null.
         */
        public final static Property HeartRate = new Property(3, int.class, "heartRate", false, "HEART_RATE");
        public final static Property Hrv = new Property(4, int.class, "hrv", false, "HRV");
        public final static Property HighBloodPressure = new Property(5, int.class, "highBloodPressure", false, "HIGH_BLOOD_PRESSURE");
        public final static Property LowBloodPressure = new Property(6, int.class, "lowBloodPressure", false, "LOW_BLOOD_PRESSURE");
        public final static Property Pressure = new Property(7, int.class, "pressure", false, "PRESSURE");
        public final static Property BloodValue = new Property(8, int.class, "bloodValue", false, "BLOOD_VALUE");
        public final static Property BreathValue = new Property(9, int.class, "breathValue", false, "BREATH_VALUE");
        public final static Property MoodValue = new Property(10, int.class, "moodValue", false, "MOOD_VALUE");
        /**
         * Declared long, unlike the readings, so it is read back with getLong rather than getInt,
         * which keeps values beyond the int range.
         */
        public final static Property FileName = new Property(11, long.class, "fileName", false, "FILE_NAME");
    }


    public HealthDataDao(DaoConfig config) {
        super(config);
    }
    
    public HealthDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TIME is text, so the unique index compares times as strings: two rows for one address
        // whose time strings differ in any way, even only in format, are both accepted. With
        // ifNotExists false, creating over an existing table or index fails.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"ADDRESS\" TEXT ," + //
                "\"TIME\" TEXT ," + //
                "\"HEART_RATE\" INTEGER NOT NULL ," + //
                "\"HRV\" INTEGER NOT NULL ," + //
                "\"HIGH_BLOOD_PRESSURE\" INTEGER NOT NULL ," + //
                "\"LOW_BLOOD_PRESSURE\" INTEGER NOT NULL ," + //
                "\"PRESSURE\" INTEGER NOT NULL ," + //
                "\"BLOOD_VALUE\" INTEGER NOT NULL ," + //
                "\"BREATH_VALUE\" INTEGER NOT NULL ," + //
                "\"MOOD_VALUE\" INTEGER NOT NULL ," + //
                "\"FILE_NAME\" INTEGER NOT NULL );");
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HEALTH_DATA_ADDRESS_TIME ON \"HEALTH_DATA\"" +
                " (\"ADDRESS\" ASC,\"TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthData entity) {
        // Clears earlier bindings, so a null address or time is inserted as NULL rather than as
        // the previous entity's value; such rows never clash in the unique index.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        // The readings are always bound, so each one is stored as whatever the entity's int field
        // holds, never as NULL; for example HeartRate, ordinal 3, goes to bind index 4.
        stmt.bindLong(4, entity.getHeartRate());
        stmt.bindLong(5, entity.getHrv());
        stmt.bindLong(6, entity.getHighBloodPressure());
        stmt.bindLong(7, entity.getLowBloodPressure());
        stmt.bindLong(8, entity.getPressure());
        stmt.bindLong(9, entity.getBloodValue());
        stmt.bindLong(10, entity.getBreathValue());
        stmt.bindLong(11, entity.getMoodValue());
        // FILE_NAME sits at ordinal 11 and so takes the last index, 12, matching the twelve
        // columns of CREATE TABLE.
        stmt.bindLong(12, entity.getFileName());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthData entity) {
        // This mirrors the Database overload for a raw Android statement, so any column change
        // must be made in both.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        stmt.bindLong(4, entity.getHeartRate());
        stmt.bindLong(5, entity.getHrv());
        stmt.bindLong(6, entity.getHighBloodPressure());
        stmt.bindLong(7, entity.getLowBloodPressure());
        stmt.bindLong(8, entity.getPressure());
        stmt.bindLong(9, entity.getBloodValue());
        stmt.bindLong(10, entity.getBreathValue());
        stmt.bindLong(11, entity.getMoodValue());
        stmt.bindLong(12, entity.getFileName());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, and the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HealthData readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the three-argument readEntity, so both read
        // paths share one column mapping.
        HealthData entity = new HealthData();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HealthData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // The readings are read with getInt and no null check, which matches their NOT NULL
        // columns; HeartRate, for example, comes from offset + 3.
        entity.setHeartRate(cursor.getInt(offset + 3));
        entity.setHrv(cursor.getInt(offset + 4));
        entity.setHighBloodPressure(cursor.getInt(offset + 5));
        entity.setLowBloodPressure(cursor.getInt(offset + 6));
        entity.setPressure(cursor.getInt(offset + 7));
        entity.setBloodValue(cursor.getInt(offset + 8));
        entity.setBreathValue(cursor.getInt(offset + 9));
        entity.setMoodValue(cursor.getInt(offset + 10));
        entity.setFileName(cursor.getLong(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HealthData entity, long rowId) {
        // Writes the row id assigned on insert back into the entity, and later update and delete
        // calls use it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HealthData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthData entity) {
        // Unlike getKey, this requires a non-null entity; a null id marks an entity that has not
        // been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that entity objects can have their fields set after they are created, which
        // in-place reads such as the three-argument readEntity do.
        return true;
    }
    
}
