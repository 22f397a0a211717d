/*
 * Maps AllCategory objects to rows of the ALL_CATEGORY table and back, filling in the hooks of
 * greenDAO's AbstractDao. The Properties ordinals, the CREATE TABLE column order, the bind indexes
 * and the cursor offsets all follow one five-column order, so a column that is added or moved must
 * change in all four places. The table has no primary key column, so the key type is Void and
 * every key hook reports that there is no key. bindValues fills the insert and update statements,
 * and the two readEntity methods build a new entity from a cursor row or refill an existing one.
 */
package com.ixrivo.hmmylib.bean.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrivo.hmmylib.bean.dao.AllCategory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ALL_CATEGORY".
*/
public class AllCategoryDao extends AbstractDao<AllCategory, Void> {

    public static final String TABLENAME = "ALL_CATEGORY";

    /**
     * Properties of entity AllCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position within the entity's cursor columns, counted from
         * 0. Statement bind indexes count from 1, so the bind index is always the ordinal plus 1;
         * for example, PinYin at ordinal 3 binds at index 4.
         */
        public final static Property CategoryId = new Property(0, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryName = new Property(1, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property ParentId = new Property(2, int.class, "parentId", false, "PARENT_ID");
        public final static Property PinYin = new Property(3, String.class, "pinYin", false, "PIN_YIN");
        public final static Property AnotherName = new Property(4, String.class, "anotherName", false, "ANOTHER_NAME");
    }


    public AllCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public AllCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CATEGORY_ID is UNIQUE but is not a primary key, so a plain insert of a second row with
        // the same categoryId fails on the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"ALL_CATEGORY\" (" + //
                "\"CATEGORY_ID\" INTEGER NOT NULL UNIQUE ," + // 0: categoryId
                "\"CATEGORY_NAME\" TEXT," + // 1: categoryName
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 2: parentId
                "\"PIN_YIN\" TEXT," + // 3: pinYin
                "\"ANOTHER_NAME\" TEXT);"); // 4: anotherName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALL_CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AllCategory entity) {
        // Clearing first resets every parameter to NULL, so a null string field is written as NULL
        // rather than as the value left from a row bound earlier on the same statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCategoryId());
 
        // Nullable strings are bound only when present, while the two int columns are always bound
        // because they are NOT NULL.
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(2, categoryName);
        }
        stmt.bindLong(3, entity.getParentId());
 
        String pinYin = entity.getPinYin();
        if (pinYin != null) {
            stmt.bindString(4, pinYin);
        }
 
        String anotherName = entity.getAnotherName();
        if (anotherName != null) {
            stmt.bindString(5, anotherName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AllCategory entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCategoryId());
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(2, categoryName);
        }
        stmt.bindLong(3, entity.getParentId());
 
        String pinYin = entity.getPinYin();
        if (pinYin != null) {
            stmt.bindString(4, pinYin);
        }
 
        String anotherName = entity.getAnotherName();
        if (anotherName != null) {
            stmt.bindString(5, anotherName);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is never a key to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public AllCategory readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal so that this entity's columns can start partway
        // along a wider cursor row; with offset 5, anotherName is read from column 9. A NULL text
        // column becomes a null field.
        AllCategory entity = new AllCategory( //
            cursor.getInt(offset + 0), // categoryId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // categoryName
            cursor.getInt(offset + 2), // parentId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pinYin
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // anotherName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AllCategory entity, int offset) {
        // Refills an existing entity in place, using the same column positions as the
        // constructor-based readEntity above.
        entity.setCategoryId(cursor.getInt(offset + 0));
        entity.setCategoryName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParentId(cursor.getInt(offset + 2));
        entity.setPinYin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAnotherName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(AllCategory entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(AllCategory entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AllCategory entity) {
        // An entity without a key column can never have a key.
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
