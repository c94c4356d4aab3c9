/*
 * Maps EnableData objects to rows of a three-column table that holds an optional name and an
 * on/off flag under an auto-assigned id. Properties gives each column's ordinal: it is the
 * column's position in CREATE TABLE and its cursor offset, and ordinal plus one is its bind index.
 * The bindValues and readEntity methods must keep all three in step.
 */
package com.zallelin.jclifexd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zallelin.jclifexd.model.EnableData;

/**
 * DAO for table "ENABLE_DATA", laid out as greenDAO 3.2.2 generates it.
 */
public class EnableDataDao extends AbstractDao<EnableData, Long> {

    public static final String TABLENAME = "ENABLE_DATA";

    /**
     * Properties of entity EnableData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark the primary key, and the Long type lets an unsaved
         * entity carry null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DisplayName = new Property(1, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property IsOn = new Property(2, boolean.class, "isOn", false, "IS_ON");
    }


    public EnableDataDao(DaoConfig config) {
        super(config);
    }
    
    public EnableDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_ON is NOT NULL, which bindValues keeps by always binding either 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"ENABLE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"DISPLAY_NAME\" TEXT ," + //
                "\"IS_ON\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENABLE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EnableData entity) {
        // Clears the values left from the previous entity, so any parameter skipped below, such as
        // a null name, is inserted as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so SQLite picks the next AUTOINCREMENT key,
            // which updateKeyAfterInsert writes back.
            stmt.bindLong(1, id);
        }
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(2, displayName);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(3, entity.getIsOn() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EnableData entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(2, displayName);
        }
        stmt.bindLong(3, entity.getIsOn() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EnableData readEntity(Cursor cursor, int offset) {
        EnableData entity = new EnableData();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EnableData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDisplayName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Any non-zero stored value reads back as true, so 1 becomes true and 0 becomes false.
        entity.setIsOn(cursor.getShort(offset + 2) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EnableData entity, long rowId) {
        // Copies the row id from the insert into the entity, so a later update or delete finds the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EnableData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EnableData entity) {
        // Unlike getKey, this expects a non-null entity; an entity with a null id counts as not
        // yet saved.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
