/*
 * Lets the user create a new nursery record or edit an existing one, depending on whether a
 * positive nursery id arrived in the launching intent. In edit mode the presenter loads the record
 * and getNurserySuccess fills the form, the tag list and the photo list. The species, address and
 * photo pickers return through onActivityResult and update the shared fields majorList,
 * longitude/latitude and photoList. confirm() checks the form in order, uploads any local photo
 * paths, and then asks the presenter to add or edit. The presenter reports back through onSuccess,
 * which shows a toast and finishes the screen after a delay.
 */
package com.ixrivo.tm.module.my.view.nursery;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.supply.NurseryBean;
import com.ixrivo.hmmylib.bean.supply.NurseryInfoDto;
import com.ixrivo.hmmylib.bean.supply.NurseryResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.Constants;
import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.network.observer.SuccessObserver;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.locate.NimLocationActivity;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.common.oss.UploadBean;
import com.ixrivo.tm.module.mall.adapter.PicLayerAdapter;
import com.ixrivo.tm.module.mall.view.SeedNameActivity;
import com.ixrivo.tm.module.my.contract.EditNurseryContract;
import com.ixrivo.tm.module.my.presenter.EditNurseryPresenter;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PhotoUtil;
import com.ixrivo.tm.widget.dialog.DialogUtil;
import com.ixrivo.tm.widget.flowlayout.FlowLayout;
import com.ixrivo.tm.widget.flowlayout.FlowLayoutAdapter;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditNurseryActivity extends BaseMvpActivity<EditNurseryPresenter> implements EditNurseryContract.View{
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_seed_name)
    EditText tvName;
    @BindView(R.id.flow_major)
    FlowLayout flowMajor;
    @BindView(R.id.tv_seed_address)
    TextView tvAddress;
    @BindView(R.id.tv_area)
    EditText tvArea;
    @BindView(R.id.tv_contract)
    EditText tvContract;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.supply_rv)
    RecyclerView photoRv;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.tv_hint)
    TextView majorHint;

    /**
     * Intent extra key that carries the nursery id from start() to initView().
     */
    private static final String KEY_ID="keyId";
    /**
     * Request codes passed to the species, address and photo pickers; onActivityResult switches on
     * them to tell the results apart.
     */
    public static final int REQUEST_SEED_NAME=24;
    public static final int REQUEST_ADDRESS=25;
    private static final int REQUEST_CODE = 23;
        private EditNurseryPresenter editNurseryPresenter;
    /**
     * Pass a positive nurseryId to edit that nursery; any value of zero or below opens the form in
     * add mode.
     */
    public static void start(Context context,int nurseryId) {
        Intent intent = new Intent(context, EditNurseryActivity.class);
        intent.putExtra(KEY_ID,nurseryId);
        context.startActivity(intent);
    }
    /**
     * Coordinates set by the address picker or parsed from a loaded record; confirm() treats an
     * empty longitude as "no address chosen".
     */
    private String longitude;
    private String latitude;
    /**
     * Set only after photos are picked, so an edit that keeps the existing server photos skips the
     * upload step.
     */
    private boolean needUploadPhoto;
    /**
     * Stays -1 until initView reads the extra; every add/edit branch below tests it against zero.
     */
    private int  nurseryId=-1;
    private PicLayerAdapter picLayerAdapter;
    private FlowLayoutAdapter<String> flowLayoutAdapter;
    /**
     * Holds server URLs (starting with "http") from a loaded record and local file paths from the
     * picker, in display order; the first entry becomes the cover photo.
     */
    private List<String> photoList=new ArrayList<>();
    /**
     * Species names shown as tags; confirm() joins them with commas, and getNurserySuccess splits
     * a loaded comma list back into it.
     */
    private List<String> majorList=new ArrayList<>();
    @Override
    protected void initView() {
        editNurseryPresenter=new EditNurseryPresenter();
        editNurseryPresenter.attachView(this);
        // A missing extra yields -1, which takes the add branch; only a positive id triggers the
        // detail request.
        nurseryId= getIntent().getIntExtra(KEY_ID, -1);
        if (nurseryId>0){
            tvHeadTitle.setText("修改");
            tvPublish.setText("确认修改");
            editNurseryPresenter.getNurseryDetail(nurseryId);
        }else {
            tvHeadTitle.setText("添加苗圃");
            tvPublish.setText("确认添加");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_nursery;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return here, so the cases below can read data without a null check.
        if (resultCode != RESULT_OK) {
           return;
        }
            switch (requestCode){
                case REQUEST_SEED_NAME:
                    String seedName = data.getStringExtra("seedName");
                    // A species already in the list is not added twice, though initMajor still
                    // runs and refreshes the tags.
                    if (!majorList.contains(seedName)){
                        majorList.add(seedName);
                    }
                    initMajor();
                    break;
                case REQUEST_ADDRESS:
                    // The picked coordinates are kept as strings and reused when the address
                    // picker is opened again and when confirm() builds the position.
                    longitude = data.getStringExtra("longitude");
                    latitude = data.getStringExtra("latitude");
                    String addressStr = data.getStringExtra("address");
                    tvAddress.setText(addressStr);
                    break;
                case REQUEST_CODE:
                    // Matisse returns the chosen files as local paths; an empty or null result
                    // leaves photoList and needUploadPhoto unchanged.
                    List<String> photoPathList = Matisse.obtainPathResult(data);
                    if (photoPathList != null && photoPathList.size() > 0) {
                        // New picks are appended to the server URLs of an edited nursery; confirm()
                        // uploads the local paths only.
                        photoList.addAll(photoPathList);
                        initPhotoAdapter();
                        needUploadPhoto=true;
                    }
                    break;

                default:
                    break;

            }
       }
    /**
     * 初始化主营品种标签
     */
    private void initMajor() {
        // The adapter is built once over majorList; later calls only notify it, so callers must
        // change majorList before calling this.
        if (flowLayoutAdapter==null) {
            flowLayoutAdapter = new FlowLayoutAdapter<String>(majorList) {
                @Override
                public int getItemLayoutID(int position, String data) {
                    return R.layout.item_flow_with_delete;
                }

                @Override
                public void bindDataToView(ViewHolder holder, int position, String data) {
                    holder.setText(R.id.flow_tv, data);
                }

                @Override
                public void onItemClick(int position, String o, View v) {
                    showDeleteMajorDialog(position, o);
                }
            };
            flowMajor.setAdapter(flowLayoutAdapter);
        }else {
            flowLayoutAdapter.notifyDataSetChanged();
        }
        // The placeholder hint is cleared while at least one species is shown, so it does not
        // overlap the tags.
        if (majorList.size()>0){
            majorHint.setHint("");
        }else {
            majorHint.setHint("请选择主营品种");
        }
    }
    /**
     * Opened by tapping a tag; on confirm the tag at position is removed through the adapter, and
     * cancel does nothing.
     */
    private void showDeleteMajorDialog(int position,String name){
        DialogUtil.showCommonHintDialog(this, "删除主营", "确认删除" + name + "这个主营品种吗？", new DialogUtil.HintCallback() {
            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickConfirm() {
                if (flowLayoutAdapter!=null) {
                    flowLayoutAdapter.remove(position);
                    // After the removal the hint is checked again, so deleting the last tag brings
                    // the placeholder back.
                    if (majorList.size()>0){
                        majorHint.setHint("");
                    }else {
                        majorHint.setHint("请选择主营品种");
                    }
                }
            }
        });
    }
    /**
     * The first call sets up a three-column grid over photoList and adds the footer; later calls
     * hand the updated list to replaceData.
     */
    private void initPhotoAdapter() {
        if (picLayerAdapter==null) {
            picLayerAdapter = new PicLayerAdapter(this, photoList, true);
            photoRv.setLayoutManager(new GridLayoutManager(this, 3));
            photoRv.setAdapter(picLayerAdapter);
            picLayerAdapter.addFoot(photoRv);
        }else {
            picLayerAdapter.replaceData(photoList);
        }
    }

    @OnClick({R.id.img_back, R.id.tv_publish,R.id.frame_major,R.id.img_add_pic,R.id.tv_seed_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_publish:
               confirm();
                break;
            case R.id.img_add_pic:
                PhotoUtil.pickPhoto(this, REQUEST_CODE, false, false, 6, new PhotoUtil.PermissionDenyListener() {
                    @Override
                    public void onDeny(boolean showNoPermissionDialog) {
                        if (showNoPermissionDialog) {
                            DialogUtil.showNoPermissionDialog(EditNurseryActivity.this, "没有权限", "获取您本地文件,无法为你进行图片选择!是否去设置应用权限");
                        }
                    }
                });
                break;
            case R.id.tv_seed_address:
                // The current coordinates, which may still be null, are passed so the picker can
                // start from the last chosen point.
                NimLocationActivity.startForResult(this,longitude,latitude,REQUEST_ADDRESS);
                break;
            case R.id.frame_major:
                SeedNameActivity.start(this,REQUEST_SEED_NAME);
                break;
            default:
                break;
        }
    }
    /**
     * Each check shows its own toast and returns at the first failure, so fields are checked in
     * on-screen order and nothing is sent until every one passes.
     */
    private void confirm() {
        String nurseryName = tvName.getText().toString().trim();
        if (StringUtil.isEmpty(nurseryName)) {
            ToastUtils.show("请输入苗圃名称");
            return;
        }
        StringBuilder stockBuild = new StringBuilder();
        // A comma goes in front of every entry except the first, so ["pine", "oak"] becomes
        // "pine,oak"; an empty list gives "" and fails the next check.
        for (int i = 0; i < majorList.size(); i++) {
            if (StringUtil.isNotEmpty(stockBuild.toString())) {
                stockBuild.append(",");
                stockBuild.append(majorList.get(i));
            } else {
                stockBuild.append(majorList.get(i));
            }
        }
        String majorBusiness = stockBuild.toString();
        if (StringUtil.isEmpty(majorBusiness)) {
            ToastUtils.show("请选择苗圃主营品种");
            return;
        }
        // Only longitude is tested, since the address picker and the position parser set both
        // coordinates together.
        if (StringUtil.isEmpty(longitude)) {
            ToastUtils.show("请选择苗圃地址");
            return;
        }
        String nurseryArea = tvArea.getText().toString().trim();
        if (StringUtil.isEmpty(nurseryArea)) {
            ToastUtils.show("请填写苗圃面积");
            return;
        }
        String contactMan = tvContract.getText().toString().trim();
        if (StringUtil.isEmpty(contactMan)) {
            ToastUtils.show("请填写苗圃联系人姓名");
            return;
        }
        String contactPhone = tvPhone.getText().toString().trim();
        if (StringUtil.isEmpty(contactPhone)) {
            ToastUtils.show("请填写苗圃联系人电话号码");
            return;
        }
        // Only the length is checked: "1380000000" (10 characters) is rejected, and any
        // 11-character entry passes.
        if (contactPhone.length() != 11) {
            ToastUtils.show("请输入正确的苗圃联系人电话");
            return;
        }
        if (photoList.size() < 1) {
            ToastUtils.show("请选择苗圃图片");
            return;
        }
        NurseryInfoDto nurseryInfoDto = new NurseryInfoDto();
        nurseryInfoDto.setNurseryName(nurseryName);
        nurseryInfoDto.setMemberId(UserInfo.get().getWyId());
        nurseryInfoDto.setMajorBusiness(majorBusiness);
        String nurseryAddress = tvAddress.getText().toString().trim();
        nurseryInfoDto.setNurseryAddr(nurseryAddress);
        nurseryInfoDto.setNurseryPosition(LocateUtil.get().connectLonglat(longitude, latitude));
        nurseryInfoDto.setLinkman(contactMan);
        final int NurseryType = 2;
        nurseryInfoDto.setNurseryType(NurseryType);
        nurseryInfoDto.setCompanyId(UserInfo.get().getCompanyId());
        nurseryInfoDto.setNurseryArea(nurseryArea);
        nurseryInfoDto.setContactTel(contactPhone);
        // Add mode: photoList holds only picker paths here, so every photo is uploaded before the
        // record is sent.
        if (nurseryId <= 0) {
            showLoading();
            PhotoUtil.upLoadPhoto(EditNurseryActivity.this, OssConstants.BUCKET_NURSERY_STOCK, getUploadPhotoList(), new PhotoUtil.UpLoadCallback() {
                @Override
                public void onSuccess(List<UploadBean> uploadBeans) {
                    // The first upload result becomes the cover URL, and the full result list
                    // becomes the photo list.
                    nurseryInfoDto.setPhotoUrl(OssUtil.getPhotoUrl(OssConstants.BUCKET_NURSERY_STOCK, uploadBeans.get(0)));
                    nurseryInfoDto.setPhotoUrlList(OssUtil.getPhotoListUrl(OssConstants.BUCKET_NURSERY_STOCK, uploadBeans));
                    editNurseryPresenter.addNursery(nurseryInfoDto);
                }

                @Override
                public void onFail(String msg) {
                    // On upload failure the spinner is hidden and nothing is sent, so the user can
                    // tap confirm again.
                    hideLoading();
                    ToastUtils.showCustomFail("上传图片失败");
                }
            });
        } else {
            // Edit mode: the id tells the presenter which record to change.
            nurseryInfoDto.setNurseryId(nurseryId);
            if (needUploadPhoto){
                showLoading();
                PhotoUtil.upLoadPhoto(EditNurseryActivity.this, OssConstants.BUCKET_NURSERY_STOCK, getUploadPhotoList(), new PhotoUtil.UpLoadCallback() {
                    @Override
                    public void onSuccess(List<UploadBean> uploadBeans) {
                        // Only the local paths are replaced, so existing server URLs keep their
                        // places; e.g. [url1, /sd/a.jpg] becomes [url1, <url of a.jpg>].
                        for (int i = 0; i < photoList.size(); i++) {
                            if (!photoList.get(i).startsWith("http")) {
                                photoList.set(i, OssUtil.getPhotoUrl(OssConstants.BUCKET_NURSERY_STOCK, uploadBeans, photoList.get(i)));
                            }
                        }
                        nurseryInfoDto.setPhotoUrl(photoList.get(0));
                        nurseryInfoDto.setPhotoUrlList(photoList);
                        editNurseryPresenter.editNursery(nurseryInfoDto);
                    }

                    @Override
                    public void onFail(String msg) {
                        hideLoading();
                        ToastUtils.showCustomFail("上传图片失败");
                    }
                });
            }else {
                // No new photos were picked, so the loaded URLs are sent as they are.
                nurseryInfoDto.setPhotoUrl(photoList.get(0));
                nurseryInfoDto.setPhotoUrlList(photoList);
                editNurseryPresenter.editNursery(nurseryInfoDto);
            }

        }
    }
    /**
     * The local paths of photoList in on-screen order; server URLs are uploaded already.
     */
    private List<UploadBean> getUploadPhotoList(){
        List<UploadBean> uploadBeanList=new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            if (!photoList.get(i).startsWith("http")) {
                // Each upload gets its index among the local paths only: for [url1, /a, /b], /a
                // gets 0 and /b gets 1.
                uploadBeanList.add(new UploadBean(photoList.get(i), uploadBeanList.size()));
            }
        }
        return uploadBeanList;
    }
    @Override
    public void onSuccess() {
        Constants.HAS_EDIT_NURSERY=true;
        if (nurseryId<=0){
            ToastUtils.showCustomSuccess("添加成功");
        }else {
            ToastUtils.showCustomSuccess("修改成功");
        }
        // Finishing waits for RxUtil's delay observable, so the success toast can be seen; the
        // subscription goes through bindAutoDispose.
        RxUtil.getInstance().getDelayObservable().compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new SuccessObserver<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {
                        finish();
                    }
                });

    }
    @Override
    public void getNurserySuccess(NurseryResult result) {
        NurseryBean nurseryBean = result.getData();
        if (nurseryBean==null){
            return;
        }
        String majorBusiness = nurseryBean.getMajorBusiness();
        tvName.setText(nurseryBean.getNurseryName());
        if (StringUtil.isNotEmpty(majorBusiness)){
            // The stored comma list is split back into tags, the reverse of the join in confirm().
            String[] array = majorBusiness.split(",");
            majorList.addAll(Arrays.asList(array));
            initMajor();
        }
        tvAddress.setText(nurseryBean.getNurseryAddr());
        tvArea.setText(nurseryBean.getNurseryArea());
        tvContract.setText(nurseryBean.getLinkman());
        tvPhone.setText(nurseryBean.getContactTel());
        String nurseryPosition = nurseryBean.getNurseryPosition();
        // The position is read as "longitude,latitude"; a null value or a value with no comma
        // throws, is only logged, and leaves the coordinates unset.
        try {
            String[] array = nurseryPosition.split(",");
            longitude=array[0];
            latitude=array[1];
        }catch (Exception e){
            HLog.d("parse nurseryPosition fail"+e.getMessage());
        }
        // The photo list is used when present; otherwise the single cover URL is used, so an older
        // record with only a cover still shows one photo.
        List<String> photoUrlList = nurseryBean.getPhotoUrlList();
        if (photoUrlList!=null&&photoUrlList.size()>0){
            photoList.addAll(photoUrlList);
            initPhotoAdapter();
        }else {
            String photoUrl = nurseryBean.getPhotoUrl();
            if (StringUtil.isNotEmpty(photoUrl)){
                photoList.add(photoUrl);
                initPhotoAdapter();
            }

        }
    }
}
