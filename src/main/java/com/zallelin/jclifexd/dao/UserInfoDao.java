/*
 * Maps UserInfo entities to the 14-column USER_INFO table for greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, the two bindValues overloads copy an entity into insert and
 * update statements, and readKey and readEntity build keys and entities back from cursor rows. The
 * six text columns are nullable, while the seven int columns are NOT NULL and always written. The
 * Properties ordinals, the CREATE column order, the bind positions minus one and the cursor
 * offsets all line up and must be changed together.
 */
package com.zallelin.jclifexd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zallelin.jclifexd.model.UserInfo;

/**
 * DAO for table "USER_INFO", laid out as greenDAO 3.2.2 generates it.
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is the only key; the boxed Long stays null until an insert assigns the row ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Userpwd = new Property(3, String.class, "userpwd", false, "USERPWD");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Birthday = new Property(5, String.class, "birthday", false, "BIRTHDAY");
        /**
         * Ordinals 6 to 12 are primitive ints matching NOT NULL INTEGER columns; ICON_PATH at
         * ordinal 13 returns to nullable text, so the text and int fields are not grouped
         * together.
         */
        public final static Property Age = new Property(6, int.class, "age", false, "AGE");
        public final static Property Gender = new Property(7, int.class, "gender", false, "GENDER");
        public final static Property Hand = new Property(8, int.class, "hand", false, "HAND");
        public final static Property Height = new Property(9, int.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(10, int.class, "weight", false, "WEIGHT");
        public final static Property HeightLabel = new Property(11, int.class, "heightLabel", false, "HEIGHT_LABEL");
        public final static Property WeightLabel = new Property(12, int.class, "weightLabel", false, "WEIGHT_LABEL");
        public final static Property IconPath = new Property(13, String.class, "iconPath", false, "ICON_PATH");
    }


    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The flag lets this run against a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is unique, so nothing prevents two rows from holding the same USER_ID or PHONE,
        // and a lookup on those columns may return several rows.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"USER_ID\" TEXT ," + //
                "\"PHONE\" TEXT ," + //
                "\"USERPWD\" TEXT ," + //
                "\"NAME\" TEXT ," + //
                "\"BIRTHDAY\" TEXT ," + //
                "\"AGE\" INTEGER NOT NULL ," + //
                "\"GENDER\" INTEGER NOT NULL ," + //
                "\"HAND\" INTEGER NOT NULL ," + //
                "\"HEIGHT\" INTEGER NOT NULL ," + //
                "\"WEIGHT\" INTEGER NOT NULL ," + //
                "\"HEIGHT_LABEL\" INTEGER NOT NULL ," + //
                "\"WEIGHT_LABEL\" INTEGER NOT NULL ," + //
                "\"ICON_PATH\" TEXT );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes the database report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // The statement is reused, so clearing first turns each text slot skipped below for a null
        // field into NULL instead of the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
        String userpwd = entity.getUserpwd();
        if (userpwd != null) {
            stmt.bindString(4, userpwd);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(6, birthday);
        }
        // The seven int fields are always bound, so a zero on the entity is stored as 0 and never
        // as NULL; positions 7 to 13 are ordinals 6 to 12 plus one.
        stmt.bindLong(7, entity.getAge());
        stmt.bindLong(8, entity.getGender());
        stmt.bindLong(9, entity.getHand());
        stmt.bindLong(10, entity.getHeight());
        stmt.bindLong(11, entity.getWeight());
        stmt.bindLong(12, entity.getHeightLabel());
        stmt.bindLong(13, entity.getWeightLabel());
        // ICON_PATH sits last at position 14; a new column needs the same index in both overloads,
        // Properties, createTable and readEntity.
        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(14, iconPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Binds the same values as the overload above, for Android's SQLiteStatement, and must
        // stay in the same order.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
        String userpwd = entity.getUserpwd();
        if (userpwd != null) {
            stmt.bindString(4, userpwd);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(6, birthday);
        }
        stmt.bindLong(7, entity.getAge());
        stmt.bindLong(8, entity.getGender());
        stmt.bindLong(9, entity.getHand());
        stmt.bindLong(10, entity.getHeight());
        stmt.bindLong(11, entity.getWeight());
        stmt.bindLong(12, entity.getHeightLabel());
        stmt.bindLong(13, entity.getWeightLabel());
        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(14, iconPath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id from the start of this entity's block in the cursor; NULL becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and fills it through the overload below, so the column mapping
        // lives in one place.
        UserInfo entity = new UserInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Text columns go through isNull so that NULL stays null on the entity; the int columns at
        // offsets 6 to 12 are read directly and need no check because the table forbids NULL
        // there.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserpwd(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBirthday(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAge(cursor.getInt(offset + 6));
        entity.setGender(cursor.getInt(offset + 7));
        entity.setHand(cursor.getInt(offset + 8));
        entity.setHeight(cursor.getInt(offset + 9));
        entity.setWeight(cursor.getInt(offset + 10));
        entity.setHeightLabel(cursor.getInt(offset + 11));
        entity.setWeightLabel(cursor.getInt(offset + 12));
        // ICON_PATH is the last column, at offset 13.
        entity.setIconPath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Stores the row ID SQLite assigned, so the same object can later be updated or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserInfo entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so the base class may write values such as the new row ID back into
        // entities.
        return true;
    }
    
}
