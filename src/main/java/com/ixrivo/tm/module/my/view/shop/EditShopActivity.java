/*
 * Lets the user fill in and save their nursery-stock shop profile: name, contact, phone, business
 * scope, main varieties, linked nurseries, logo, address and optional contact channels. initView
 * asks the presenter to check the shop, and the contract callbacks either prefill the form from
 * the stored shop or load the user's nurseries. Picker screens for photo, variety and location
 * return through onActivityResult into shared lists and coordinate fields. confirm validates the
 * form, builds an AddShopBean, uploads a local logo first if needed, then hands the DTO to the
 * presenter, whose onSuccess shows a toast and closes the screen after a delay.
 */
package com.ixrivo.tm.module.my.view.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.shop.AddShopBean;
import com.ixrivo.hmmylib.bean.shop.AddShopDto;
import com.ixrivo.hmmylib.bean.shop.ShopCompleteResult;
import com.ixrivo.hmmylib.bean.shop.ShopNoNurseryResult;
import com.ixrivo.hmmylib.bean.shop.ShopSimpleNurseryBean;
import com.ixrivo.hmmylib.bean.supply.NurseryBean;
import com.ixrivo.hmmylib.constant.Constants;
import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.network.observer.SuccessObserver;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.locate.NimLocationActivity;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.common.oss.UploadBean;
import com.ixrivo.tm.module.mall.view.SeedNameActivity;
import com.ixrivo.tm.module.my.contract.EditShopContract;
import com.ixrivo.tm.module.my.presenter.EditShopPresenter;
import com.ixrivo.tm.module.my.view.nursery.EditNurseryActivity;
import com.ixrivo.tm.module.my.view.nursery.NurseryActivity;
import com.ixrivo.tm.util.AntiShakeUtils;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PhotoUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.widget.dialog.CustomAlertDialog;
import com.ixrivo.tm.widget.dialog.DialogUtil;
import com.ixrivo.tm.widget.flowlayout.FlowLayout;
import com.ixrivo.tm.widget.flowlayout.FlowLayoutAdapter;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

