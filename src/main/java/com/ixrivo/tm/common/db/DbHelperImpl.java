/*
 * Owns one greenDAO session over the local database file category.db. It uses that session to keep
 * per-member browsing histories of supply, purchase and bid records, plus second-quote reasons
 * keyed by quote and invite order. The single instance is reached through get(), which builds it
 * on first use and opens the database at that point. History inserts and the footprint count
 * filter rows by the current UserInfo's getWyId(), while the three history clear methods remove
 * every row of their table whatever the member. All calls run synchronously on the caller's
 * thread.
 */
package com.ixrivo.tm.common.db;

import android.database.sqlite.SQLiteDatabase;

import com.ixrivo.hmmylib.bean.dao.BidHistory;
import com.ixrivo.hmmylib.bean.dao.PurchaseHistory;
import com.ixrivo.hmmylib.bean.dao.SecondReason;
import com.ixrivo.hmmylib.bean.dao.SupplyHistory;
import com.ixrivo.hmmylib.bean.dao.greendao.BidHistoryDao;
import com.ixrivo.hmmylib.bean.dao.greendao.DaoMaster;
import com.ixrivo.hmmylib.bean.dao.greendao.DaoSession;
import com.ixrivo.hmmylib.bean.dao.greendao.PurchaseHistoryDao;
import com.ixrivo.hmmylib.bean.dao.greendao.SecondReasonDao;
import com.ixrivo.hmmylib.bean.dao.greendao.SupplyHistoryDao;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.tm.app.HmmyApp;

import java.util.List;

public class DbHelperImpl implements IDbHelper{

    /**
     * Set once by initGreenDao and never reassigned, and every query below goes through it.
     */
    private DaoSession daoSession;


    /**
     * The JVM creates INSTANCE, and with it the helper, once when get() first touches the enum,
     * and class initialization is thread-safe, so concurrent first calls still share one helper.
     */
    private enum Singleton {
        INSTANCE;
        private DbHelperImpl dbHelper;

        Singleton() {
            dbHelper = new DbHelperImpl();
        }

        public DbHelperImpl getDbHelper() {
            return dbHelper;
        }
    }

    public static DbHelperImpl get() {
        return Singleton.INSTANCE.getDbHelper();
    }


    /**
     * Private so that instances come only from the Singleton enum, which means the first get()
     * does the disk work of opening the database.
     */
    private DbHelperImpl() {
        initGreenDao();
    }

    /**
     * 初始化GreenDao
     */
    private void initGreenDao() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(HmmyApp.getApp(), "category.db");
        // getWritableDatabase creates the file if it is absent and may run schema creation or
        // upgrade, so it does disk I/O on the calling thread.
        SQLiteDatabase db = helper.getWritableDatabase();

        //生成DaoMaster
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Counts the current member's rows in all three history tables by loading each full list and
     * summing the sizes; for example 3 supply, 5 purchase and 0 bid rows give 8.
     */
    public int getFootPrintSize() {
        List<SupplyHistory> supplyHistories  = getDaoSession().getSupplyHistoryDao().queryBuilder()
                .where(SupplyHistoryDao.Properties.MemberId.eq(UserInfo.get().getWyId()))
                .list();
        List<PurchaseHistory> purchaseHistories  = getDaoSession().getPurchaseHistoryDao().queryBuilder()
                .where(PurchaseHistoryDao.Properties.MemberId.eq(UserInfo.get().getWyId()))
                .list();
        List<BidHistory> bidHistories  = getDaoSession().getBidHistoryDao().queryBuilder()
                .where(BidHistoryDao.Properties.MemberId.eq(UserInfo.get().getWyId()))
                .list();
        return  supplyHistories.size() + purchaseHistories.size() + bidHistories.size();
    }

    /**
     * Trims the current member's supply history before adding: when the member already has 20 or
     * more rows, one row is deleted, then insertOrReplace adds or overwrites the new entity.
     */
    public void insertSupplyHistory(SupplyHistory supplyHistory) {
        SupplyHistoryDao supplyHistoryDao = getDaoSession().getSupplyHistoryDao();
        List<SupplyHistory> list = supplyHistoryDao.queryBuilder()
                .where(SupplyHistoryDao.Properties.MemberId.eq(UserInfo.get().getWyId()))
                .list();
        if(list != null){
            // At exactly 20 rows, deleting one and inserting a new key leaves 20. If the new
            // entity's key already exists, insertOrReplace overwrites it and the count drops to
            // 19. Above 20, only one row is removed per call.
            if(list.size()>=20){
                List<SupplyHistory> list2 = supplyHistoryDao.queryBuilder()
                        .where(SupplyHistoryDao.Properties.MemberId.eq(UserInfo.get().getWyId()))
                        .list();
                // The query has no order clause, so the row removed is whichever one the database
                // returns first.
                supplyHistoryDao.delete(list2.get(0));
            }
            supplyHistoryDao.insertOrReplace(supplyHistory);
        }
    }

