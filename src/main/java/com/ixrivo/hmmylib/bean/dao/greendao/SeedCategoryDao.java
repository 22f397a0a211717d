/*
 * greenDAO data access object mapping SeedCategory objects to the SEED_CATEGORY table with no key
 * property, so its key type is Void. bindValues writes the three fields by 1-based parameter and
 * readEntity reads them back by 0-based offset. readKey, getKey and updateKeyAfterInsert all
 * return null and hasKey returns false, so rows are reached only through queries; the UNIQUE
 * CATEGORY_ID column keeps one row per category.
 */
package com.ixrivo.hmmylib.bean.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrivo.hmmylib.bean.dao.SeedCategory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEED_CATEGORY".
*/
public class SeedCategoryDao extends AbstractDao<SeedCategory, Void> {

    public static final String TABLENAME = "SEED_CATEGORY";

    /**
     * Properties of entity SeedCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is categoryId, not a key: the primary-key flag is false on every property.
         */
        public final static Property CategoryId = new Property(0, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryName = new Property(1, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property IconUrl = new Property(2, String.class, "iconUrl", false, "ICON_URL");
    }


    public SeedCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public SeedCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // No primary key is declared, so rows have only SQLite's hidden rowid; with ifNotExists
        // true an existing table raises no error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEED_CATEGORY\" (" + //
                "\"CATEGORY_ID\" INTEGER NOT NULL UNIQUE ," + // 0: categoryId
                "\"CATEGORY_NAME\" TEXT," + // 1: categoryName
                "\"ICON_URL\" TEXT);"); // 2: iconUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored; with false it raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEED_CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SeedCategory entity) {
        // Clears bindings first because the statement is reused.
        stmt.clearBindings();
        // With no id column ahead, categoryId is parameter 1 and cursor offset 0; a plain insert
        // of a repeated id fails on the UNIQUE constraint.
        stmt.bindLong(1, entity.getCategoryId());
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(2, categoryName);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SeedCategory entity) {
        // Same binding for the platform SQLiteStatement; keep both overloads in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCategoryId());
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(2, categoryName);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Nothing is read, since there is no key column.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public SeedCategory readEntity(Cursor cursor, int offset) {
        // categoryId is read with getInt directly because the column is NOT NULL; the two text
        // columns are checked with isNull first.
        SeedCategory entity = new SeedCategory( //
            cursor.getInt(offset + 0), // categoryId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // categoryName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // iconUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SeedCategory entity, int offset) {
        // Refills an existing entity in place with the same offsets as the constructor path.
        entity.setCategoryId(cursor.getInt(offset + 0));
        entity.setCategoryName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(SeedCategory entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(SeedCategory entity) {
        // Returns null for every entity, since this DAO has no key.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SeedCategory entity) {
        // No key column: rows are found only by queries, and CATEGORY_ID is UNIQUE.
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
