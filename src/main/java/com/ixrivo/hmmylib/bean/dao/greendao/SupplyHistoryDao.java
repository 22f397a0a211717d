/*
 * Maps SupplyHistory objects to rows of the SUPPLY_HISTORY SQLite table for greenDAO, keyed by a
 * nullable Long id stored in the _id column. createTable and dropTable manage the schema. The
 * bindValues methods copy an entity into statement parameters 1 to 10; the readEntity methods copy
 * a cursor row back from a caller-given offset, and readKey reads only the id. After an insert,
 * updateKeyAfterInsert stores the row id that SQLite assigned into the entity, so getKey and
 * hasKey then see it. The Properties ordinals, the CREATE statement, the bind indices and the
 * cursor offsets share one column order and must change together.
 */
package com.ixrivo.hmmylib.bean.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrivo.hmmylib.bean.dao.SupplyHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUPPLY_HISTORY".
 */
public class SupplyHistoryDao extends AbstractDao<SupplyHistory, Long> {

    public static final String TABLENAME = "SUPPLY_HISTORY";

    /**
     * Properties of entity SupplyHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only Property flagged true as the primary key and maps to _id. It is a Long
         * rather than a long so that an entity not yet inserted can carry null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * SeedlingId, MemberId and Price are primitives. They are bound and read without null
         * checks, which matches their NOT NULL columns.
         */
        public final static Property SeedlingId = new Property(1, int.class, "seedlingId", false, "SEEDLING_ID");
        public final static Property MemberId = new Property(2, int.class, "memberId", false, "MEMBER_ID");
        public final static Property BreedName = new Property(3, String.class, "breedName", false, "BREED_NAME");
        public final static Property RefurbishTime = new Property(4, String.class, "refurbishTime", false, "REFURBISH_TIME");
        public final static Property SeedlingPosition = new Property(5, String.class, "seedlingPosition", false, "SEEDLING_POSITION");
        public final static Property SeedlingAddr = new Property(6, String.class, "seedlingAddr", false, "SEEDLING_ADDR");
        public final static Property PhotoUrl = new Property(7, String.class, "photoUrl", false, "PHOTO_URL");
        public final static Property UnitName = new Property(8, String.class, "unitName", false, "UNIT_NAME");
        public final static Property Price = new Property(9, double.class, "price", false, "PRICE");
    }


    public SupplyHistoryDao(DaoConfig config) {
        super(config);
    }

    public SupplyHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns ids itself and never
        // reuses the id of a deleted row. SEEDLING_ID is UNIQUE, so a plain insert of a second row
        // with the same seedlingId fails, while INSERT OR REPLACE deletes the older row.
        db.execSQL("CREATE TABLE " + constraint + "\"SUPPLY_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEEDLING_ID\" INTEGER NOT NULL UNIQUE ," + // 1: seedlingId
                "\"MEMBER_ID\" INTEGER NOT NULL ," + // 2: memberId
                "\"BREED_NAME\" TEXT," + // 3: breedName
                "\"REFURBISH_TIME\" TEXT," + // 4: refurbishTime
                "\"SEEDLING_POSITION\" TEXT," + // 5: seedlingPosition
                "\"SEEDLING_ADDR\" TEXT," + // 6: seedlingAddr
                "\"PHOTO_URL\" TEXT," + // 7: photoUrl
                "\"UNIT_NAME\" TEXT," + // 8: unitName
                "\"PRICE\" REAL NOT NULL );"); // 9: price
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the DROP fails if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUPPLY_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SupplyHistory entity) {
        // Resets every parameter to NULL. A null field below is not bound, so without this step a
        // reused statement would keep the previous entity's value for that parameter.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and SQLite then fills the INTEGER PRIMARY KEY
        // column with a new row id. For example, the first insert into an empty table gets id 1.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Ordinal 1 binds at index 2 and ordinal 2 at index 3; each index is the Property ordinal
        // plus one.
        stmt.bindLong(2, entity.getSeedlingId());
        stmt.bindLong(3, entity.getMemberId());
 
        String breedName = entity.getBreedName();
        if (breedName != null) {
            stmt.bindString(4, breedName);
        }
 
        String refurbishTime = entity.getRefurbishTime();
        if (refurbishTime != null) {
            stmt.bindString(5, refurbishTime);
        }
 
        String seedlingPosition = entity.getSeedlingPosition();
        if (seedlingPosition != null) {
            stmt.bindString(6, seedlingPosition);
        }
 
        String seedlingAddr = entity.getSeedlingAddr();
        if (seedlingAddr != null) {
            stmt.bindString(7, seedlingAddr);
        }
 
        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(8, photoUrl);
        }
 
        String unitName = entity.getUnitName();
        if (unitName != null) {
            stmt.bindString(9, unitName);
        }
        // Price is a primitive double, so it is always bound and the REAL NOT NULL column never
        // receives NULL from this method.
        stmt.bindDouble(10, entity.getPrice());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SupplyHistory entity) {
        // Binds the same values at the same indices as the DatabaseStatement overload, for a raw
        // Android SQLiteStatement; the two overloads must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSeedlingId());
        stmt.bindLong(3, entity.getMemberId());
 
        String breedName = entity.getBreedName();
        if (breedName != null) {
            stmt.bindString(4, breedName);
        }
 
        String refurbishTime = entity.getRefurbishTime();
        if (refurbishTime != null) {
            stmt.bindString(5, refurbishTime);
        }
 
        String seedlingPosition = entity.getSeedlingPosition();
        if (seedlingPosition != null) {
            stmt.bindString(6, seedlingPosition);
        }
 
        String seedlingAddr = entity.getSeedlingAddr();
        if (seedlingAddr != null) {
            stmt.bindString(7, seedlingAddr);
        }
 
        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(8, photoUrl);
        }
 
        String unitName = entity.getUnitName();
        if (unitName != null) {
            stmt.bindString(9, unitName);
        }
        stmt.bindDouble(10, entity.getPrice());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key alone from the first column at the offset, giving null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SupplyHistory readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal, so with offset 0 price comes from column
        // 9. String and id columns check isNull first, while the NOT NULL primitives are read
        // directly.
        SupplyHistory entity = new SupplyHistory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // seedlingId
            cursor.getInt(offset + 2), // memberId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // breedName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // refurbishTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // seedlingPosition
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // seedlingAddr
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // photoUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // unitName
            cursor.getDouble(offset + 9) // price
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SupplyHistory entity, int offset) {
        // Overwrites every field of an existing entity, id included, using the same column mapping
        // as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSeedlingId(cursor.getInt(offset + 1));
        entity.setMemberId(cursor.getInt(offset + 2));
        entity.setBreedName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRefurbishTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSeedlingPosition(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSeedlingAddr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhotoUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUnitName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPrice(cursor.getDouble(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SupplyHistory entity, long rowId) {
        // rowId is the id SQLite assigned to the new row. For example, an entity inserted with a
        // null id and given row id 12 leaves with getId() returning 12, so key-based calls made on
        // it afterwards use that id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SupplyHistory entity) {
        // A null entity yields a null key instead of a dereference.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SupplyHistory entity) {
        // An entity has a key only once its id is non-null, whether the caller set it or
        // updateKeyAfterInsert filled it in.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
