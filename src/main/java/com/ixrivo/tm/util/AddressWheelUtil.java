/*
 * Shows a province/city/county wheel picker and writes the chosen area's name and id into two
 * TextViews. Area data comes from three tiers: the in-memory Constants.CITY_LIST, then the disk
 * cache entry "keyCity", then a network request. A network result refills the memory list and is
 * written back to disk. One shared instance holds the latest callback. That callback is told to
 * hide its loading state once the picker is shown or the network path fails, and it receives the
 * picked triple.
 */
package com.ixrivo.tm.util;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.ixrivo.hmmylib.bean.AreaResult;
import com.ixrivo.hmmylib.constant.Constants;
import com.ixrivo.hmmylib.constant.UserConstant;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.pick.AddressPickTask;
import com.ixrivo.hmmylib.widget.pick.entity.City;
import com.ixrivo.hmmylib.widget.pick.entity.County;
import com.ixrivo.hmmylib.widget.pick.entity.Province;
import com.ixrivo.hmmylib.widget.pick.picker.AddressPicker;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.common.http.BaseObserver;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.List;

public class AddressWheelUtil {

    /**
     * Held on the shared instance, so each onAddressPicker call replaces it, and an earlier picker
     * that is still open reports its pick to the newer callback, because the listener reads this
     * field at pick time.
     */
    private PickInterface pickCallback;

    private AddressWheelUtil() {
    }

    /**
     * The enum constant is created once when the class loads, so every caller gets the same object
     * and the same stored callback.
     */
    public static AddressWheelUtil get() {
        return Singleton.INSTANCE.getInstance();
    }

    private void setPickCallback(PickInterface pickCallback) {
        this.pickCallback = pickCallback;
    }

    /**
     * Tries memory first, then disk, then network. Each successful tier ends in initAddressPick,
     * which shows the picker.
     */
    public void onAddressPicker(final AppCompatActivity context, final TextView textView, final TextView codeTv, PickInterface callback) {
        this.setPickCallback(callback);
        if (Constants.CITY_LIST.size() > 0) {
            HLog.d("onAddressPicker(:)-->> 内存");
            // An exception while building the picker from memory is only logged, so
            // shouldHideLoading, called at the end of initAddressPick, is not reached in that
            // case.
            try {
                initAddressPick(context, textView, codeTv);
            } catch (Exception e) {
                HLog.d("onAddressPicker(: Exception)-->>");
            }
        } else {
            Observable.create((ObservableOnSubscribe<List<Province>>) emitter -> {
                // Runs inside the emitter, so the disk read happens only on subscription under the
                // RxScheduler transform. An exception here, including a failed cast below, reaches
                // onError through Observable.create.
                Object objectCache = DiskLruCacheUtil.get().getObjectCache("keyCity");
                if (objectCache != null) {
                    List<com.ixrivo.hmmylib.widget.pick.entity.Province> list = (List<com.ixrivo.hmmylib.widget.pick.entity.Province>) objectCache;
                    emitter.onNext(list);
                    emitter.onComplete();
                } else {
                    // A missing cache entry is signalled as an error so that onFail falls through
                    // to the network fetch.
                    emitter.onError(new NullPointerException());
                }
            })
                    .compose(RxScheduler.Obs_io_main())
                    .subscribe(new BaseObserver<List<Province>>() {
                        @Override
                        public void onSuccess(List<Province> list) {
                            // Cleared first so a refill never appends a second copy of the
                            // provinces to the shared list.
                            Constants.CITY_LIST.clear();
                            Constants.CITY_LIST.addAll(list);
                            initAddressPick(context, textView, codeTv);
                            HLog.d("onAddressPicker(:)-->> 文件");
                        }

                        @Override
                        public void onFail(Throwable e) {
                            fetchCityDataFromNetWork(context, textView, codeTv);
                        }
                    });
        }
    }

