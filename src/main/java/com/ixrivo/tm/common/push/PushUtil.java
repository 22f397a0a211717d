/*
 * Turns a push or banner payload into an Intent by matching its type value against PushConstant
 * cases. getLinkIntent covers every push type it knows and passes itemId and subItemId from the
 * payload where the target needs them. getHomeBannerIntent accepts just four of those types. Both
 * return null for a null payload, a null type or any type without a case, so callers must check
 * the result before calling startActivity.
 */
package com.ixrivo.tm.common.push;

import android.content.Context;
import android.content.Intent;

import com.ixrivo.hmmylib.bean.home.HomeBannerExtraBean;
import com.ixrivo.hmmylib.bean.push.PushExtraMapBean;
import com.ixrivo.hmmylib.constant.PushConstant;
import com.ixrivo.tm.module.bidding.view.BiddingDetailActivity;
import com.ixrivo.tm.module.bidding.view.ProjectDetailActivity;
import com.ixrivo.tm.module.bidding.view.ProjectItemDetailActivity;
import com.ixrivo.tm.module.bidding.view.PurchaseDetailActivity;
import com.ixrivo.tm.module.mall.view.SupplyDetailActivity;
import com.ixrivo.tm.module.my.view.auth.AuthCompanyActivity;
import com.ixrivo.tm.module.my.view.auth.AuthPersonalActivity;
import com.ixrivo.tm.module.my.view.bid.MyBidDetailActivity;
import com.ixrivo.tm.module.my.view.bid.MyTenderActivity;
import com.ixrivo.tm.module.my.view.bid.MyTenderDetailActivity;
import com.ixrivo.tm.module.my.view.purchase.MyPurchaseQuoteDetailActivity;
import com.ixrivo.tm.module.my.view.purchase.PurchaseActivity;
import com.ixrivo.tm.module.my.view.quote.ProjectQuoteListActivity;
import com.ixrivo.tm.module.my.view.quote.QuoteActivity;

/**
 * 推送、系统消息和网页链接的跳转：按附加信息的 type 找到要打开的页面
 */
public class PushUtil {

    private static final PushUtil INSTANCE = new PushUtil();

    private PushUtil() {
    }

    public static PushUtil get() {
        return INSTANCE;
    }

    /**
     * @return 打开目标页面的 Intent；type 不认识时为 null
     */
    public Intent getLinkIntent(Context context, PushExtraMapBean bean) {
        // The null check on the type is required because a switch on a null reference throws
        // NullPointerException.
        if (bean == null || bean.getType() == null) {
            return null;
        }
        switch (bean.getType()) {
            case PushConstant.TYPE_COMPANY_CHECK:
                return AuthCompanyActivity.getStartIntent(context);
            case PushConstant.TYPE_PERSONAL_CHECK:
                return AuthPersonalActivity.getStartIntent(context);
            // Both seedling types open the same supply detail, keyed only by itemId.
            case PushConstant.TYPE_SELL_SEEDLING:
            case PushConstant.TYPE_MY_SEEDLING:
                return SupplyDetailActivity.getStartIntent(context, bean.getItemId());
            case PushConstant.TYPE_PURCHASE:
                // Purchase detail needs both the order id and the line id, so subItemId is passed
                // along.
                return PurchaseDetailActivity.getStartIntent(context, bean.getItemId(), bean.getSubItemId());
            case PushConstant.TYPE_MY_PURCHASE:
                return PurchaseActivity.getStartIntent(context, 0);
            case PushConstant.TYPE_MY_PURCHASE_QUOTE:
                return MyPurchaseQuoteDetailActivity.getStartIntent(context, bean.getItemId(), bean.getSubItemId());
            case PushConstant.TYPE_MY_PURCHASE_QUOTE_DETAIL:
                // 我在工程单上的报价（待选标）
                return ProjectQuoteListActivity.getStartIntent(context, bean.getItemId(), 1);
            case PushConstant.TYPE_PURCHASE_QUOTE_REFUSE:
                // 我的报价：未选中
                return QuoteActivity.getStartIntent(context, 2);
            // Projects and purchase batches share ProjectDetailActivity, while a batch detail also
            // needs subItemId to pick a single item.
            case PushConstant.TYPE_PROJECT:
            case PushConstant.TYPE_PURCHASE_BATCH:
                return ProjectDetailActivity.getStartIntent(context, bean.getItemId());
            case PushConstant.TYPE_PURCHASE_BATCH_DETAIL:
                return ProjectItemDetailActivity.getStartIntent(context, bean.getItemId(), bean.getSubItemId());
            // A plain invitation opens the public bidding detail, while the MY_INVITE variants
            // below open the user's own records.
            case PushConstant.TYPE_INVITE:
                return BiddingDetailActivity.getStartIntent(context, bean.getItemId());
            case PushConstant.TYPE_MY_INVITE:
                // 我发布的竞价（进行中）
                return MyBidDetailActivity.getStartIntent(context, bean.getItemId(), 1);
            case PushConstant.TYPE_MY_INVITE_QUOTE:
                // 我参与的竞价
                return MyTenderDetailActivity.getStartIntent(context, bean.getItemId(), 1);
            case PushConstant.TYPE_MY_INVITE_SECONDE_QUOTE:
                // 邀请再次报价：我的竞价的待报价
                return MyTenderActivity.getStartIntent(context, 0);
            // Any type without a case here yields null, so a new push type needs its own case
            // before it can navigate.
            default:
                return null;
        }
    }

    /**
     * 首页轮播图的应用内跳转：供应、求购（itemId 求购单，subItemId 明细）、工程、竞价详情
     *
     * @return 打开目标页面的 Intent；type 不认识时为 null
     */
    public Intent getHomeBannerIntent(Context context, HomeBannerExtraBean bean) {
        if (bean == null || bean.getType() == null) {
            return null;
        }
        // Banners reuse the push constants but only four of them; a banner carrying
        // TYPE_MY_PURCHASE, for example, gets null here even though getLinkIntent would handle it.
        switch (bean.getType()) {
            case PushConstant.TYPE_SELL_SEEDLING:
                return SupplyDetailActivity.getStartIntent(context, bean.getItemId());
            case PushConstant.TYPE_PURCHASE:
                return PurchaseDetailActivity.getStartIntent(context, bean.getItemId(), bean.getSubItemId());
            case PushConstant.TYPE_PROJECT:
                return ProjectDetailActivity.getStartIntent(context, bean.getItemId());
            case PushConstant.TYPE_INVITE:
                return BiddingDetailActivity.getStartIntent(context, bean.getItemId());
            default:
                return null;
        }
    }
}
