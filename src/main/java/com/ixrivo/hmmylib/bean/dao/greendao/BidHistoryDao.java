/*
 * Maps BidHistory objects to rows of the BID_HISTORY table for greenDAO's AbstractDao, keyed by a
 * Long held in the "_id" column. Ordinal 0 is the key, and the other eight columns follow the same
 * order in Properties, CREATE TABLE, the bind indexes and the cursor offsets. On insert, a null id
 * is left unbound so SQLite picks the row id, and updateKeyAfterInsert then writes that id back
 * into the entity. readKey, getKey and hasKey let the base class read a key from a cursor row or
 * from an entity.
 */
package com.ixrivo.hmmylib.bean.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrivo.hmmylib.bean.dao.BidHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BID_HISTORY".
*/
public class BidHistoryDao extends AbstractDao<BidHistory, Long> {

    public static final String TABLENAME = "BID_HISTORY";

    /**
     * Properties of entity BidHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Marked as the primary key (the true flag) and stored in "_id"; it is a Long rather than
         * a long so that null can mean "not yet inserted".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InviteBidsOrderId = new Property(1, int.class, "inviteBidsOrderId", false, "INVITE_BIDS_ORDER_ID");
        public final static Property MemberId = new Property(2, int.class, "memberId", false, "MEMBER_ID");
        public final static Property QuoteEndTime = new Property(3, String.class, "quoteEndTime", false, "QUOTE_END_TIME");
        public final static Property DetailBreeds = new Property(4, String.class, "detailBreeds", false, "DETAIL_BREEDS");
        public final static Property UseSeedlingAddr = new Property(5, String.class, "useSeedlingAddr", false, "USE_SEEDLING_ADDR");
        public final static Property UseSeedlingPosition = new Property(6, String.class, "useSeedlingPosition", false, "USE_SEEDLING_POSITION");
        public final static Property InviteBidsTitle = new Property(7, String.class, "inviteBidsTitle", false, "INVITE_BIDS_TITLE");
        public final static Property BuyerName = new Property(8, String.class, "buyerName", false, "BUYER_NAME");
    }


    public BidHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public BidHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after rows are
        // deleted. INVITE_BIDS_ORDER_ID is UNIQUE, so a second row with the same order id fails a
        // plain insert.
        db.execSQL("CREATE TABLE " + constraint + "\"BID_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INVITE_BIDS_ORDER_ID\" INTEGER NOT NULL UNIQUE ," + // 1: inviteBidsOrderId
                "\"MEMBER_ID\" INTEGER NOT NULL ," + // 2: memberId
                "\"QUOTE_END_TIME\" TEXT," + // 3: quoteEndTime
                "\"DETAIL_BREEDS\" TEXT," + // 4: detailBreeds
                "\"USE_SEEDLING_ADDR\" TEXT," + // 5: useSeedlingAddr
                "\"USE_SEEDLING_POSITION\" TEXT," + // 6: useSeedlingPosition
                "\"INVITE_BIDS_TITLE\" TEXT," + // 7: inviteBidsTitle
                "\"BUYER_NAME\" TEXT);"); // 8: buyerName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BID_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BidHistory entity) {
        // Resetting every parameter to NULL makes a skipped field, including a null id, go in as
        // NULL instead of a value left over from an earlier row on the same statement.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays NULL and SQLite assigns the next row id; when id is
        // set, that exact id is written.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Both int columns are NOT NULL and are always bound at their ordinal plus 1.
        stmt.bindLong(2, entity.getInviteBidsOrderId());
        stmt.bindLong(3, entity.getMemberId());
 
        String quoteEndTime = entity.getQuoteEndTime();
        if (quoteEndTime != null) {
            stmt.bindString(4, quoteEndTime);
        }
 
        String detailBreeds = entity.getDetailBreeds();
        if (detailBreeds != null) {
            stmt.bindString(5, detailBreeds);
        }
 
        String useSeedlingAddr = entity.getUseSeedlingAddr();
        if (useSeedlingAddr != null) {
            stmt.bindString(6, useSeedlingAddr);
        }
 
        String useSeedlingPosition = entity.getUseSeedlingPosition();
        if (useSeedlingPosition != null) {
            stmt.bindString(7, useSeedlingPosition);
        }
 
        String inviteBidsTitle = entity.getInviteBidsTitle();
        if (inviteBidsTitle != null) {
            stmt.bindString(8, inviteBidsTitle);
        }
 
        String buyerName = entity.getBuyerName();
        if (buyerName != null) {
            // buyerName has ordinal 8, so it binds at index 9, which is the last parameter.
            stmt.bindString(9, buyerName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BidHistory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getInviteBidsOrderId());
        stmt.bindLong(3, entity.getMemberId());
 
        String quoteEndTime = entity.getQuoteEndTime();
        if (quoteEndTime != null) {
            stmt.bindString(4, quoteEndTime);
        }
 
        String detailBreeds = entity.getDetailBreeds();
        if (detailBreeds != null) {
            stmt.bindString(5, detailBreeds);
        }
 
        String useSeedlingAddr = entity.getUseSeedlingAddr();
        if (useSeedlingAddr != null) {
            stmt.bindString(6, useSeedlingAddr);
        }
 
        String useSeedlingPosition = entity.getUseSeedlingPosition();
        if (useSeedlingPosition != null) {
            stmt.bindString(7, useSeedlingPosition);
        }
 
        String inviteBidsTitle = entity.getInviteBidsTitle();
        if (inviteBidsTitle != null) {
            stmt.bindString(8, inviteBidsTitle);
        }
 
        String buyerName = entity.getBuyerName();
        if (buyerName != null) {
            stmt.bindString(9, buyerName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL "_id" gives a null key; otherwise the key is the column value at the given
        // offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BidHistory readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal; with offset 0 the id comes from column 0
        // and buyerName from column 8. NULL text columns become null fields.
        BidHistory entity = new BidHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // inviteBidsOrderId
            cursor.getInt(offset + 2), // memberId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // quoteEndTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // detailBreeds
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // useSeedlingAddr
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // useSeedlingPosition
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // inviteBidsTitle
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // buyerName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BidHistory entity, int offset) {
        // Refills the given entity in place, using the same column positions as the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInviteBidsOrderId(cursor.getInt(offset + 1));
        entity.setMemberId(cursor.getInt(offset + 2));
        entity.setQuoteEndTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDetailBreeds(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUseSeedlingAddr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUseSeedlingPosition(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInviteBidsTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBuyerName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BidHistory entity, long rowId) {
        // Stores the row id that SQLite returned on insert in the entity; for example, a row
        // inserted with a null id that SQLite numbers 7 leaves the entity with id 7, and 7 is
        // returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BidHistory entity) {
        // Accepts a null entity and returns null for it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BidHistory entity) {
        // Unlike getKey, this dereferences the entity, so it needs a non-null argument. An entity
        // whose id is still null counts as having no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
