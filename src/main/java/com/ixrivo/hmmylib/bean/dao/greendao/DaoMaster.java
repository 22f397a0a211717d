/*
 * Ties the eight DAOs into one schema at version 14. It can create or drop all eight tables,
 * registers each DAO class so its DaoConfig lands in daoConfigMap, and hands that map to each new
 * DaoSession. OpenHelper creates the tables on a fresh database. DevOpenHelper answers a version
 * change by dropping and recreating every table, which erases all stored rows. Any new DAO has to
 * be added to createAllTables, dropAllTables, the constructor's registrations and DaoSession
 * together.
 */
package com.ixrivo.hmmylib.bean.dao.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 14): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers pass this version to the database, so raising it makes the next open of an
     * older database run onUpgrade.
     */
    public static final int SCHEMA_VERSION = 14;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AllCategoryDao.createTable(db, ifNotExists);
        BidHistoryDao.createTable(db, ifNotExists);
        PurchaseHistoryDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        SecondReasonDao.createTable(db, ifNotExists);
        SeedCategoryDao.createTable(db, ifNotExists);
        SeedNameBeanDao.createTable(db, ifNotExists);
        SupplyHistoryDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AllCategoryDao.dropTable(db, ifExists);
        BidHistoryDao.dropTable(db, ifExists);
        PurchaseHistoryDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        SecondReasonDao.dropTable(db, ifExists);
        SeedCategoryDao.dropTable(db, ifExists);
        SeedNameBeanDao.dropTable(db, ifExists);
        SupplyHistoryDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opens the database through DevOpenHelper, so a version mismatch wipes all tables before
        // the session is returned.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registration builds a DaoConfig for that DAO class into daoConfigMap; a DAO that is
        // left out here makes DaoSession's lookup for it return null.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AllCategoryDao.class);
        registerDaoClass(BidHistoryDao.class);
        registerDaoClass(PurchaseHistoryDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(SecondReasonDao.class);
        registerDaoClass(SeedCategoryDao.class);
        registerDaoClass(SeedNameBeanDao.class);
        registerDaoClass(SupplyHistoryDao.class);
    }
    
    public DaoSession newSession() {
        // Uses a per-session identity scope by default, so rows loaded twice through the same
        // session come back as the same cached entity when they have a key.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only on a new, empty database; an existing table
            // would make the CREATE fail.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS is used so that tables missing from the older schema do not make the drop
            // fail; onCreate then rebuilds all eight tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
