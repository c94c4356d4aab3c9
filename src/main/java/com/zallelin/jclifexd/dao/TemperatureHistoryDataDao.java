/*
 * Maps TemperatureHistoryData entities to the TEMPERATURE_HISTORY_DATA table through the hooks
 * greenDAO's AbstractDao calls. createTable and dropTable manage the schema, and the two
 * bindValues overloads write an entity's fields into insert and update statements. readKey and
 * readEntity rebuild keys and entities from cursor rows. The column order is shared by Properties,
 * the CREATE statement, the bind positions and the cursor offsets, so all four must change
 * together. A unique index over ADDRESS, TIME and MODE makes insertOrReplace overwrite a reading
 * stored with the same triple.
 */
package com.zallelin.jclifexd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zallelin.jclifexd.model.TemperatureHistoryData;

/**
 * DAO for table "TEMPERATURE_HISTORY_DATA", laid out as greenDAO 3.2.2 generates it.
 */
public class TemperatureHistoryDataDao extends AbstractDao<TemperatureHistoryData, Long> {

    public static final String TABLENAME = "TEMPERATURE_HISTORY_DATA";

    /**
     * Properties of entity TemperatureHistoryData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 together with the primary-key flag makes _id the key column; each ordinal
         * equals the column's position in the table and its cursor offset from the start of the
         * entity's columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property TempValue = new Property(3, float.class, "tempValue", false, "TEMP_VALUE");
        public final static Property Mode = new Property(4, int.class, "mode", false, "MODE");
    }


    public TemperatureHistoryDataDao(DaoConfig config) {
        super(config);
    }
    
    public TemperatureHistoryDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and the index, so calling this with true on an
        // existing schema succeeds without changing it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEMP_VALUE and MODE are NOT NULL because the entity holds them as primitives, while
        // ADDRESS and TIME may be NULL; SQLite treats NULLs in a unique index as distinct, so rows
        // missing either of them never collide on the index.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPERATURE_HISTORY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"ADDRESS\" TEXT ," + //
                "\"TIME\" TEXT ," + //
                "\"TEMP_VALUE\" REAL NOT NULL ," + //
                "\"MODE\" INTEGER NOT NULL );");
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TEMPERATURE_HISTORY_DATA_ADDRESS_TIME_MODE ON \"TEMPERATURE_HISTORY_DATA\"" +
                " (\"ADDRESS\" ASC,\"TIME\" ASC,\"MODE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPERATURE_HISTORY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemperatureHistoryData entity) {
        // Statements are reused across entities, so clearing first makes any slot skipped below
        // for a null field read as NULL instead of the previous entity's value; a null id
        // therefore lets AUTOINCREMENT pick the row ID.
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
        // The float widens to double without loss; each bind position is the ordinal plus one
        // because SQL parameters are numbered from 1.
        stmt.bindDouble(4, entity.getTempValue());
        stmt.bindLong(5, entity.getMode());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TemperatureHistoryData entity) {
        // Binds the same values as the overload above, for Android's own SQLiteStatement; the two
        // must keep the same order.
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
        stmt.bindDouble(4, entity.getTempValue());
        stmt.bindLong(5, entity.getMode());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which is nonzero when the
        // entity is read as part of a wider row; column 0 of that block is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TemperatureHistoryData readEntity(Cursor cursor, int offset) {
        TemperatureHistoryData entity = new TemperatureHistoryData();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TemperatureHistoryData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // TEMP_VALUE and MODE are read without an isNull check because the table declares them NOT
        // NULL.
        entity.setTempValue(cursor.getFloat(offset + 3));
        entity.setMode(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TemperatureHistoryData entity, long rowId) {
        // Runs after an insert to copy SQLite's new row ID into the entity, so a later update or
        // delete of the same object finds its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TemperatureHistoryData entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TemperatureHistoryData entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
