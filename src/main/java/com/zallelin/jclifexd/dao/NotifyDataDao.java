/*
 * Stores NotifyData objects, each an id and an enable flag, in the NOTIFY_DATA table through
 * greenDAO's AbstractDao. The boolean is kept as an INTEGER column holding 1 or 0. bindValues
 * converts it on write and readEntity converts it back on read. With no index besides the primary
 * key, any number of rows may exist.
 */
package com.zallelin.jclifexd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zallelin.jclifexd.model.NotifyData;

/**
 * DAO for table "NOTIFY_DATA", laid out as greenDAO 3.2.2 generates it.
 */
public class NotifyDataDao extends AbstractDao<NotifyData, Long> {

    public static final String TABLENAME = "NOTIFY_DATA";

    /**
     * Properties of entity NotifyData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as boolean, but stored in an INTEGER NOT NULL column, so SQL filters on it must
         * compare with 1 or 0.
         */
        public final static Property Enable = new Property(1, boolean.class, "enable", false, "ENABLE");
    }


    public NotifyDataDao(DaoConfig config) {
        super(config);
    }
    
    public NotifyDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"ENABLE\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotifyData entity) {
        // Clearing the reused statement first leaves the id parameter NULL when the entity has no
        // id, so an insert receives a new AUTOINCREMENT key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // true is written as 1 and false as 0, matching the NOT NULL column.
        stmt.bindLong(2, entity.getEnable() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotifyData entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Must stay identical to the DatabaseStatement overload: the id goes at index 1 and the
        // flag as 1 or 0 at index 2.
        stmt.bindLong(2, entity.getEnable() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the key sits at offset
        // plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NotifyData readEntity(Cursor cursor, int offset) {
        NotifyData entity = new NotifyData();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NotifyData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Any nonzero stored value reads as true. A row holding 2, for instance, loads with enable
        // set to true.
        entity.setEnable(cursor.getShort(offset + 1) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NotifyData entity, long rowId) {
        // Copies the new row id into the entity after insert, so later updates target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NotifyData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotifyData entity) {
        // Dereferences the entity, so passing null throws. A null id means the entity has not been
        // inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
