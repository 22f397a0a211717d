/*
 * Keeps app-wide configuration: config-key names, static lists and a map of ConfigBean entries,
 * and a fixed qualification list built at class load. All of this state is static, so one shared
 * copy serves the whole process. Apart from what the two static blocks add, the lists and the map
 * start empty. Until something assigns or fills them, readers see only those defaults.
 */
package com.ixrivo.hmmylib.constant;

import com.ixrivo.hmmylib.bean.dao.AllCategory;
import com.ixrivo.hmmylib.bean.home.ConfigBean;
import com.ixrivo.hmmylib.bean.supply.CommonParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfigConstant {

    public static final String DEFAULT_UNIT = "株";

    public static final int REQUEST_CODE = 23;

    public static final int MAX_PHOTO_NUMBER = 6;


    public static boolean hookPictureSelect = true;

    public static final String KEY_COMMON_SHARE = "WebShareUrl";
    public static final String KEY_COMMON_UNIT = "inviteBids_unitName";
    public static final String KEY_COMMON_REFUSE_REASON = "inviteBids_refuseQuote";
    public static final String KEY_BID_CARLIMIT = "inviteBids_carLimit";
    public static final String KEY_BID_RECEIPT = "inviteBids_receipt";
    public static final String KEY_MANAGEMENTNATURE = "memberInfo_managementNature";

    public static final String KEY_INVITEBIDS_SELECT_DAY = "inviteBids_selectQuoteTime";
    public static final String KEY_INVITEBIDS_QUOTEENDTIME = "inviteBids_quoteEndTime";
    public static final String KEY_INVITEBIDS_SECOND_QUOTE_DAY = "inviteBids_sndQuoteEndTime";

    /**
     * Each list is one shared, mutable ArrayList that starts empty.
     */
    public static List<ConfigBean> LIST_BID_CARLIMIT = new ArrayList<>();
    public static List<ConfigBean> LIST_BID_RECEIPT = new ArrayList<>();
    public static List<ConfigBean> LIST_COMMON_UNIT = new ArrayList<>();
    public static List<ConfigBean> LIST_MANAGEMENTNATURE = new ArrayList<>();

    public static List<ConfigBean> LIST_SHARE = new ArrayList<>();

    public static final String KEY_SHARE_BASE_URL = "baseUrl";

    public static final String KEY_SHARE_TYPE_SHOP = "type_shop";
    public static final String KEY_SHARE_TYPE_SUPPLY = "type_supply";
    public static final String KEY_SHARE_TYPE_PURCHASE = "type_purchase";
    public static final String KEY_SHARE_TYPE_BID = "type_bid";
    public static final String KEY_SHARE_TYPE_PERSONAL_DYNAMIC = "type_personal_dynamic";
    public static final String KEY_SHARE_TYPE_PERSONAL_DYNAMIC_DETAIL = "type_personal_dynamic_detail";
    public static final String KEY_SHARE_TYPE_PERSONAL_INFO = "type_personal_info";

    public static String AUTHORIZATION_TEMPLATE_KEY = "authorizationTemplate";
    public static String AUTHORIZATION_TEMPLATE_URL;

    public static ArrayList<Integer> seedCircleAttenList = new ArrayList<>();
    public static ArrayList<AllCategory> hotSearchBreed = new ArrayList<>();

    /**
     * Two labels joined by a comma in one string.
     */
    public static String seedCircleType = "推荐,关注";
    /**
     * The map reference is final but its contents are not, so entries can be added or replaced at
     * runtime.
     */
    public static final HashMap<String, List<ConfigBean>> configMap = new HashMap<>();
    static {
        // Pre-seeds an empty list under the management-nature key. A lookup on that key then
        // returns a list rather than null from class load on. This list is a separate object from
        // LIST_MANAGEMENTNATURE.
        configMap.put(KEY_MANAGEMENTNATURE, new ArrayList<>());
    }

    /**
     * Six qualification entries are added in the order below, each built with false. Their list
     * index follows that order, so index 0 is the first added line.
     */
    public static List<CommonParamBean> mQualificationList = new ArrayList<>();
    static {
        mQualificationList.add(new CommonParamBean("对公账号", false));
        mQualificationList.add(new CommonParamBean("营业执照", false));
        mQualificationList.add(new CommonParamBean("免税发票", false));
        mQualificationList.add(new CommonParamBean("自产自销证明", false));
        mQualificationList.add(new CommonParamBean("增值税发票", false));
        mQualificationList.add(new CommonParamBean("检验证书", false));
    }


}
