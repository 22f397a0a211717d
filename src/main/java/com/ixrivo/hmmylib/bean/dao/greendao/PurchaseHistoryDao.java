/*
 * greenDAO data access object mapping PurchaseHistory objects to the PURCHASE_HISTORY table, keyed
 * by a Long row id. createTable and dropTable manage the schema; bindValues writes an entity into
 * an insert or update statement by 1-based parameter, and the two readEntity methods build or
 * refill entities from a cursor by 0-based offset. After an insert, updateKeyAfterInsert copies
 * the new row id into the entity so getKey and hasKey then see it. Column positions in Properties,
 * createTable, bindValues and readEntity must all stay in step.
 */
package com.ixrivo.hmmylib.bean.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrivo.hmmylib.bean.dao.PurchaseHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PURCHASE_HISTORY".
*/
public class PurchaseHistoryDao extends AbstractDao<PurchaseHistory, Long> {

    /**
     * Table name; must match the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "PURCHASE_HISTORY";

    /**
     * Properties of entity PurchaseHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal equals the cursor offset in readEntity, and only Id sets the key flag.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PurchaseId = new Property(1, int.class, "purchaseId", false, "PURCHASE_ID");
        public final static Property PurchaseDetailId = new Property(2, int.class, "purchaseDetailId", false, "PURCHASE_DETAIL_ID");
        public final static Property MemberId = new Property(3, int.class, "memberId", false, "MEMBER_ID");
        public final static Property PurchaseCount = new Property(4, int.class, "purchaseCount", false, "PURCHASE_COUNT");
        public final static Property QuoteCount = new Property(5, int.class, "quoteCount", false, "QUOTE_COUNT");
        /**
         * The int properties above map to NOT NULL INTEGER columns, while the String ones from
         * here on map to nullable TEXT columns.
         */
        public final static Property PublishTime = new Property(6, String.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property ParamMap = new Property(7, String.class, "paramMap", false, "PARAM_MAP");
        public final static Property PurchaseTitle = new Property(8, String.class, "purchaseTitle", false, "PURCHASE_TITLE");
        public final static Property UnitName = new Property(9, String.class, "unitName", false, "UNIT_NAME");
    }


    /**
     * Builds the DAO without a session.
     */
    public PurchaseHistoryDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO tied to the given session.
     */
    public PurchaseHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so an existing table
        // raises no error; with false, creating it twice fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PURCHASE_DETAIL_ID is UNIQUE, so insertOrReplace of a purchase seen again replaces its
        // old row.
        db.execSQL("CREATE TABLE " + constraint + "\"PURCHASE_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PURCHASE_ID\" INTEGER NOT NULL ," + // 1: purchaseId
                "\"PURCHASE_DETAIL_ID\" INTEGER NOT NULL UNIQUE ," + // 2: purchaseDetailId
                "\"MEMBER_ID\" INTEGER NOT NULL ," + // 3: memberId
                "\"PURCHASE_COUNT\" INTEGER NOT NULL ," + // 4: purchaseCount
                "\"QUOTE_COUNT\" INTEGER NOT NULL ," + // 5: quoteCount
                "\"PUBLISH_TIME\" TEXT," + // 6: publishTime
                "\"PARAM_MAP\" TEXT," + // 7: paramMap
                "\"PURCHASE_TITLE\" TEXT," + // 8: purchaseTitle
                "\"UNIT_NAME\" TEXT);"); // 9: unitName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this becomes DROP TABLE IF EXISTS and does nothing on a missing
        // table; with false, a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PURCHASE_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PurchaseHistory entity) {
        // Clears old bindings first because the statement is reused; a skipped null field then
        // stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which for an INTEGER PRIMARY KEY AUTOINCREMENT column
        // lets SQLite choose the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameters are 1-based, so cursor offset k in readEntity is parameter k+1 here, e.g.
        // purchaseDetailId is offset 2 and parameter 3.
        stmt.bindLong(2, entity.getPurchaseId());
        // A plain insert repeating an existing purchaseDetailId fails with a constraint error.
        stmt.bindLong(3, entity.getPurchaseDetailId());
        stmt.bindLong(4, entity.getMemberId());
        stmt.bindLong(5, entity.getPurchaseCount());
        stmt.bindLong(6, entity.getQuoteCount());
 
        // Null strings are left unbound, which stores NULL in the TEXT column.
        String publishTime = entity.getPublishTime();
        if (publishTime != null) {
            stmt.bindString(7, publishTime);
        }
 
        String paramMap = entity.getParamMap();
        if (paramMap != null) {
            stmt.bindString(8, paramMap);
        }
 
        String purchaseTitle = entity.getPurchaseTitle();
        if (purchaseTitle != null) {
            stmt.bindString(9, purchaseTitle);
        }
 
        String unitName = entity.getUnitName();
        if (unitName != null) {
            stmt.bindString(10, unitName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PurchaseHistory entity) {
        // Same binding as the DatabaseStatement overload but for the platform SQLiteStatement; the
        // two must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPurchaseId());
        stmt.bindLong(3, entity.getPurchaseDetailId());
        stmt.bindLong(4, entity.getMemberId());
        stmt.bindLong(5, entity.getPurchaseCount());
        stmt.bindLong(6, entity.getQuoteCount());
 
        String publishTime = entity.getPublishTime();
        if (publishTime != null) {
            stmt.bindString(7, publishTime);
        }
 
        String paramMap = entity.getParamMap();
        if (paramMap != null) {
            stmt.bindString(8, paramMap);
        }
 
        String purchaseTitle = entity.getPurchaseTitle();
        if (purchaseTitle != null) {
            stmt.bindString(9, purchaseTitle);
        }
 
        String unitName = entity.getUnitName();
        if (unitName != null) {
            stmt.bindString(10, unitName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset itself; a NULL _id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PurchaseHistory readEntity(Cursor cursor, int offset) {
        // Offsets are relative to offset so the row can be read from a cursor with other columns
        // in front; NOT NULL int columns use getInt directly, while each text column is checked
        // with isNull first.
        PurchaseHistory entity = new PurchaseHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // purchaseId
            cursor.getInt(offset + 2), // purchaseDetailId
            cursor.getInt(offset + 3), // memberId
            cursor.getInt(offset + 4), // purchaseCount
            cursor.getInt(offset + 5), // quoteCount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // publishTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // paramMap
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // purchaseTitle
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // unitName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PurchaseHistory entity, int offset) {
        // Refills an existing entity in place using the same offsets as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPurchaseId(cursor.getInt(offset + 1));
        entity.setPurchaseDetailId(cursor.getInt(offset + 2));
        entity.setMemberId(cursor.getInt(offset + 3));
        entity.setPurchaseCount(cursor.getInt(offset + 4));
        entity.setQuoteCount(cursor.getInt(offset + 5));
        entity.setPublishTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setParamMap(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPurchaseTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUnitName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PurchaseHistory entity, long rowId) {
        // Stores the row id SQLite assigned so later updates or deletes of this object find its
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PurchaseHistory entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PurchaseHistory entity) {
        // Unlike getKey, a null entity throws NullPointerException here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update existing rows from this entity.
        return true;
    }
    
}
