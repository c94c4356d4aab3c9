/*
 * Maps HeartData objects to rows of the HEART_DATA table for greenDAO's AbstractDao, which calls
 * these overrides when it inserts, updates, loads and queries. createTable builds the table and a
 * unique index over address, time and mode. bindValues writes an entity into a reused statement,
 * and readEntity copies a cursor row back into an entity. Three things must stay in step: the
 * Properties ordinals, the SQL column order and the bind indexes (ordinal plus one). A field added
 * or moved in one of them must change in all three.
 */
package com.zallelin.jclifexd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zallelin.jclifexd.model.HeartData;

/**
 * DAO for table "HEART_DATA", laid out as greenDAO 3.2.2 generates it.
 */
public class HeartDataDao extends AbstractDao<HeartData, Long> {

    public static final String TABLENAME = "HEART_DATA";

    /**
     * Properties of entity HeartData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. readEntity reads this field at offset plus the
         * ordinal, and bindValues binds it at the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Heart = new Property(3, int.class, "heart", false, "HEART");
        public final static Property Mode = new Property(4, int.class, "mode", false, "MODE");
    }


    public HeartDataDao(DaoConfig config) {
        super(config);
    }
    
    public HeartDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and the index, so a second call with ifNotExists
        // true runs without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index rejects a second row with the same address, time and mode, such as two
        // readings for one address at one time in one mode. SQLite treats NULLs as distinct, so
        // rows with a null address or time never collide.
        db.execSQL("CREATE TABLE " + constraint + "\"HEART_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"ADDRESS\" TEXT ," + //
                "\"TIME\" TEXT ," + //
                "\"HEART\" INTEGER NOT NULL ," + //
                "\"MODE\" INTEGER NOT NULL );");
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HEART_DATA_ADDRESS_TIME_MODE ON \"HEART_DATA\"" +
                " (\"ADDRESS\" ASC,\"TIME\" ASC,\"MODE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEART_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeartData entity) {
        // The statement is reused from entity to entity, and clearing it turns every parameter
        // left unbound into NULL. Without it, a null address would keep the previous entity's
        // value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so on insert the AUTOINCREMENT key receives a new
        // row id.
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
        // Heart and mode are primitives backed by NOT NULL columns, so they are bound on every
        // call.
        stmt.bindLong(4, entity.getHeart());
        stmt.bindLong(5, entity.getMode());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HeartData entity) {
        // Mirrors the DatabaseStatement overload for the framework's SQLiteStatement. The two must
        // bind the same fields at the same indexes.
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
        stmt.bindLong(4, entity.getHeart());
        stmt.bindLong(5, entity.getMode());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. It is nonzero when other
        // columns come before the entity's columns in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HeartData readEntity(Cursor cursor, int offset) {
        HeartData entity = new HeartData();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HeartData entity, int offset) {
        // The isNull check keeps a NULL id as null instead of letting getLong return 0. HEART and
        // MODE are NOT NULL, so they are read without a check.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHeart(cursor.getInt(offset + 3));
        entity.setMode(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HeartData entity, long rowId) {
        // Runs after an insert. For an INTEGER PRIMARY KEY column, SQLite's row id is the key
        // itself, so the entity now carries its stored id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HeartData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HeartData entity) {
        // Unlike getKey, this dereferences the entity, so a null entity throws
        // NullPointerException. A null id marks the entity as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