public class EditShopActivity extends BaseMvpActivity<EditShopPresenter> implements EditShopContract.View {
    /**
     * Request code for the logo picker; it and the two below are matched in onActivityResult to
     * route each picker's result.
     */
    private static final int REQUEST_CODE = 23;
    public static final int REQUEST_SEED_NAME = 24;
    public static final int REQUEST_ADDRESS = 25;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_right)
    TextView tvHeadRight;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.tv_contract)
    EditText tvContract;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.et_business_scope)
    EditText etBusinessScope;
    @BindView(R.id.flow_major)
    FlowLayout flowMajor;
    @BindView(R.id.tv_hint)
    TextView majorHint;
    @BindView(R.id.link_nursery)
    FlowLayout flowNursery;
    @BindView(R.id.nursery_hint)
    TextView nurseryHint;
    @BindView(R.id.et_introduce)
    EditText etIntroduce;
    @BindView(R.id.et_wx)
    EditText etWx;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_web)
    EditText etWeb;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.img_add_pic)
    ImageView imgAddPic;
    @BindView(R.id.shop_logo)
    ImageView shopLogo;

    private FlowLayoutAdapter<String> flowLayoutAdapter;
    //主营品种
    private List<String> majorList = new ArrayList<>();
    //我的苗圃
    private List<ShopSimpleNurseryBean> nurseryList = new ArrayList<>();
    // 我的苗圃，因编辑时用
    private List<ShopSimpleNurseryBean> myNurseryList = new ArrayList<>();
    /**
     * Created and attached in initView, so every presenter call made elsewhere relies on initView
     * having run first.
     */
    private EditShopPresenter editShopPresenter;
    /**
     * Longitude and latitude as strings, filled either from the stored shop's position or from the
     * location picker, and passed back to that picker as its start point.
     */
    private String longitude;
    private String latitude;
    /**
     * Raw combined position string from the server, split into longitude and latitude when the
     * shop is loaded.
     */
    private String shopPosition;
    private FlowLayoutAdapter<ShopSimpleNurseryBean> nurseryFlowAdapter;
    /**
     * Holds at most one logo at index 0: a remote URL when loaded from the server, or a local file
     * path after the user picks a new image.
     */
    private List<String> photoList = new ArrayList<>();
    // 店铺 id
    private int storeId;

    public static void start(Context context) {
        Intent intent = new Intent(context, EditShopActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_shop;
    }

    @Override
    protected boolean resetDialog() {
        return true;
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("我的店铺");
        tvHeadRight.setText("我的苗圃");
        editShopPresenter = new EditShopPresenter();
        editShopPresenter.attachView(this);
        editShopPresenter.checkShop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return early, so the data intent is only read for successful results.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE:
                // 选取图片回调
                List<String> result = Matisse.obtainPathResult(data);
                if (result != null && result.size() > 0) {
                    // Replaces rather than appends, so the newest pick becomes the only logo and
                    // confirm treats it as a local file to upload.
                    photoList.clear();
                    photoList.addAll(result);
                    PicLoader.get().with(this).loadCircleImage(shopLogo, photoList.get(0), true);
                }
                break;
            case REQUEST_SEED_NAME:
                // 选取苗木品种回调
                String seedName = data.getStringExtra("seedName");
                // Duplicate varieties are ignored; picking "pine" twice still leaves one "pine"
                // chip.
                if (!majorList.contains(seedName)) {
                    majorList.add(seedName);
                }
                // Called even for a duplicate, which simply refreshes the chips and hint.
                initMajor();
                break;
            case REQUEST_ADDRESS:
                // 获取定位信息
                longitude = data.getStringExtra("longitude");
                latitude = data.getStringExtra("latitude");
                // The address text shown here is what confirm later reads to decide whether to
                // send an address and joined coordinates.
                String address = data.getStringExtra("address");
                tvAddr.setText(address);
                break;
        }
    }

    /**
     * Checks the required fields in order and stops at the first failure with a toast, then fills
     * an AddShopBean and submits it either directly or after uploading the logo.
     */
    private void confirm() {

        String shopName = etShopName.getText().toString().trim();
        if (StringUtil.isEmpty(shopName)) {
            ToastUtils.show("请输入店铺名称");
            return;
        }
        String contact = tvContract.getText().toString().trim();
        if (StringUtil.isEmpty(contact)) {
            ToastUtils.show("请输入联系人");
            return;
        }
        String phone = tvPhone.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            ToastUtils.show("请输入联系人手机号");
            return;
        } else if (phone.length() != 11) {
            ToastUtils.show("请输入正确的联系人手机号");
            return;
        }
        String businessScope = etBusinessScope.getText().toString().trim();
        if (StringUtil.isEmpty(businessScope)) {
            ToastUtils.show("请输入经营范围");
            return;
        }
        if (majorList.size() <= 0) {
            ToastUtils.show("请选择主营品种");
            return;
        }
        // Introduction, WeChat, email and website are optional and are sent even when empty.
        String introduce = etIntroduce.getText().toString().trim();

        // Joins the varieties with commas, adding the separator only once the builder is
        // non-empty; ["pine","oak","elm"] becomes "pine,oak,elm". getShopCompleteInfoSuccess
        // splits this same format back.
        StringBuilder majorSb = new StringBuilder();
        for (int i = 0; i < majorList.size(); i++) {
            if (StringUtil.isNotEmpty(majorSb.toString())) {
                majorSb.append(",");
                majorSb.append(majorList.get(i));
            } else {
                majorSb.append(majorList.get(i));
            }
        }

        AddShopBean addShopBean = new AddShopBean();
        addShopBean.setStoreID(storeId);
        addShopBean.setStoreName(shopName);
        addShopBean.setIntroduce(introduce);
        addShopBean.setSellerName(contact);
        addShopBean.setPhoneNumber(phone);
        addShopBean.setMajorBusiness(majorSb.toString());
        addShopBean.setMainBusiness(businessScope);
        addShopBean.setWeiXin(etWx.getText().toString().trim());
        addShopBean.setEmail(etEmail.getText().toString().trim());
        addShopBean.setWebSite(etWeb.getText().toString().trim());

        // Address and position are sent only when the address label has text; the coordinates are
        // joined into one string by LocateUtil.
        String address = tvAddr.getText().toString().trim();
        if (StringUtil.isNotEmpty(address)) {
            addShopBean.setStoreAddr(address);
            //经度纬度拼接
            addShopBean.setSeedlingPosition(LocateUtil.get().connectLonglat(longitude, latitude));
        }

        // Sends the ids of the linked nurseries in chip order; with no linked nurseries the field
        // is left unset.
        if (nurseryList != null && nurseryList.size() > 0) {
            int[] nurseryIds = new int[nurseryList.size()];
            for (int i = 0; i < nurseryList.size(); i++) {
                nurseryIds[i] = nurseryList.get(i).getNurseryId();
            }
            addShopBean.setNurseryIds(nurseryIds);
        }
        showLoading();
        //传入logo
        if (photoList.size() < 1) {
            editShopPresenter.editShop(new AddShopDto(addShopBean));
        } else {
            String image = photoList.get(0);
            if (image.startsWith("http") || image.startsWith("https")) {
                addShopBean.setStoreLogo(image);
                editShopPresenter.editShop(new AddShopDto(addShopBean));
            } else {
                showLoading();
                List<UploadBean> list = new ArrayList<>();
                list.add(new UploadBean(photoList.get(0), 0));
                // The upload is asynchronous; on success the uploaded file's URL in the
                // nursery-stock bucket becomes the logo and the submit happens from the callback,
                // on failure the loading state is cleared and nothing is sent.
                PhotoUtil.upLoadPhoto(this, OssConstants.BUCKET_NURSERY_STOCK, list, new PhotoUtil.UpLoadCallback() {
                    @Override
                    public void onSuccess(List<UploadBean> uploads) {
                        addShopBean.setStoreLogo(OssUtil.getPhotoUrl(OssConstants.BUCKET_NURSERY_STOCK, uploads.get(0)));
                        editShopPresenter.editShop(new AddShopDto(addShopBean));
                    }

                    @Override
                    public void onFail(String message) {
                        hideLoading();
                        ToastUtils.showCustomFail("上传图片失败");
                    }
                });
            }
        }
    }

    /**
     * Builds the variety chip adapter around majorList on first use and only notifies it on later
     * calls, then shows the placeholder hint only when no variety is chosen.
     */
    private void initMajor() {
        if (flowLayoutAdapter == null) {
            flowLayoutAdapter = new FlowLayoutAdapter<String>(majorList) {
                @Override
                public void bindDataToView(ViewHolder holder, int position, String s) {
                    holder.setText(R.id.flow_tv, s);
                }

                @Override
                public void onItemClick(int position, String s, View view) {
                    // Tapping a chip asks for confirmation before removing that variety.
                    showDeleteMajorDialog(position, s);
                }

                @Override
                public int getItemLayoutID(int position, String s) {
                    return R.layout.item_flow_with_delete;
                }
            };
            flowMajor.setAdapter(flowLayoutAdapter);
        } else {
            flowLayoutAdapter.notifyDataSetChanged();
        }
        if (majorList.size() > 0) {
            majorHint.setHint("");
        } else {
            majorHint.setHint("请选择主营品种");
        }
    }

    /**
     * Same lazy-adapter pattern as initMajor, for the linked nursery chips backed by nurseryList;
     * each chip shows the nursery name.
     */
    private void initNurseryFlow() {
        if (nurseryFlowAdapter == null) {
            nurseryFlowAdapter = new FlowLayoutAdapter<ShopSimpleNurseryBean>(nurseryList) {
                @Override
                public void bindDataToView(ViewHolder holder, int position, ShopSimpleNurseryBean bean) {
                    holder.setText(R.id.flow_tv, bean.getNurseryName());
                }

                @Override
                public void onItemClick(int position, ShopSimpleNurseryBean bean, View view) {
                    showNurseryDeleteDialog(position, bean.getNurseryName());
                }

                @Override
                public int getItemLayoutID(int position, ShopSimpleNurseryBean bean) {
                    return R.layout.item_flow_with_delete;
                }
            };
            flowNursery.setAdapter(nurseryFlowAdapter);
        } else {
            nurseryFlowAdapter.notifyDataSetChanged();
        }
        initNurseryHint();
    }

    private void showNurseryDeleteDialog(int position, String name) {
        // On confirm the chip at that position is removed through the adapter and the hint is
        // updated; cancel does nothing.
        DialogUtil.showCommonHintDialog(this, "移除关联苗圃", "确认移除" + name + "这个苗圃和店铺的关联吗？", new DialogUtil.HintCallback() {
            @Override
            public void onClickConfirm() {
                if (nurseryFlowAdapter != null) {
                    nurseryFlowAdapter.remove(position);
                    initNurseryHint();
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
    }

    /**
     * Placeholder hint is shown only while nurseryList is empty.
     */
    private void initNurseryHint() {
        if (nurseryList.size() > 0) {
            nurseryHint.setHint("");
        } else {
            nurseryHint.setHint("请选择关联苗圃");
        }
    }

    private void showDeleteMajorDialog(int position, String name) {
        DialogUtil.showCommonHintDialog(this, "删除主营", "确认删除" + name + "这个主营品种吗？", new DialogUtil.HintCallback() {
            @Override
            public void onClickConfirm() {
                if (flowLayoutAdapter != null) {
                    // Removal goes through the adapter, and majorList.size() is checked right
                    // afterwards to decide whether the placeholder hint returns.
                    flowLayoutAdapter.remove(position);
                    if (majorList.size() > 0) {
                        majorHint.setHint("");
                    } else {
                        majorHint.setHint("请选择主营品种");
                    }
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
    }

    @OnClick({R.id.img_back, R.id.frame_major, R.id.shop_logo, R.id.img_add_pic, R.id.frame_nursery, R.id.head_right, R.id.tv_publish, R.id.tv_addr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.frame_major:
                SeedNameActivity.start(this, REQUEST_SEED_NAME);
                break;
            case R.id.img_add_pic:
            case R.id.shop_logo:
                // Opens the picker for a single image; when permission is denied and isFirst is
                // true, a dialog points the user to the app's permission settings.
                PhotoUtil.pickPhoto(this, REQUEST_CODE, false, true, 1, new PhotoUtil.PermissionDenyListener() {
                    @Override
                    public void onDeny(boolean isFirst) {
                        if (isFirst) {
                            DialogUtil.showNoPermissionDialog(EditShopActivity.this,
                                    "没有权限", "获取您本地文件,无法为你进行图片选择!是否去设置应用权限");
                        }
                    }
                });
                break;
            case R.id.frame_nursery:
                // 我的苗圃
                onEtNurseryClick();
                break;
            case R.id.head_right:
                //编辑苗圃
                NurseryActivity.start(this);
                break;
            case R.id.tv_addr:
                NimLocationActivity.startForResult(this, longitude, latitude, REQUEST_ADDRESS);
                break;
            case R.id.tv_publish:
                // Rapid repeat taps are dropped before confirm runs, adding to the publish button
                // being disabled between onSubmitStart and onSubmitEnd.
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                confirm();
                break;
        }
    }

    /**
     * Shows the nursery picker from the cached myNurseryList when possible, and reloads from the
     * presenter when the cache is empty or the global HAS_EDIT_NURSERY flag says nurseries changed
     * elsewhere.
     */
    private void onEtNurseryClick() {
        //是否修改过苗圃信息
        if (Constants.HAS_EDIT_NURSERY) {
            // The flag is reset before reloading so later taps use the fresh cache again.
            Constants.HAS_EDIT_NURSERY = false;
            //需重新获取我的苗圃
            editShopPresenter.getNurseryList(false);
        } else {
            //没有修改过编辑信息，先从列表中取
            if (myNurseryList != null && myNurseryList.size() > 0) {
                showNurseryList(myNurseryList, false);
            } else {
                editShopPresenter.getNurseryList(false);
            }
        }
    }

    @Override
    public void onSuccess() {
        ToastUtils.showCustomSuccess("保存成功");
        RxUtil.getInstance().getDelayObservable()
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new SuccessObserver<Long>() {
                    @Override
                    public void onSuccess(Long o) {
                        finish();
                    }
                });
    }

    @Override
    public void getShopNoNurserySuccess(ShopNoNurseryResult shopNoNurseryResult) {
        ShopNoNurseryResult.DataBean data = shopNoNurseryResult.getData();
        if (null != data) {
            //没有苗圃的店铺自动补全信息
            storeId = data.getStoreID();
            editShopPresenter.getCompleteShopInfo(data.getStoreID());
        } else {
            //可能需要重新拉取下自己的列表
            editShopPresenter.getNurseryList(true);
            hideLoading();
        }
    }

    @Override
    public void getShopCompleteInfoSuccess(ShopCompleteResult shopCompleteResult) {
        ShopCompleteResult.DataBean shopInfo = shopCompleteResult.getData();
        if (shopInfo != null) {
            etShopName.setText(shopInfo.getStoreName());//店铺名称
            etBusinessScope.setText(shopInfo.getMainBusiness());//经营范围
            tvPhone.setText(shopInfo.getPhoneNumber());//电话
            etIntroduce.setText(shopInfo.getIntroduce());//店铺介绍
            etWx.setText(shopInfo.getWeiXin());//微信
            etEmail.setText(shopInfo.getEmail());//邮箱
            etWeb.setText(shopInfo.getWebSite());//网站

            String major = shopInfo.getMajorBusiness();//主营品种
            if (StringUtil.isNotEmpty(major)) {
                // Splits the comma-joined varieties from the server, skipping any already in
                // majorList; "pine,oak" gives two chips.
                String[] arr = major.split(",");
                for (int i = 0; i < arr.length; i++) {
                    if (!majorList.contains(arr[i])) {
                        majorList.add(arr[i]);
                    }
                }
                initMajor();
            }
            tvContract.setText(shopInfo.getSellerName());//联系人
            if (StringUtil.isNotEmpty(shopInfo.getStoreLogo())) {
                PicLoader.get().with(this).loadCircleImage(shopLogo, shopInfo.getStoreLogo(), true);
                // Adds the remote logo URL so confirm recognises it by its http prefix and reuses
                // it without uploading.
                photoList.add(shopInfo.getStoreLogo());
            }
            // Appends the shop's linked nurseries to nurseryList, then builds their chips.
            nurseryList.addAll(shopInfo.getDtoList());
            initNurseryFlow();
            tvAddr.setText(shopInfo.getStoreAddr());//地址
            shopPosition = shopInfo.getSeedlingPosition();
            // Splits the stored position into the longitude and latitude used by the location
            // picker and by confirm.
            longitude = LocateUtil.get().getLongitudeString(shopPosition);
            latitude = LocateUtil.get().getLatitudeString(shopPosition);
        } else {
            ToastUtils.show("获取店铺信息失败");
        }
    }

    /**
     * @param special 是否是从我的苗圃关联过来的
     */
    @Override
    public void getNurserySuccess(List<NurseryBean> lists, boolean special) {
        // Converts each NurseryBean into an id-and-name ShopSimpleNurseryBean; in special mode the
        // converted list replaces nurseryList outright, while an empty or null result changes
        // nothing.
        if (special) {
            if (lists != null && lists.size() > 0) {
                List<ShopSimpleNurseryBean> shopNursery = new ArrayList<>();
                for (int i = 0; i < lists.size(); i++) {
                    shopNursery.add(new ShopSimpleNurseryBean(lists.get(i).getNurseryId(), lists.get(i).getNurseryName()));
                }
                nurseryList.clear();
                nurseryList.addAll(shopNursery);
                initNurseryFlow();
            }
        } else {
            if (lists != null && lists.size() > 0) {
                List<ShopSimpleNurseryBean> shopNursery = new ArrayList<>();
                for (int i = 0; i < lists.size(); i++) {
                    shopNursery.add(new ShopSimpleNurseryBean(lists.get(i).getNurseryId(), lists.get(i).getNurseryName()));
                }
                // In normal mode the fresh list is shown in the picker with firstLoad true, so it
                // is also cached in myNurseryList.
                showNurseryList(shopNursery, true);
            } else {
                //没有我的苗圃，转到添加苗圃页面
                CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
                customAlertDialog.show();
                customAlertDialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
                    @Override
                    public void onConfirm() {
                        EditNurseryActivity.start(EditShopActivity.this, -1);
                    }
                });
            }
        }
    }

    @Override
    public void onSubmitStart() {
        // Publish stays unclickable between submit start and end, so a second save cannot begin
        // while one is in flight.
        tvPublish.setClickable(false);
    }


    @Override
    public void onSubmitEnd() {
        tvPublish.setClickable(true);
    }

    /**
     * Shows a bottom menu of nursery names plus a final select-all entry; firstLoad true refreshes
     * the myNurseryList cache from the given list first.
     */
    private void showNurseryList(List<ShopSimpleNurseryBean> lists, boolean firstLoad) {
        if (firstLoad) {
            myNurseryList.clear();
            myNurseryList.addAll(lists);
        }
        // One extra slot for select-all: with 3 nurseries the menu has 4 entries and index 3 is
        // select-all.
        String[] names = new String[lists.size() + 1];
        for (int i = 0; i < lists.size(); i++) {
            names[i] = lists.get(i).getNurseryName();
        }
        names[lists.size()] = "全选";
        DialogUtil.showBottomDialog(this, names, new DialogUtil.BottomCallback() {
            @Override
            public void onClickItem(int i) {
                // Select-all replaces the linked list with the whole cached list; any other index
                // adds that nursery only if no linked nursery has the same id.
                if (i == lists.size()) {
                    nurseryList.clear();
                    nurseryList.addAll(myNurseryList);
                } else {
                    // 已有的中是否而包含该项
                    boolean hasAdded = false;
                    for (int j = 0; j < nurseryList.size(); j++) {
                        if (nurseryList.get(j).getNurseryId() == myNurseryList.get(i).getNurseryId()) {
                            hasAdded = true;
                            break;
                        }
                    }
                    if (!hasAdded) {
                        nurseryList.add(myNurseryList.get(i));
                    }
                }
                // Refreshes the chips and hint after either choice.
                initNurseryFlow();
            }
        });
    }
}
