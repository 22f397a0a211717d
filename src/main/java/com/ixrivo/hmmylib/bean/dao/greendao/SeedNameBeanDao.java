/*
 * Maps SeedNameBean objects to rows of the SEED_NAME_BEAN SQLite table for greenDAO, using six
 * columns whose order is fixed by the Properties ordinals. createTable and dropTable manage the
 * schema. The two bindValues methods copy an entity's fields into statement parameters 1 to 6, and
 * the readEntity methods copy a cursor row back, starting at a caller-given offset. The table has
 * no primary key, so the key methods return null or false and an insert never writes a key back.
 * Every one of these methods relies on the same column order, so changing it in one place means
 * changing it in all of them.
 */
package com.ixrivo.hmmylib.bean.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrivo.hmmylib.bean.dao.SeedNameBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEED_NAME_BEAN".
 */
public class SeedNameBeanDao extends AbstractDao<SeedNameBean, Void> {

    /**
     * This name must match the quoted table name in the SQL of createTable and dropTable, which
     * repeat it as literals.
     */
    public static final String TABLENAME = "SEED_NAME_BEAN";

    /**
     * Properties of entity SeedNameBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's 0-based position, which readEntity adds to its
         * offset; bindValues uses that position plus one, so BreedId at position 0 binds at index
         * 1. The false flag marks each column as not being a primary key.
         */
        public final static Property BreedId = new Property(0, int.class, "breedId", false, "BREED_ID");
        public final static Property BreedName = new Property(1, String.class, "breedName", false, "BREED_NAME");
        public final static Property StandingInitial = new Property(2, String.class, "standingInitial", false, "STANDING_INITIAL");
        public final static Property CategoryId = new Property(3, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property PinYin = new Property(4, String.class, "pinYin", false, "PIN_YIN");
        public final static Property AnotherName = new Property(5, String.class, "anotherName", false, "ANOTHER_NAME");
    }


    public SeedNameBeanDao(DaoConfig config) {
        super(config);
    }

    public SeedNameBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of the CREATE
        // statement failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // BREED_ID is NOT NULL UNIQUE without being a key, so a plain insert of a second row with
        // the same breedId fails the constraint. With INSERT OR REPLACE, SQLite deletes the older
        // row instead.
        db.execSQL("CREATE TABLE " + constraint + "\"SEED_NAME_BEAN\" (" +
                "\"BREED_ID\" INTEGER NOT NULL UNIQUE ," + // 0: breedId
                "\"BREED_NAME\" TEXT," + // 1: breedName
                "\"STANDING_INITIAL\" TEXT," + // 2: standingInitial
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 3: categoryId
                "\"PIN_YIN\" TEXT," + // 4: pinYin
                "\"ANOTHER_NAME\" TEXT);"); // 5: anotherName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the DROP fails if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEED_NAME_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SeedNameBean entity) {
        // Clearing resets every parameter to NULL. A null string field below is simply not bound,
        // so without this step a reused statement would keep the previous entity's value for that
        // parameter.
        stmt.clearBindings();
        // Int fields are always bound, which matches the NOT NULL columns BREED_ID and
        // CATEGORY_ID.
        stmt.bindLong(1, entity.getBreedId());

        String breedName = entity.getBreedName();
        // Skipping the bind leaves parameter 2 as NULL after clearBindings, so a null breedName is
        // stored as SQL NULL.
        if (breedName != null) {
            stmt.bindString(2, breedName);
        }

        String standingInitial = entity.getStandingInitial();
        if (standingInitial != null) {
            stmt.bindString(3, standingInitial);
        }
        stmt.bindLong(4, entity.getCategoryId());

        String pinYin = entity.getPinYin();
        if (pinYin != null) {
            stmt.bindString(5, pinYin);
        }

        String anotherName = entity.getAnotherName();
        if (anotherName != null) {
            stmt.bindString(6, anotherName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SeedNameBean entity) {
        // Binds the same values at the same indices as the DatabaseStatement overload, but for a
        // raw Android SQLiteStatement; the two overloads must stay in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getBreedId());

        String breedName = entity.getBreedName();
        if (breedName != null) {
            stmt.bindString(2, breedName);
        }

        String standingInitial = entity.getStandingInitial();
        if (standingInitial != null) {
            stmt.bindString(3, standingInitial);
        }
        stmt.bindLong(4, entity.getCategoryId());

        String pinYin = entity.getPinYin();
        if (pinYin != null) {
            stmt.bindString(5, pinYin);
        }

        String anotherName = entity.getAnotherName();
        if (anotherName != null) {
            stmt.bindString(6, anotherName);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no primary key column, so no key is read from the cursor.
        return null;
    }

    /** @inheritdoc */
    @Override
    public SeedNameBean readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so with offset 3 breedName comes from
        // cursor column 4. Text columns are checked with isNull so that they give null rather than
        // a string, while the NOT NULL int columns are read directly.
        SeedNameBean entity = new SeedNameBean(
                cursor.getInt(offset + 0), // breedId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // breedName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // standingInitial
                cursor.getInt(offset + 3), // categoryId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pinYin
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // anotherName
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SeedNameBean entity, int offset) {
        // Overwrites every field of an existing entity, nulls included, using the same column
        // mapping as the constructor form.
        entity.setBreedId(cursor.getInt(offset + 0));
        entity.setBreedName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStandingInitial(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategoryId(cursor.getInt(offset + 3));
        entity.setPinYin(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAnotherName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(SeedNameBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(SeedNameBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(SeedNameBean entity) {
        // Returning false means no entity of this type is ever treated as already having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