    private void fetchCityDataFromNetWork(AppCompatActivity context, TextView textView, TextView codeTv) {
        // Binds the request to the activity's lifecycle so it is disposed at ON_DESTROY and its
        // callbacks do not touch that activity's views afterwards.
        AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(context, Lifecycle.Event.ON_DESTROY));
        HashMap<String, Object> body = new HashMap<>();
        // Asks for all areas but no street level, matching the three columns the picker shows.
        body.put("withAll", true);
        body.put("withStreet", false);
        ((ObservableSubscribeProxy) HttpClient.get()
                .getCommonApi()
                .getAllAreaCode(body)
                .compose(RxScheduler.Obs_io_main())
                .as(converter))
                .subscribe(new BaseObserver<AreaResult>() {
                    @Override
                    public void onSuccess(AreaResult result) {
                        // A resultCode of 1 counts as success. Any other code shows the server's
                        // message and hides loading without showing a picker.
                        if (result.getResultCode() == 1) {
                            List<Province> data = result.getData();
                            Constants.CITY_LIST.clear();
                            Constants.CITY_LIST.addAll(data);

                            // The picker is shown before the disk write is started, so the user
                            // does not wait on the cache write.
                            initAddressPick(context, textView, codeTv);
                            HLog.d("onAddressPicker(:)-->> 网络");
                            // The cache write runs in the success callback of RxUtil's switchIo
                            // observable. Its emitted string is ignored and a failure is dropped,
                            // so a failed write only means the next cold start fetches again.
                            RxUtil.getInstance().switchIo().subscribe(new BaseObserver<String>() {
                                @Override
                                public void onSuccess(String strProvince) {
                                    DiskLruCacheUtil.get().put("keyCity", data);
                                }

                                @Override
                                public void onFail(Throwable e) {
                                }
                            });
                        } else {
                            if (pickCallback != null) {
                                pickCallback.shouldHideLoading();
                            }
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A network or parsing failure shows the exception message and releases
                        // the caller's loading state.
                        ToastUtils.show(e.getMessage());
                        if (pickCallback != null) {
                            pickCallback.shouldHideLoading();
                        }
                    }
                });
    }

    /**
     * Builds the picker from the shared list, so the list must already be filled before this is
     * called.
     */
    private void initAddressPick(Activity activity, final TextView textView, final TextView codeTv) {
        AddressPicker picker = new AddressPicker(activity, Constants.CITY_LIST);
        picker.setHideProvince(false);
        picker.setHideCounty(false);
        // The weights 2/8, 3/8 and 3/8 sum to 1, giving the province column the narrower share.
        picker.setColumnWeight(2.0f / 8, 3.0f / 8, 3.0f / 8);
        // Preselects the area stored in UserConstant so the wheel opens on the user's current
        // choice.
        picker.setSelectedItem(UserConstant.PROVINCE, UserConstant.CITY, UserConstant.DISTRICT);
        picker.setOnAddressPickListener(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.show("数据初始化失败");
            }

            @Override
            public void onAddressPicked(com.ixrivo.hmmylib.widget.pick.entity.Province province, com.ixrivo.hmmylib.widget.pick.entity.City city, com.ixrivo.hmmylib.widget.pick.entity.County county) {
                // The deepest non-null level wins. An areaId of "0" marks an empty entry at that
                // level, so the parent is used instead. For example, a county with id "0" writes
                // the city's name and id.
                if (county != null) {//市县级
                    if (county.getAreaId().equals("0")) {//没有县
                        textView.setText(city.getAreaName());
                        codeTv.setText(city.getAreaId());
                    } else {//有县
                        textView.setText(county.getAreaName());
                        codeTv.setText(county.getAreaId());
                    }
                    if (pickCallback != null) {
                        pickCallback.onPick(province, city, county);
                    }
                } else if (city != null) {//省市级

                    if (city.getAreaId().equals("0")) {//没有市
                        textView.setText(province.getAreaName());
                        codeTv.setText(province.getAreaId());
                    } else {//有市
                        textView.setText(city.getAreaName());
                        codeTv.setText(city.getAreaId());
                    }
                    if (pickCallback != null) {
                        pickCallback.onPick(province, city, county);
                    }
                } else if (province != null) {//省级
                    textView.setText(province.getAreaName());
                    String areaId = province.getAreaId();
                    if (StringUtil.isNotEmpty(areaId)) {
                        if (areaId.equals("0")) {//没有省
                            codeTv.setText("86");
                        } else {//有省
                            codeTv.setText(province.getAreaId());
                        }
                    }
                    if (pickCallback != null) {
                        pickCallback.onPick(province, city, county);
                    }
                }
            }
        });
        // Loading is hidden only after the picker is on screen, so the caller's indicator covers
        // the whole load.
        picker.show();
        if (pickCallback != null) {
            pickCallback.shouldHideLoading();
        }
    }


    /**
     * Enum-based singleton, whose single instance is created once by the JVM when the enum is
     * initialised.
     */
    private enum Singleton {
        INSTANCE;
        private AddressWheelUtil util;

        Singleton() {
            util = new AddressWheelUtil();
        }

        public AddressWheelUtil getInstance() {
            return util;
        }
    }

    /**
     * Callers get the picked province, city and county unchanged, so levels that were not picked
     * arrive as null.
     */
    public interface PickInterface {
        void shouldHideLoading();

        void onPick(com.ixrivo.hmmylib.widget.pick.entity.Province province, com.ixrivo.hmmylib.widget.pick.entity.City city, com.ixrivo.hmmylib.widget.pick.entity.County county);
    }

}
