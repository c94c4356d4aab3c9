/*
 * Maps BodyFatData entities to BODY_FAT_DATA, where all sixteen columns are TEXT and each field is
 * a String written and read as it is. The table has no primary key: the key type is Void, and
 * readKey, getKey and updateKeyAfterInsert all return null. A unique index on ADDRESS and DATE
 * keeps one row per device and date. Property ordinals fix each field's 1-based bind index and
 * 0-based cursor column, so createTable, Properties, both bindValues and readEntity must change
 * together.
 */
package com.zallelin.jclifexd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zallelin.jclifexd.model.BodyFatData;

/**
 * DAO for table "BODY_FAT_DATA", laid out as greenDAO 3.2.2 generates it.
 */
public class BodyFatDataDao extends AbstractDao<BodyFatData, Void> {

    public static final String TABLENAME = "BODY_FAT_DATA";

    /**
     * Properties of entity BodyFatData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * No property has the primary-key flag, which is why the key type is Void.
         */
        public final static Property Address = new Property(0, String.class, "address", false, "ADDRESS");
        /**
         * Stored as text, so the unique index compares dates as strings.
         */
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property Bfp = new Property(2, String.class, "bfp", false, "BFP");
        public final static Property Slm = new Property(3, String.class, "slm", false, "SLM");
        public final static Property Bwp = new Property(4, String.class, "bwp", false, "BWP");
        public final static Property Bmc = new Property(5, String.class, "bmc", false, "BMC");
        public final static Property Pp = new Property(6, String.class, "pp", false, "PP");
        public final static Property Vfr = new Property(7, String.class, "vfr", false, "VFR");
        public final static Property Sbw = new Property(8, String.class, "sbw", false, "SBW");
        public final static Property Bmi = new Property(9, String.class, "bmi", false, "BMI");
        public final static Property Mc = new Property(10, String.class, "mc", false, "MC");
        public final static Property Fc = new Property(11, String.class, "fc", false, "FC");
        public final static Property Wc = new Property(12, String.class, "wc", false, "WC");
        public final static Property Bmr = new Property(13, String.class, "bmr", false, "BMR");
        /**
         * Field and column keep the underscore: body_age maps to BODY_AGE and to getBody_age and
         * setBody_age.
         */
        public final static Property Body_age = new Property(14, String.class, "body_age", false, "BODY_AGE");
        public final static Property Sbc = new Property(15, String.class, "sbc", false, "SBC");
    }


    public BodyFatDataDao(DaoConfig config) {
        super(config);
    }
    
    public BodyFatDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The same ifNotExists prefix also guards the unique index on (ADDRESS, DATE). Inserting a
        // second row with the same address and date fails with a constraint error, while SQLite
        // still allows repeats when either column is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BODY_FAT_DATA\" (" + //
                "\"ADDRESS\" TEXT ," + //
                "\"DATE\" TEXT ," + //
                "\"BFP\" TEXT ," + //
                "\"SLM\" TEXT ," + //
                "\"BWP\" TEXT ," + //
                "\"BMC\" TEXT ," + //
                "\"PP\" TEXT ," + //
                "\"VFR\" TEXT ," + //
                "\"SBW\" TEXT ," + //
                "\"BMI\" TEXT ," + //
                "\"MC\" TEXT ," + //
                "\"FC\" TEXT ," + //
                "\"WC\" TEXT ," + //
                "\"BMR\" TEXT ," + //
                "\"BODY_AGE\" TEXT ," + //
                "\"SBC\" TEXT );");
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_BODY_FAT_DATA_ADDRESS_DATE ON \"BODY_FAT_DATA\"" +
                " (\"ADDRESS\" ASC,\"DATE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also drops its index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BODY_FAT_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BodyFatData entity) {
        // Clearing first keeps a null field as SQL NULL instead of a value bound for the previous
        // entity in the reused statement.
        stmt.clearBindings();
        String address = entity.getAddress();
        if (address != null) {
            // The bind index is the property ordinal plus one: address has ordinal 0, so it goes
            // to parameter 1.
            stmt.bindString(1, address);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
        String bfp = entity.getBfp();
        if (bfp != null) {
            // The measured values follow in Properties order as parameters 3 to 14, each skipped
            // when null; they are bound as text and never parsed here.
            stmt.bindString(3, bfp);
        }
        String slm = entity.getSlm();
        if (slm != null) {
            stmt.bindString(4, slm);
        }
        String bwp = entity.getBwp();
        if (bwp != null) {
            stmt.bindString(5, bwp);
        }
        String bmc = entity.getBmc();
        if (bmc != null) {
            stmt.bindString(6, bmc);
        }
        String pp = entity.getPp();
        if (pp != null) {
            stmt.bindString(7, pp);
        }
        String vfr = entity.getVfr();
        if (vfr != null) {
            stmt.bindString(8, vfr);
        }
        String sbw = entity.getSbw();
        if (sbw != null) {
            stmt.bindString(9, sbw);
        }
        String bmi = entity.getBmi();
        if (bmi != null) {
            stmt.bindString(10, bmi);
        }
        String mc = entity.getMc();
        if (mc != null) {
            stmt.bindString(11, mc);
        }
        String fc = entity.getFc();
        if (fc != null) {
            stmt.bindString(12, fc);
        }
        String wc = entity.getWc();
        if (wc != null) {
            stmt.bindString(13, wc);
        }
        String bmr = entity.getBmr();
        if (bmr != null) {
            stmt.bindString(14, bmr);
        }
        String body_age = entity.getBody_age();
        if (body_age != null) {
            // body_age has ordinal 14, so it takes parameter 15.
            stmt.bindString(15, body_age);
        }
        String sbc = entity.getSbc();
        if (sbc != null) {
            // sbc is the last column, with ordinal 15 and parameter 16; a column added after it
            // would take parameter 17.
            stmt.bindString(16, sbc);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BodyFatData entity) {
        // The same sixteen bindings for the Android SQLiteStatement path; an index changed in one
        // overload must also change in the other.
        stmt.clearBindings();
        String address = entity.getAddress();
        if (address != null) {
            // Parameter 1 again holds the address, matching ADDRESS as the table's first column.
            stmt.bindString(1, address);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
        String bfp = entity.getBfp();
        if (bfp != null) {
            stmt.bindString(3, bfp);
        }
        String slm = entity.getSlm();
        if (slm != null) {
            stmt.bindString(4, slm);
        }
        String bwp = entity.getBwp();
        if (bwp != null) {
            stmt.bindString(5, bwp);
        }
        String bmc = entity.getBmc();
        if (bmc != null) {
            stmt.bindString(6, bmc);
        }
        String pp = entity.getPp();
        if (pp != null) {
            stmt.bindString(7, pp);
        }
        String vfr = entity.getVfr();
        if (vfr != null) {
            stmt.bindString(8, vfr);
        }
        String sbw = entity.getSbw();
        if (sbw != null) {
            stmt.bindString(9, sbw);
        }
        String bmi = entity.getBmi();
        if (bmi != null) {
            stmt.bindString(10, bmi);
        }
        String mc = entity.getMc();
        if (mc != null) {
            stmt.bindString(11, mc);
        }
        String fc = entity.getFc();
        if (fc != null) {
            stmt.bindString(12, fc);
        }
        String wc = entity.getWc();
        if (wc != null) {
            stmt.bindString(13, wc);
        }
        String bmr = entity.getBmr();
        if (bmr != null) {
            stmt.bindString(14, bmr);
        }
        String body_age = entity.getBody_age();
        if (body_age != null) {
            stmt.bindString(15, body_age);
        }
        String sbc = entity.getSbc();
        if (sbc != null) {
            stmt.bindString(16, sbc);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so every row reads back a null key.
        return null;
    }    

    @Override
    public BodyFatData readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the three-argument readEntity.
        BodyFatData entity = new BodyFatData();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BodyFatData entity, int offset) {
        // Columns are read at offset plus ordinal; with an offset of 0, address is column 0 and
        // sbc is column 15.
        entity.setAddress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBfp(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSlm(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBwp(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBmc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPp(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVfr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSbw(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBmi(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMc(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFc(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWc(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBmr(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBody_age(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // This is the last column read; here as elsewhere, a NULL cell becomes a null field, not
        // an empty string.
        entity.setSbc(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /**
     * The SQLite row id is dropped, since there is no key field to store it in.
     */
    @Override
    protected final Void updateKeyAfterInsert(BodyFatData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(BodyFatData entity) {
        // Every entity, saved or not, reports a null key.
        return null;
    }

    @Override
    public boolean hasKey(BodyFatData entity) {
        // TODO
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
