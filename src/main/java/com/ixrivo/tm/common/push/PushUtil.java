package com.ixrivo.tm.common.push;

import android.content.Context;
import android.content.Intent;

import com.ixrivo.hmmylib.bean.home.HomeBannerExtraBean;
import com.ixrivo.hmmylib.bean.push.PushExtraMapBean;
import com.ixrivo.hmmylib.constant.PushConstant;
import com.ixrivo.tm.module.bidding.view.BiddingDetailActivity;
import com.ixrivo.tm.module.bidding.view.ProjectDetailActivity;
import com.ixrivo.tm.module.bidding.view.PurchaseDetailActivity;
import com.ixrivo.tm.module.mall.view.SupplyDetailActivity;
import com.ixrivo.tm.module.my.view.auth.AuthCompanyActivity;
import com.ixrivo.tm.module.my.view.auth.AuthPersonalActivity;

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
        if (bean == null || bean.getType() == null) {
            return null;
        }
        switch (bean.getType()) {
            case PushConstant.TYPE_COMPANY_CHECK:
                return AuthCompanyActivity.getStartIntent(context);
            case PushConstant.TYPE_PERSONAL_CHECK:
                return AuthPersonalActivity.getStartIntent(context);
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
