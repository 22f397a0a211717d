/*
 * greenDAO data access object mapping SecondReason objects to the SECOND_REASON table with a Long
 * row id. createTable and dropTable manage the schema; bindValues writes an entity by 1-based
 * parameter, readEntity builds or refills it by 0-based cursor offset, and updateKeyAfterInsert
 * copies the new row id back. The order of id, order id, quote id, member id and the two reason
 * texts must match across Properties, createTable, bindValues and readEntity.
 */
package com.ixrivo.hmmylib.bean.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrivo.hmmylib.bean.dao.SecondReason;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SECOND_REASON".
*/
public class SecondReasonDao extends AbstractDao<SecondReason, Long> {

    public static final String TABLENAME = "SECOND_REASON";

    /**
     * Properties of entity SecondReason.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The int properties map to NOT NULL INTEGER columns; the String ones map to nullable TEXT
         * columns.
         */
        public final static Property InviteBidsOrderId = new Property(1, int.class, "inviteBidsOrderId", false, "INVITE_BIDS_ORDER_ID");
        /**
         * The quote id is a String, unlike the int order and member ids around it.
         */
        public final static Property BidsDetailQuoteId = new Property(2, String.class, "bidsDetailQuoteId", false, "BIDS_DETAIL_QUOTE_ID");
        public final static Property MemberId = new Property(3, int.class, "memberId", false, "MEMBER_ID");
        public final static Property InputReason = new Property(4, String.class, "inputReason", false, "INPUT_REASON");
        public final static Property CheckReason = new Property(5, String.class, "checkReason", false, "CHECK_REASON");
    }


    /**
     * Builds the DAO without a session.
     */
    public SecondReasonDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO tied to the given session.
     */
    public SecondReasonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Because BIDS_DETAIL_QUOTE_ID allows NULL and SQLite treats NULLs as distinct in a UNIQUE
        // column, several rows with a null quote id do not conflict.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns follow the entity constructor, not the field order. BIDS_DETAIL_QUOTE_ID is
        // UNIQUE, so insertOrReplace keeps one reason per quote.
        db.execSQL("CREATE TABLE " + constraint + "\"SECOND_REASON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INVITE_BIDS_ORDER_ID\" INTEGER NOT NULL ," + // 1: inviteBidsOrderId
                "\"BIDS_DETAIL_QUOTE_ID\" TEXT UNIQUE ," + // 2: bidsDetailQuoteId
                "\"MEMBER_ID\" INTEGER NOT NULL ," + // 3: memberId
                "\"INPUT_REASON\" TEXT," + // 4: inputReason
                "\"CHECK_REASON\" TEXT);"); // 5: checkReason
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored; with false it raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SECOND_REASON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SecondReason entity) {
        // Clears bindings first because the statement is reused, so skipped null fields stay NULL.
        stmt.clearBindings();
 
        // A null id leaves _id NULL so SQLite assigns the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Int and String columns alternate here: parameter 2 is the order id, 3 the quote id, 4
        // the member id, matching cursor offsets 1, 2 and 3.
        stmt.bindLong(2, entity.getInviteBidsOrderId());
 
        // A plain insert repeating a non-null quote id fails with a constraint error.
        String bidsDetailQuoteId = entity.getBidsDetailQuoteId();
        if (bidsDetailQuoteId != null) {
            stmt.bindString(3, bidsDetailQuoteId);
        }
        stmt.bindLong(4, entity.getMemberId());
 
        String inputReason = entity.getInputReason();
        if (inputReason != null) {
            stmt.bindString(5, inputReason);
        }
 
        String checkReason = entity.getCheckReason();
        if (checkReason != null) {
            stmt.bindString(6, checkReason);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SecondReason entity) {
        // Same binding for the platform SQLiteStatement; keep both overloads in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getInviteBidsOrderId());
 
        String bidsDetailQuoteId = entity.getBidsDetailQuoteId();
        if (bidsDetailQuoteId != null) {
            stmt.bindString(3, bidsDetailQuoteId);
        }
        stmt.bindLong(4, entity.getMemberId());
 
        String inputReason = entity.getInputReason();
        if (inputReason != null) {
            stmt.bindString(5, inputReason);
        }
 
        String checkReason = entity.getCheckReason();
        if (checkReason != null) {
            stmt.bindString(6, checkReason);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SecondReason readEntity(Cursor cursor, int offset) {
        // NOT NULL int columns use getInt directly, while text columns at offsets 2, 4 and 5 are
        // checked with isNull first.
        SecondReason entity = new SecondReason( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // inviteBidsOrderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bidsDetailQuoteId
            cursor.getInt(offset + 3), // memberId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // inputReason
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // checkReason
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SecondReason entity, int offset) {
        // Refills an existing entity in place with the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInviteBidsOrderId(cursor.getInt(offset + 1));
        entity.setBidsDetailQuoteId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMemberId(cursor.getInt(offset + 3));
        entity.setInputReason(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCheckReason(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SecondReason entity, long rowId) {
        // Stores the row id SQLite assigned so later updates or deletes of this object find its
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SecondReason entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SecondReason entity) {
        // A null entity throws NullPointerException here, unlike getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
