/*
 * Persists StepData objects in the STEP_DATA table: an auto-assigned id followed by nine text
 * columns ADDRESS, DATE, TIME, STEP, DISTANCE, CAL, GOAL, EXERCISE_TIME and SHOW_LABEL.
 * createTable also adds a unique index on ADDRESS and DATE, which allows at most one row for each
 * such pair. The AbstractDao base class drives the rest: bindValues fills write statements,
 * readKey and readEntity turn cursor rows into objects, and updateKeyAfterInsert stores the
 * generated id. All of these rely on the column order set by the Properties ordinals, so adding or
 * moving a column means editing all of them together.
 */
package com.zallelin.jclifexd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zallelin.jclifexd.model.StepData;

/**
 * DAO for table "STEP_DATA", laid out as greenDAO 3.2.2 generates it.
 */
public class StepDataDao extends AbstractDao<StepData, Long> {

    public static final String TABLENAME = "STEP_DATA";

    /**
     * Properties of entity StepData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * There are ten properties with ordinals 0 to 9. ShowLabel, at ordinal 9, binds at index
         * 10 and is read at offset + 9, the same pattern the other columns follow.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        /**
         * Values such as Step and Distance are declared String, so they are stored as TEXT and
         * compare as text in queries: "100" sorts before "99".
         */
        public final static Property Step = new Property(4, String.class, "step", false, "STEP");
        public final static Property Distance = new Property(5, String.class, "distance", false, "DISTANCE");
        public final static Property Cal = new Property(6, String.class, "cal", false, "CAL");
        public final static Property Goal = new Property(7, String.class, "goal", false, "GOAL");
        public final static Property ExerciseTime = new Property(8, String.class, "exerciseTime", false, "EXERCISE_TIME");
        public final static Property ShowLabel = new Property(9, String.class, "showLabel", false, "SHOW_LABEL");
    }


    public StepDataDao(DaoConfig config) {
        super(config);
    }
    
    public StepDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix serves both CREATE statements, so passing true skips the table and the index
        // when they already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TIME is not part of the unique index, so two records with the same ADDRESS and DATE but
        // different TIME still clash. SQLite treats NULLs in ADDRESS or DATE as distinct, so such
        // rows never clash.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"ADDRESS\" TEXT ," + //
                "\"DATE\" TEXT ," + //
                "\"TIME\" TEXT ," + //
                "\"STEP\" TEXT ," + //
                "\"DISTANCE\" TEXT ," + //
                "\"CAL\" TEXT ," + //
                "\"GOAL\" TEXT ," + //
                "\"EXERCISE_TIME\" TEXT ," + //
                "\"SHOW_LABEL\" TEXT );");
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_STEP_DATA_ADDRESS_DATE ON \"STEP_DATA\"" +
                " (\"ADDRESS\" ASC,\"DATE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepData entity) {
        // Clearing bindings before the null checks ensures a null getter result reaches SQLite as
        // NULL rather than as a leftover value. A null id lets SQLite pick the next AUTOINCREMENT
        // key.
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
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(5, step);
        }
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(6, distance);
        }
        String cal = entity.getCal();
        if (cal != null) {
            stmt.bindString(7, cal);
        }
        String goal = entity.getGoal();
        if (goal != null) {
            stmt.bindString(8, goal);
        }
        String exerciseTime = entity.getExerciseTime();
        if (exerciseTime != null) {
            stmt.bindString(9, exerciseTime);
        }
        String showLabel = entity.getShowLabel();
        if (showLabel != null) {
            stmt.bindString(10, showLabel);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepData entity) {
        // Uses the same index-to-column mapping as the DatabaseStatement overload; the two must
        // change together.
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
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(5, step);
        }
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(6, distance);
        }
        String cal = entity.getCal();
        if (cal != null) {
            stmt.bindString(7, cal);
        }
        String goal = entity.getGoal();
        if (goal != null) {
            stmt.bindString(8, goal);
        }
        String exerciseTime = entity.getExerciseTime();
        if (exerciseTime != null) {
            stmt.bindString(9, exerciseTime);
        }
        String showLabel = entity.getShowLabel();
        if (showLabel != null) {
            stmt.bindString(10, showLabel);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL. With offset 3, the key comes from cursor column 3 and
        // SHOW_LABEL from column 12.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StepData readEntity(Cursor cursor, int offset) {
        StepData entity = new StepData();
        // Builds an empty StepData and fills it through the overload below, keeping one copy of
        // the column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StepData entity, int offset) {
        // Fields are set in ordinal order, and NULL columns become null fields rather than empty
        // strings.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStep(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDistance(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCal(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGoal(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExerciseTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShowLabel(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StepData entity, long rowId) {
        // SQLite's row id equals _id because _id is the INTEGER PRIMARY KEY, so this assigns the
        // key the row was stored under.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StepData entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StepData entity) {
        // There is no null check here, so the entity must be non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update calls for StepData.
        return true;
    }
    
}
