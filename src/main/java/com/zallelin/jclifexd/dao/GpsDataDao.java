/*
 * Maps GpsData objects to a six-column table. Besides the auto-assigned id, every value (address,
 * date, latitude, longitude and a path line) is kept as nullable text. Table creation also builds
 * a unique index over address and date, so each non-null address and date pair can hold only one
 * row. Columns are bound and read in the ordinal order fixed by Properties.
 */
package com.zallelin.jclifexd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zallelin.jclifexd.model.GpsData;

/**
 * DAO for table "GPS_DATA", laid out as greenDAO 3.2.2 generates it.
 */
public class GpsDataDao extends AbstractDao<GpsData, Long> {

    public static final String TABLENAME = "GPS_DATA";

    /**
     * Properties of entity GpsData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        /**
         * Latitude and longitude are stored as text, so queries on these properties compare
         * strings rather than numbers; for example "9.5" sorts after "10.2".
         */
        public final static Property LatitudeString = new Property(3, String.class, "latitudeString", false, "LATITUDE_STRING");
        public final static Property LongitudeString = new Property(4, String.class, "longitudeString", false, "LONGITUDE_STRING");
        public final static Property PathLineString = new Property(5, String.class, "pathLineString", false, "PATH_LINE_STRING");
    }


    public GpsDataDao(DaoConfig config) {
        super(config);
    }
    
    public GpsDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The same constraint prefix guards the index statement, so with ifNotExists true both
        // statements are skipped on a second run. The unique index makes a plain insert of a
        // second row with an equal ADDRESS and DATE pair fail with a constraint error, while
        // insertOrReplace replaces the old row. Rows with a NULL in either column never clash,
        // because SQLite treats NULLs as distinct in unique indexes.
        db.execSQL("CREATE TABLE " + constraint + "\"GPS_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"ADDRESS\" TEXT ," + //
                "\"DATE\" TEXT ," + //
                "\"LATITUDE_STRING\" TEXT ," + //
                "\"LONGITUDE_STRING\" TEXT ," + //
                "\"PATH_LINE_STRING\" TEXT );");
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GPS_DATA_ADDRESS_DATE ON \"GPS_DATA\"" +
                " (\"ADDRESS\" ASC,\"DATE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes the unique index together with the table, so no separate DROP INDEX is
        // needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GPS_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GpsData entity) {
        // Clears earlier bindings, so a null field below leaves its parameter NULL instead of
        // reusing the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // With no id, parameter 1 stays NULL and SQLite assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // A null address is bound as NULL, which keeps the row outside the unique address and date
        // check.
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
        String latitudeString = entity.getLatitudeString();
        if (latitudeString != null) {
            stmt.bindString(4, latitudeString);
        }
        String longitudeString = entity.getLongitudeString();
        if (longitudeString != null) {
            stmt.bindString(5, longitudeString);
        }
        String pathLineString = entity.getPathLineString();
        if (pathLineString != null) {
            stmt.bindString(6, pathLineString);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GpsData entity) {
        // Must bind exactly as the Database overload above; the two differ only in statement type.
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
        String latitudeString = entity.getLatitudeString();
        if (latitudeString != null) {
            stmt.bindString(4, latitudeString);
        }
        String longitudeString = entity.getLongitudeString();
        if (longitudeString != null) {
            stmt.bindString(5, longitudeString);
        }
        String pathLineString = entity.getPathLineString();
        if (pathLineString != null) {
            stmt.bindString(6, pathLineString);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; it is zero for a plain query
        // on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GpsData readEntity(Cursor cursor, int offset) {
        GpsData entity = new GpsData();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GpsData entity, int offset) {
        // Each cursor index is offset plus the property's ordinal; for example PathLineString,
        // ordinal 5, is read from offset + 5 and was bound at index 6.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLatitudeString(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLongitudeString(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPathLineString(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GpsData entity, long rowId) {
        // Stores the SQLite row id as the entity's key; in this table with an INTEGER PRIMARY KEY,
        // the row id and _id are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GpsData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GpsData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
