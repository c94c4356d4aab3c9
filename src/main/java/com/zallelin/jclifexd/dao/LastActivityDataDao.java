/*
 * Maps LastActivityData objects to the LAST_ACTIVITY_DATA table for greenDAO's AbstractDao. Apart
 * from the numeric key, every column is nullable TEXT, including the step, calorie, distance and
 * time values. A unique index on ADDRESS allows at most one row per address. bindValues writes
 * entity fields into a cached statement in column order, readEntity reads them back from a cursor
 * starting at an offset, and updateKeyAfterInsert stores the new row id on the entity. The
 * Properties ordinals, the CREATE TABLE column list and the bind indexes (ordinal plus one) must
 * be kept in the same order.
 */
package com.zallelin.jclifexd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zallelin.jclifexd.model.LastActivityData;

/**
 * DAO for table "LAST_ACTIVITY_DATA", laid out as greenDAO 3.2.2 generates it.
 */
public class LastActivityDataDao extends AbstractDao<LastActivityData, Long> {

    public static final String TABLENAME = "LAST_ACTIVITY_DATA";

    /**
     * Properties of entity LastActivityData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        /**
         * Numeric-looking fields such as step are stored as strings. A query that orders on them
         * compares text, so "9" sorts after "10".
         */
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Step = new Property(3, String.class, "step", false, "STEP");
        public final static Property Cal = new Property(4, String.class, "cal", false, "CAL");
        public final static Property Distance = new Property(5, String.class, "distance", false, "DISTANCE");
        public final static Property ActivityTime = new Property(6, String.class, "activityTime", false, "ACTIVITY_TIME");
        public final static Property ExerciseTime = new Property(7, String.class, "exerciseTime", false, "EXERCISE_TIME");
    }


    public LastActivityDataDao(DaoConfig config) {
        super(config);
    }
    
    public LastActivityDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix applies to both CREATE TABLE and CREATE UNIQUE INDEX, so calling this again
        // on an existing schema with ifNotExists true does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With the unique index on ADDRESS, a plain insert for an address that already has a row
        // fails on the constraint. An insert-or-replace instead deletes the old row and inserts a
        // new one, and under AUTOINCREMENT the new row gets a fresh id. Rows with a null address
        // are all distinct to SQLite, so any number of them may exist.
        db.execSQL("CREATE TABLE " + constraint + "\"LAST_ACTIVITY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"ADDRESS\" TEXT ," + //
                "\"DATE\" TEXT ," + //
                "\"STEP\" TEXT ," + //
                "\"CAL\" TEXT ," + //
                "\"DISTANCE\" TEXT ," + //
                "\"ACTIVITY_TIME\" TEXT ," + //
                "\"EXERCISE_TIME\" TEXT );");
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_LAST_ACTIVITY_DATA_ADDRESS ON \"LAST_ACTIVITY_DATA\"" +
                " (\"ADDRESS\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table in SQLite also removes its unique index, so no separate DROP INDEX is
        // needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAST_ACTIVITY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LastActivityData entity) {
        // The cached statement keeps its earlier bindings until cleared. Clearing first makes
        // every null field below bind as NULL instead of the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // When the id is null, parameter 1 stays unbound and SQLite assigns the next AUTOINCREMENT
        // key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(4, step);
        }
        String cal = entity.getCal();
        if (cal != null) {
            stmt.bindString(5, cal);
        }
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(6, distance);
        }
        String activityTime = entity.getActivityTime();
        if (activityTime != null) {
            stmt.bindString(7, activityTime);
        }
        String exerciseTime = entity.getExerciseTime();
        if (exerciseTime != null) {
            stmt.bindString(8, exerciseTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LastActivityData entity) {
        // Same bindings as the DatabaseStatement overload, here on the framework SQLiteStatement.
        // Both must list the same eight columns at indexes 1 to 8.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(4, step);
        }
        String cal = entity.getCal();
        if (cal != null) {
            stmt.bindString(5, cal);
        }
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(6, distance);
        }
        String activityTime = entity.getActivityTime();
        if (activityTime != null) {
            stmt.bindString(7, activityTime);
        }
        String exerciseTime = entity.getExerciseTime();
        if (exerciseTime != null) {
            stmt.bindString(8, exerciseTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at this entity's first column in the cursor. The key is at offset plus 0,
        // matching ordinal 0 of Id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LastActivityData readEntity(Cursor cursor, int offset) {
        LastActivityData entity = new LastActivityData();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LastActivityData entity, int offset) {
        // Each column is read at offset plus its ordinal. For example, with offset 3,
        // EXERCISE_TIME (ordinal 7) is read from cursor column 10. The isNull checks keep NULL
        // columns as null fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStep(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCal(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDistance(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setActivityTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExerciseTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LastActivityData entity, long rowId) {
        // The row id returned by the insert becomes the entity's id, so a later update or delete
        // of the same object finds its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LastActivityData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LastActivityData entity) {
        // A null entity throws here, whereas getKey returns null for it. An entity whose id is
        // still null counts as unsaved.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits greenDAO's update operations on this entity type.
        return true;
    }
    
}
