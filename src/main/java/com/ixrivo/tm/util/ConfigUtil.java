/*
 * Loads remote settings and reference data. Config lists are served from the in-memory
 * ConfigConstant.configMap when every requested key is present, and otherwise fetched and written
 * back into that map. Category trees are fetched, flattened into AllCategory rows and saved
 * through the greenDAO session, with callbacks moved to the main thread. The remaining helpers
 * build QR URLs, parse query strings and return unsubscribed observables for app and service
 * lookups.
 */
package com.ixrivo.tm.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.ixrivo.hmmylib.bean.dao.AllCategory;
import com.ixrivo.hmmylib.bean.dao.greendao.AllCategoryDao;
import com.ixrivo.hmmylib.bean.home.ConfigBean;
import com.ixrivo.hmmylib.bean.home.ConfigResult;
import com.ixrivo.hmmylib.bean.qr.QrAppIdResult;
import com.ixrivo.hmmylib.bean.qr.QrAppServiceIdResult;
import com.ixrivo.hmmylib.bean.supply.AllCategoryResult;
import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.constant.Constants;
import com.ixrivo.hmmylib.constant.SupplyConstant;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.common.network.observer.SuccessObserver;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigUtil {

    /**
     * Lists passed to onSuccess follow the order of the requested keys.
     */
    public interface Callback {
        void onSuccess(List<List<ConfigBean>> list);

        void onFail(String msg);
    }

    public interface CategoryCallback {
        void onSuccess();

        void onFail(String msg);
    }

    public interface QrConfigCallback {
        void onSuccess(String flag);
    }

    public static String QR_BASE = "https://qr.example/q/?q=";

    /**
     * Each JSON entry is appended as &key=value in the map's iteration order. For example, server
     * s1 with {"a":"1"} gives QR_BASE followed by s1&a=1.
     */
    public static String getQrUrl(String server, String paramStr) {
        Map<String, String> parmAll = JSON.parseObject(paramStr, Map.class);
        StringBuilder sb = new StringBuilder();
        for (Object o : parmAll.keySet()) {
            sb.append("&").append(o).append("=").append(parmAll.get(o));
        }
        return QR_BASE + server + sb.toString();
    }

    /**
     * Pieces without a value are dropped, including "b" and "b=", because split discards the
     * trailing empty string. Only the text before a second '=' is kept, and a repeated key keeps
     * its last value. For example, a=1&b&c=x=y gives {a=1, c=x}.
     */
    public static HashMap<String, Object> getQrParam(String paramStr) {
        String[] param = paramStr.split("&");
        HashMap<String, Object> result = new HashMap<>();
        for (int i = 0; i < param.length; i++) {
            String[] keyValue = param[i].split("=");
            if (keyValue.length > 1) {
                result.put(keyValue[0], keyValue[1]);
            }
        }
        return result;
    }

    public static void getConfig(AutoDisposeConverter<ConfigResult> reporter, String key, Callback callback) {
        ArrayList<String> keyList = new ArrayList<>();
        keyList.add(key);
        getConfig(reporter, keyList, callback);
    }

    /**
     * With an empty key list, no fetch is made and onSuccess gets an empty list at once. A cache
     * hit calls back synchronously on the caller's thread. The fetch path calls back only after
     * the network result, and it does not call back if the reporter's scope has already disposed
     * the subscription.
     */
    public static void getConfig(AutoDisposeConverter<ConfigResult> reporter, ArrayList<String> keyList, Callback callback) {
        boolean needFetch = false;
        List<List<ConfigBean>> data = new ArrayList<>();
        for (int i = 0; i < keyList.size(); i++) {
            // A key that is missing, or whose list is empty, stops the scan and causes all keys to
            // be refetched, not just that one.
            if (ConfigConstant.configMap.get(keyList.get(i)) == null || ConfigConstant.configMap.get(keyList.get(i)).size() <= 0) {
                needFetch = true;
                break;
            } else {
                data.add(ConfigConstant.configMap.get(keyList.get(i)));
            }
        }
        if (!needFetch) {
            if (callback != null) {
                callback.onSuccess(data);
            }
        } else {
            HashMap<String, Object> parmMap = new HashMap<>();
            parmMap.put("codes", keyList);
            HttpClient.get().getCommonApi().getConfigData(parmMap)
                    .compose(RxScheduler.Obs_io_main())
                    .as(reporter)
                    .subscribe(new BaseObserver<ConfigResult>() {
                        @Override
                        public void onSuccess(ConfigResult res) {
                            // A result code of 1 is the only code treated as success. Any other
                            // code goes to onFail with the server message.
                            if (res.getResultCode() == 1) {
                                // The response lists are cached before the callback runs, so the
                                // callback's own config reads already see them.
                                joinRam(keyList, res.getData());
                                if (callback != null) {
                                    callback.onSuccess(res.getData());
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFail(res.getResultMsg());
                                }
                            }
                        }

                        @Override
                        public void onFail(Throwable msg) {
                            if (callback != null) {
                                callback.onFail(msg.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Positional pairing requires values to hold at least one list per key, in key order. An empty
     * list stored here is still treated as missing by getConfig and fetched again.
     */
    private static void joinRam(ArrayList<String> keys, List<List<ConfigBean>> values) {
        for (int i = 0; i < keys.size(); i++) {
            ConfigConstant.configMap.put(keys.get(i), values.get(i));
        }
    }

    /**
     * The token is sent as curDate. The request is disposed when the owner reaches ON_DESTROY.
     * categoryCallback has no null check, so it must not be null.
     */
    public static void getCategory(LifecycleOwner owner, String token, CategoryCallback categoryCallback) {
        HashMap<String, Object> parmMap = new HashMap<>();
        parmMap.put("curDate", token);
        AutoDisposeConverter<AllCategoryResult> reporter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY));
        // The observer stays on a background scheduler so the database write below does not block
        // the main thread. Each outcome then reaches the callback through switchMain.
        HttpClient.get().getSupplyApi().getSeedAllCategory(parmMap)
                .compose(RxScheduler.Obs_io_io())
                .as(reporter)
                .subscribe(new BaseObserver<AllCategoryResult>() {
                    @Override
                    public void onSuccess(AllCategoryResult res) {
                        if (res.getResultCode() == 1) {
                            AllCategoryDao allCategoryDao = DbHelperImpl.get().getDaoSession().getAllCategoryDao();
                            if (res.getData() != null) {
                                // insertOrReplaceInTx writes every row in one transaction, and
                                // existing keys are overwritten rather than duplicated.
                                allCategoryDao.insertOrReplaceInTx(formatCategoryData(res.getData()));
                                UserSp.putString("category_update_time", com.ixrivo.hmmylib.util.TimeUtil.getNowDatetime());
                                //关闭更新标志
                                SupplyConstant.NEED_FETCH_CATEGORY = false;
                                RxUtil.getInstance().<String>switchMain().subscribe(new SuccessObserver<String>() {
                                    @Override
                                    public void onSuccess(String value) {
                                        categoryCallback.onSuccess();
                                    }
                                });
                            } else {
                                RxUtil.getInstance().<String>switchMain().subscribe(new SuccessObserver<String>() {
                                    @Override
                                    public void onSuccess(String value) {
                                        categoryCallback.onFail(res.getResultMsg());
                                    }
                                });
                            }
                        } else {
                            RxUtil.getInstance().<String>switchMain().subscribe(new SuccessObserver<String>() {
                                @Override
                                public void onSuccess(String value) {
                                    categoryCallback.onFail(res.getResultMsg());
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(Throwable msg) {
                        RxUtil.getInstance().<String>switchMain().subscribe(new SuccessObserver<String>() {
                            @Override
                            public void onSuccess(String value) {
                                categoryCallback.onFail(msg.getMessage());
                            }
                        });
                    }
                });
    }

    /**
     * 数据格式化(品种分类)
     */
    private static ArrayList<AllCategory> formatCategoryData(List<AllCategoryResult.DataBean> data) {
        // Flattens the two-level tree depth first, so each top-level category row is followed by
        // its own breed rows. For example, one category with two breeds yields three rows. Every
        // childrenBreeds list must be non-null.
        ArrayList<AllCategory> result = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            AllCategoryResult.DataBean dataBean = data.get(i);
            AllCategory currentCate1 = new AllCategory(dataBean.getParentId(),
                    dataBean.getCategoryId(),
                    dataBean.getCategoryName());
            result.add(currentCate1);
            List<AllCategoryResult.DataBean.ChildrenBreedsBean> childrenBreeds = dataBean.getChildrenBreeds();
            for (int j = 0; j < childrenBreeds.size(); j++) {
                AllCategoryResult.DataBean.ChildrenBreedsBean categoryBean2 = childrenBreeds.get(j);
                // Breed rows use the five-argument constructor, with the breed's category id first
                // and its breed id second.
                result.add(new AllCategory(categoryBean2.getCategoryId(),
                        categoryBean2.getBreedId(),
                        categoryBean2.getBreedName(),
                        categoryBean2.getAnotherName(),
                        categoryBean2.getPinYin()));
            }
        }
        return result;
    }

    /**
     * None of these four builders subscribes. The caller must subscribe and choose the observing
     * thread, and each request runs on the io scheduler. appStatus is always sent as 1.
     */
    public static Observable<QrAppIdResult> getQrAppName(String appId) {
        HashMap<String, Object> parmMap = new HashMap<>();
        parmMap.put("appName", "");
        // The lookup is by appCode with the name left blank, while getQrAppConfig below does the
        // reverse using SYSTEM_SCHEME.
        parmMap.put("appCode", appId);
        parmMap.put("appStatus", 1);
        parmMap.put("controllerName", "");
        return HttpClient.get().getCommonApi().getAppConfigData(parmMap)
                .subscribeOn(Schedulers.io());
    }

    public static Observable<QrAppIdResult> getQrAppConfig() {
        HashMap<String, Object> parmMap = new HashMap<>();
        parmMap.put("appName", Constants.SYSTEM_SCHEME);
        parmMap.put("appCode", "");
        parmMap.put("appStatus", 1);
        parmMap.put("controllerName", "");
        return HttpClient.get().getCommonApi().getAppConfigData(parmMap)
                .subscribeOn(Schedulers.io());
    }

    public static Observable<QrAppServiceIdResult> getQrAppServiceConfig(String appId) {
        HashMap<String, Object> parmMap = new HashMap<>();
        // The given id is sent as the service name, with the service code blank and appId fixed at
        // 0.
        parmMap.put("appServiceName", appId);
        parmMap.put("appServiceCode", "");
        parmMap.put("appServiceStatus", 1);
        parmMap.put("methodName", "");
        parmMap.put("appId", 0);
        return HttpClient.get().getCommonApi().getAppServiceConfigData(parmMap)
                .subscribeOn(Schedulers.io());
    }

    public static Observable<QrAppServiceIdResult> getQrAppServiceName(String appCode, String appServiceId) {
        HashMap<String, Object> parmMap = new HashMap<>();
        parmMap.put("appServiceName", "");
        // The service id is sent as the service code, with the service name blank.
        parmMap.put("appServiceCode", appServiceId);
        parmMap.put("appServiceStatus", 1);
        parmMap.put("methodName", "");
        parmMap.put("appId", 0);
        return HttpClient.get().getCommonApi().getAppServiceConfigData(parmMap)
                .subscribeOn(Schedulers.io());
    }
}
