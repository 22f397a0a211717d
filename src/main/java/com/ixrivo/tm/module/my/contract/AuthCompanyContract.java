/*
 * Declares the company verification contract. The presenter takes company ids, a CompanyBaseInfo
 * with an edit flag, auth DTOs, and no-argument fetches for a template URL and config. The view
 * has a callback for each kind of result, plus failure hooks: a string message or a bare
 * template-URL failure. The Model interface declares no methods.
 */
package com.ixrivo.tm.module.my.contract;

import com.ixrivo.hmmylib.bean.home.ConfigResult;
import com.ixrivo.hmmylib.bean.user.AuthCompanyInfoDto;
import com.ixrivo.hmmylib.bean.user.CompanyAuthDto;
import com.ixrivo.hmmylib.bean.user.CompanyBaseInfo;
import com.ixrivo.hmmylib.bean.user.QueryCompanyInfoResult;
import com.ixrivo.tm.base.BaseView;

public interface AuthCompanyContract {
    interface View extends BaseView {
        void onFail(String msg);

        void onSuccess();
        /**
         * The company id arrives here as a String, together with the edit flag, whereas the
         * presenter's query methods take ids as int.
         */
        void onAddOrEditCompanySuccess(String companyId, boolean isEdit);

        void onQueryCompanySuccess(QueryCompanyInfoResult result);

        void onQueryAuthedInfoSuccess(QueryCompanyInfoResult result);

        void onQueryStatusSuccess(int status);

        void onModifyAuthInfoSuccess();

        void getAuthTempUrlSuccess(ConfigResult result);

        void getAuthTempUrlFail();

        void getConfigSuccess(ConfigResult result);
    }

    interface Presenter {
        void queryCompanyInfo(int companyId);

        void addCompany(CompanyBaseInfo baseInfo, boolean isEdit);

        void queryAuthedCompanyInfo(int companyId);

        void queryCompanyStatus(int companyId);

        void modifyAuthedInfo(AuthCompanyInfoDto dto);

        void applyCompanyAuth(CompanyAuthDto companyAuthDto);

        void getAuthTempUrl();

        void getConfigData();
    }

    interface Model {

    }
}
