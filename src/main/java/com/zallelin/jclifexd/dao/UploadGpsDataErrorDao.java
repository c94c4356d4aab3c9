/*
 * Maps UploadGpsDataError entities to the UPLOAD_GPS_DATA_ERROR table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, the two bindValues overloads fill insert and update
 * statements from an entity, and readKey and readEntity rebuild keys and entities from cursor
 * rows. Every column besides _id is nullable TEXT, and the table has no index beyond its key. Rows
 * are therefore told apart only by row ID, and insertOrReplace replaces a row only when the entity
 * carries an existing id. The Properties ordinals, the CREATE column order, the bind positions
 * minus one and the cursor offsets all agree and must change together.
 */
package com.zallelin.jclifexd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zallelin.jclifexd.model.UploadGpsDataError;

/**
 * DAO for table "UPLOAD_GPS_DATA_ERROR", laid out as greenDAO 3.2.2 generates it.
 */
public class UploadGpsDataErrorDao extends AbstractDao<UploadGpsDataError, Long> {

    public static final String TABLENAME = "UPLOAD_GPS_DATA_ERROR";

    /**
     * Properties of entity UploadGpsDataError.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a boxed Long so that an unsaved entity can carry null, which leaves the row
         * ID to AUTOINCREMENT.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Mac = new Property(2, String.class, "mac", false, "MAC");
        public final static Property DataType = new Property(3, String.class, "dataType", false, "DATA_TYPE");
        /**
         * DATA_TOTAL is stored as text rather than as a number, so query comparisons and ordering
         * on it work on strings.
         */
        public final static Property DataTotal = new Property(4, String.class, "dataTotal", false, "DATA_TOTAL");
    }


    public UploadGpsDataErrorDao(DaoConfig config) {
        super(config);
    }
    
    public UploadGpsDataErrorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the statement runs on an existing database without failing on the table that
        // is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UPLOAD_GPS_DATA_ERROR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"UID\" TEXT ," + //
                "\"MAC\" TEXT ," + //
                "\"DATA_TYPE\" TEXT ," + //
                "\"DATA_TOTAL\" TEXT );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement is sent without the guard, so the database reports an
        // error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPLOAD_GPS_DATA_ERROR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UploadGpsDataError entity) {
        // Statements are reused, so clearing first turns every slot skipped below for a null field
        // into NULL instead of a leftover value from the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(4, dataType);
        }
        // Every field after the key is bound only when it is non-null, so an entity whose fields
        // are all null still inserts, as a row of NULLs with a fresh row ID.
        String dataTotal = entity.getDataTotal();
        if (dataTotal != null) {
            stmt.bindString(5, dataTotal);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UploadGpsDataError entity) {
        // Binds the same values as the overload above, for Android's SQLiteStatement; both must
        // keep the same positions.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(4, dataType);
        }
        String dataTotal = entity.getDataTotal();
        if (dataTotal != null) {
            stmt.bindString(5, dataTotal);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id from the first column of this entity's block, starting at offset, and keeps
        // NULL as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UploadGpsDataError readEntity(Cursor cursor, int offset) {
        UploadGpsDataError entity = new UploadGpsDataError();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UploadGpsDataError entity, int offset) {
        // Every column is checked with isNull, including the text ones, since none is declared NOT
        // NULL; offsets 0 to 4 from offset match ordinals 0 to 4.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDataType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDataTotal(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UploadGpsDataError entity, long rowId) {
        // Copies the row ID SQLite assigned on insert into the entity, so that later updates and
        // deletes of the same object address its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UploadGpsDataError entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UploadGpsDataError entity) {
        // The id is null until the entity has been inserted or given a key by hand.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
