/*
 * Maps PathRecord objects to the PATH_RECORD table for greenDAO's AbstractDao. The key column is
 * M_ID rather than _id, so every key operation goes through getMId and setMId. The table has no
 * unique index, so several rows may share an address and date. bindValues writes the ten fields
 * into a cached statement in column order, and readEntity reads them back from a cursor at an
 * offset. updateKeyAfterInsert hands the new row id back to the entity. The Properties ordinals,
 * the column list in createTable and the bind indexes (ordinal plus one) describe the same order
 * and must change together.
 */
package com.zallelin.jclifexd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zallelin.jclifexd.model.PathRecord;

/**
 * DAO for table "PATH_RECORD", laid out as greenDAO 3.2.2 generates it.
 */
public class PathRecordDao extends AbstractDao<PathRecord, Long> {

    public static final String TABLENAME = "PATH_RECORD";

    /**
     * Properties of entity PathRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary-key property. Its column name M_ID is used in the CREATE
         * TABLE statement and must match here for queries built from Properties.
         */
        public final static Property MId = new Property(0, Long.class, "mId", true, "M_ID");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property MDate = new Property(2, String.class, "mDate", false, "M_DATE");
        /**
         * Distance, duration, average speed, step, calories and heart are all stored as TEXT.
         * Sorting or comparing them in SQL is lexical, so "5.0" sorts after "12.3".
         */
        public final static Property MDistance = new Property(3, String.class, "mDistance", false, "M_DISTANCE");
        public final static Property MDuration = new Property(4, String.class, "mDuration", false, "M_DURATION");
        public final static Property MAveragespeed = new Property(5, String.class, "mAveragespeed", false, "M_AVERAGESPEED");
        public final static Property MStep = new Property(6, String.class, "mStep", false, "M_STEP");
        public final static Property CalString = new Property(7, String.class, "calString", false, "CAL_STRING");
        public final static Property Heart = new Property(8, String.class, "heart", false, "HEART");
        /**
         * exerciseMode is the only non-key numeric field. Its column is NOT NULL, so it is bound
         * and read without a null check.
         */
        public final static Property ExerciseMode = new Property(9, int.class, "exerciseMode", false, "EXERCISE_MODE");
    }


    public PathRecordDao(DaoConfig config) {
        super(config);
    }
    
    public PathRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing PATH_RECORD table is left as it is and no error is
        // raised.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the key is constrained here. Without a unique index, inserting the same address and
        // date twice stores two separate rows.
        db.execSQL("CREATE TABLE " + constraint + "\"PATH_RECORD\" (" + //
                "\"M_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"ADDRESS\" TEXT ," + //
                "\"M_DATE\" TEXT ," + //
                "\"M_DISTANCE\" TEXT ," + //
                "\"M_DURATION\" TEXT ," + //
                "\"M_AVERAGESPEED\" TEXT ," + //
                "\"M_STEP\" TEXT ," + //
                "\"CAL_STRING\" TEXT ," + //
                "\"HEART\" TEXT ," + //
                "\"EXERCISE_MODE\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PATH_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PathRecord entity) {
        // The statement is reused, and clearing it first makes each null field below end up as
        // NULL rather than the previous record's value.
        stmt.clearBindings();
        Long mId = entity.getMId();
        // A null mId leaves parameter 1 unbound, so the insert takes the next AUTOINCREMENT value
        // for M_ID.
        if (mId != null) {
            stmt.bindLong(1, mId);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
        String mDate = entity.getMDate();
        if (mDate != null) {
            stmt.bindString(3, mDate);
        }
        String mDistance = entity.getMDistance();
        if (mDistance != null) {
            stmt.bindString(4, mDistance);
        }
        String mDuration = entity.getMDuration();
        if (mDuration != null) {
            stmt.bindString(5, mDuration);
        }
        String mAveragespeed = entity.getMAveragespeed();
        if (mAveragespeed != null) {
            stmt.bindString(6, mAveragespeed);
        }
        String mStep = entity.getMStep();
        if (mStep != null) {
            stmt.bindString(7, mStep);
        }
        String calString = entity.getCalString();
        if (calString != null) {
            stmt.bindString(8, calString);
        }
        String heart = entity.getHeart();
        if (heart != null) {
            stmt.bindString(9, heart);
        }
        // Index 10 is ordinal 9 plus one, the last column of the table.
        stmt.bindLong(10, entity.getExerciseMode());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PathRecord entity) {
        // Framework SQLiteStatement version of the binding above. Both overloads must bind the
        // same ten fields at the same indexes.
        stmt.clearBindings();
        Long mId = entity.getMId();
        if (mId != null) {
            stmt.bindLong(1, mId);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
        String mDate = entity.getMDate();
        if (mDate != null) {
            stmt.bindString(3, mDate);
        }
        String mDistance = entity.getMDistance();
        if (mDistance != null) {
            stmt.bindString(4, mDistance);
        }
        String mDuration = entity.getMDuration();
        if (mDuration != null) {
            stmt.bindString(5, mDuration);
        }
        String mAveragespeed = entity.getMAveragespeed();
        if (mAveragespeed != null) {
            stmt.bindString(6, mAveragespeed);
        }
        String mStep = entity.getMStep();
        if (mStep != null) {
            stmt.bindString(7, mStep);
        }
        String calString = entity.getCalString();
        if (calString != null) {
            stmt.bindString(8, calString);
        }
        String heart = entity.getHeart();
        if (heart != null) {
            stmt.bindString(9, heart);
        }
        stmt.bindLong(10, entity.getExerciseMode());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the entity's first column at offset plus 0. A NULL there returns
        // null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PathRecord readEntity(Cursor cursor, int offset) {
        PathRecord entity = new PathRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PathRecord entity, int offset) {
        // Each field is read at offset plus its ordinal. For example, with offset 2, HEART
        // (ordinal 8) comes from cursor column 10 and EXERCISE_MODE from column 11.
        entity.setMId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMDistance(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMDuration(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMAveragespeed(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMStep(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCalString(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHeart(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExerciseMode(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PathRecord entity, long rowId) {
        // Writes the row id from the insert into mId, the field that getKey and hasKey read.
        entity.setMId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PathRecord entity) {
        if(entity != null) {
            // Returns null both for a null entity and for one not yet inserted.
            return entity.getMId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PathRecord entity) {
        // Unlike getKey, a null entity makes this throw NullPointerException.
        return entity.getMId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true permits greenDAO's update operations on PathRecord entities.
        return true;
    }
    
}