    /**
     * deleteAll has no MemberId filter, so it empties supply history for every member, not just
     * the current one.
     */
    public void clearSupplyHistory() {
        getDaoSession().getSupplyHistoryDao().deleteAll();
    }

    /**
     * Same 20-row-per-member trimming as insertSupplyHistory, applied to purchase history.
     */
    public void insertPurchaseHistory(PurchaseHistory purchaseHistory) {
        PurchaseHistoryDao purchaseHistoryDao = getDaoSession().getPurchaseHistoryDao();
        List<PurchaseHistory> list = purchaseHistoryDao.queryBuilder()
                .where(PurchaseHistoryDao.Properties.MemberId.eq(UserInfo.get().getWyId()))
                .list();
        if(list != null){
            if(list.size()>=20){
                List<PurchaseHistory> list2 = purchaseHistoryDao.queryBuilder()
                        .where(PurchaseHistoryDao.Properties.MemberId.eq(UserInfo.get().getWyId()))
                        .list();
                purchaseHistoryDao.delete(list2.get(0));
            }
            purchaseHistoryDao.insertOrReplace(purchaseHistory);
        }
    }

    /**
     * Like clearSupplyHistory, this removes purchase rows for all members.
     */
    public void clearPurchaseHistory() {
        getDaoSession().getPurchaseHistoryDao().deleteAll();
    }

    /**
     * Same 20-row-per-member trimming as insertSupplyHistory, applied to bid history.
     */
    public void insertBidHistory(BidHistory bidHistory) {
        BidHistoryDao bidHistoryDao = getDaoSession().getBidHistoryDao();
        List<BidHistory> list = bidHistoryDao.queryBuilder()
                .where(BidHistoryDao.Properties.MemberId.eq(UserInfo.get().getWyId()))
                .list();
        if(list != null){
            if(list.size()>=20){
                List<BidHistory> list2 = bidHistoryDao.queryBuilder()
                        .where(BidHistoryDao.Properties.MemberId.eq(UserInfo.get().getWyId()))
                        .list();
                bidHistoryDao.delete(list2.get(0));
            }
            bidHistoryDao.insertOrReplace(bidHistory);
        }
    }

    /**
     * insertOrReplace overwrites an existing reason that has the same primary key instead of
     * adding a duplicate.
     */
    public void insertSecondQuoteReason(SecondReason secondReason) {
        getDaoSession().getSecondReasonDao().insertOrReplace(secondReason);
    }

    /**
     * Looks up the single reason for one quote id, and unique() yields null when nothing matches,
     * so an unknown id deletes nothing.
     */
    public void delSecondQuoteReason(String bidsDetailQuoteId) {
        SecondReasonDao secondReasonDao = getDaoSession().getSecondReasonDao();
        SecondReason secondReason = secondReasonDao.queryBuilder()
                .where(SecondReasonDao.Properties.BidsDetailQuoteId.eq(bidsDetailQuoteId))
                .build().unique();
        if (secondReason != null) {
            secondReasonDao.deleteByKey(secondReason.getId());
        }
    }

    /**
     * Deletes every reason for one invite order inside a single transaction, and an empty match
     * list deletes nothing.
     */
    public void clearSecondQuoteReasonById(int inviteBidsOrderId) {
        SecondReasonDao secondReasonDao = getDaoSession().getSecondReasonDao();
        List<SecondReason> secondReasons = secondReasonDao.queryBuilder()
                .where(SecondReasonDao.Properties.InviteBidsOrderId.eq(inviteBidsOrderId))
                .list();
        secondReasonDao.deleteInTx(secondReasons);
    }

    /**
     * Returns all reasons saved for one invite order, with no explicit ordering.
     */
    public List<SecondReason> querySecondQuoteReasonById(int inviteBidsOrderId) {
        return getDaoSession().getSecondReasonDao().queryBuilder()
                .where(SecondReasonDao.Properties.InviteBidsOrderId.eq(inviteBidsOrderId))
                .list();
    }

    /**
     * Removes bid rows for all members, with no MemberId filter.
     */
    public void clearBidHistory() {
        getDaoSession().getBidHistoryDao().deleteAll();
    }

}
