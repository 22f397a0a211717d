/*
 * Gives one session its own instance of each of the eight DAOs, built from the configs that
 * DaoMaster registered. Each config is cloned and given an identity scope of the chosen type, so
 * entity caches belong to this session and are not shared with other sessions built from the same
 * map. Each DAO is registered against its entity class so the base session can route generic calls
 * by entity type. clear empties all eight caches.
 */
package com.ixrivo.hmmylib.bean.dao.greendao;

import com.ixrivo.hmmylib.bean.dao.AllCategory;
import com.ixrivo.hmmylib.bean.dao.BidHistory;
import com.ixrivo.hmmylib.bean.dao.PurchaseHistory;
import com.ixrivo.hmmylib.bean.dao.SearchHistory;
import com.ixrivo.hmmylib.bean.dao.SecondReason;
import com.ixrivo.hmmylib.bean.dao.SeedCategory;
import com.ixrivo.hmmylib.bean.dao.SeedNameBean;
import com.ixrivo.hmmylib.bean.dao.SupplyHistory;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the master's configs, and each holds this session's identity
     * scope for one table.
     */
    private final DaoConfig allCategoryDaoConfig;
    private final DaoConfig bidHistoryDaoConfig;
    private final DaoConfig purchaseHistoryDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig secondReasonDaoConfig;
    private final DaoConfig seedCategoryDaoConfig;
    private final DaoConfig seedNameBeanDaoConfig;
    private final DaoConfig supplyHistoryDaoConfig;

    private final AllCategoryDao allCategoryDao;
    private final BidHistoryDao bidHistoryDao;
    private final PurchaseHistoryDao purchaseHistoryDao;
    private final SearchHistoryDao searchHistoryDao;
    private final SecondReasonDao secondReasonDao;
    private final SeedCategoryDao seedCategoryDao;
    private final SeedNameBeanDao seedNameBeanDao;
    private final SupplyHistoryDao supplyHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's map untouched, so every session starts with its own empty
        // scope. A DAO class missing from the map makes get return null and the constructor throw.
        allCategoryDaoConfig = daoConfigMap.get(AllCategoryDao.class).clone();
        allCategoryDaoConfig.initIdentityScope(type);

        bidHistoryDaoConfig = daoConfigMap.get(BidHistoryDao.class).clone();
        bidHistoryDaoConfig.initIdentityScope(type);

        purchaseHistoryDaoConfig = daoConfigMap.get(PurchaseHistoryDao.class).clone();
        purchaseHistoryDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        secondReasonDaoConfig = daoConfigMap.get(SecondReasonDao.class).clone();
        secondReasonDaoConfig.initIdentityScope(type);

        seedCategoryDaoConfig = daoConfigMap.get(SeedCategoryDao.class).clone();
        seedCategoryDaoConfig.initIdentityScope(type);

        seedNameBeanDaoConfig = daoConfigMap.get(SeedNameBeanDao.class).clone();
        seedNameBeanDaoConfig.initIdentityScope(type);

        supplyHistoryDaoConfig = daoConfigMap.get(SupplyHistoryDao.class).clone();
        supplyHistoryDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, because each DAO
        // takes its config at construction.
        allCategoryDao = new AllCategoryDao(allCategoryDaoConfig, this);
        bidHistoryDao = new BidHistoryDao(bidHistoryDaoConfig, this);
        purchaseHistoryDao = new PurchaseHistoryDao(purchaseHistoryDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        secondReasonDao = new SecondReasonDao(secondReasonDaoConfig, this);
        seedCategoryDao = new SeedCategoryDao(seedCategoryDaoConfig, this);
        seedNameBeanDao = new SeedNameBeanDao(seedNameBeanDaoConfig, this);
        supplyHistoryDao = new SupplyHistoryDao(supplyHistoryDaoConfig, this);

        // Maps each entity class to its DAO so that the base session's generic insert, update,
        // delete and load calls can find the DAO from the entity alone.
        registerDao(AllCategory.class, allCategoryDao);
        registerDao(BidHistory.class, bidHistoryDao);
        registerDao(PurchaseHistory.class, purchaseHistoryDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(SecondReason.class, secondReasonDao);
        registerDao(SeedCategory.class, seedCategoryDao);
        registerDao(SeedNameBean.class, seedNameBeanDao);
        registerDao(SupplyHistory.class, supplyHistoryDao);
    }
    
    public void clear() {
        // Empties every table's identity scope so that later loads read fresh rows instead of
        // returning entities cached before a change made outside this session.
        allCategoryDaoConfig.clearIdentityScope();
        bidHistoryDaoConfig.clearIdentityScope();
        purchaseHistoryDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        secondReasonDaoConfig.clearIdentityScope();
        seedCategoryDaoConfig.clearIdentityScope();
        seedNameBeanDaoConfig.clearIdentityScope();
        supplyHistoryDaoConfig.clearIdentityScope();
    }

    public AllCategoryDao getAllCategoryDao() {
        return allCategoryDao;
    }

    public BidHistoryDao getBidHistoryDao() {
        return bidHistoryDao;
    }

    public PurchaseHistoryDao getPurchaseHistoryDao() {
        return purchaseHistoryDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public SecondReasonDao getSecondReasonDao() {
        return secondReasonDao;
    }

    public SeedCategoryDao getSeedCategoryDao() {
        return seedCategoryDao;
    }

    public SeedNameBeanDao getSeedNameBeanDao() {
        return seedNameBeanDao;
    }

    public SupplyHistoryDao getSupplyHistoryDao() {
        return supplyHistoryDao;
    }

}
