/*
 * Lets the user add one seedling line to a purchase inquiry, or edit an existing line when a
 * PurchaseDetailBean is passed in. The breed and its spec parameters come back from other screens
 * through onActivityResult and are kept in currentSeedId and parameterList, while photoList mixes
 * local paths and uploaded "http" URLs. confirmPublish checks the input, uploads any local photos,
 * and then hands the bean to the presenter's addSeed. The presenter answers through onSuccess,
 * which either finishes (edit), reopens a blank screen for the same order (next), or calls
 * publishBid. In edit mode with passType 1, the detail is sealed on every resume and unsealed on
 * destroy.
 */
package com.ixrivo.tm.module.bidding.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.bidding.BidParameterDto;
import com.ixrivo.hmmylib.bean.home.ConfigBean;
import com.ixrivo.hmmylib.bean.purchase.ProjectAddSeedBean;
import com.ixrivo.hmmylib.bean.purchase.ProjectAddSeedDto;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseParamBean;
import com.ixrivo.hmmylib.bean.supply.SeedParameterBean;
import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.network.observer.SuccessObserver;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.event.OnModifyPurchaseEvent;
import com.ixrivo.tm.common.event.OnPublishBidEvent;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.common.oss.UploadBean;
import com.ixrivo.tm.module.bidding.contract.ProjectAddSeedContract;
import com.ixrivo.tm.module.bidding.presenter.ProjectAddSeedPresenter;
import com.ixrivo.tm.module.mall.adapter.PicLayerAdapter;
import com.ixrivo.tm.module.mall.view.AddProductActivity;
import com.ixrivo.tm.module.mall.view.SeedFormatActivity;
import com.ixrivo.tm.module.mall.view.SeedNameActivity;
import com.ixrivo.tm.util.PhotoUtil;
import com.ixrivo.tm.widget.dialog.DialogUtil;
import com.zhihu.matisse.Matisse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发布询价单苗木
 *
 */
public class ProjectAddSeedActivity extends BaseMvpActivity<ProjectAddSeedPresenter> implements ProjectAddSeedContract.View {

    /**
     * Intent extra keys; the launch methods write KEY_ID and KEY_DETAIL_BEAN, and initView reads
     * them back.
     */
    private static final String KEY_PROJECT = "keyProject";
    private static final String KEY_DETAIL_BEAN = "keyDetailBean";
    private static final String KEY_ID = "keyId";
    private static final String KEY_BUNDLE = "keyBundle";

    /**
     * Request codes passed to SeedNameActivity and SeedFormatActivity and matched again in
     * onActivityResult; photo picker results are matched on a separate literal code.
     */
    public static final int REQUEST_SEED_NAME = 24;
    public static final int REQUEST_PARAMETER = 26;

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_seed_name)
    TextView tvSeedName;
    @BindView(R.id.tv_seed_format)
    TextView tvSeedFormat;
    @BindView(R.id.et_stock)
    EditText etStock;
    @BindView(R.id.et_other)
    EditText etRemark;
    @BindView(R.id.sample_rv)
    RecyclerView photoRv;
    @BindView(R.id.tv_publish)
    TextView publishBtn;
    @BindView(R.id.tv_next)
    TextView nextBtn;
    @BindView(R.id.tv_unit)
    TextView tvUnit;

    private PicLayerAdapter picLayerAdapter;
    /**
     * Shared with PicLayerAdapter. Entries starting with "http" are already uploaded, and the rest
     * are local paths replaced in place after upload.
     */
    private List<String> photoList = new ArrayList<>();
    /**
     * Purchase order id from KEY_ID, 0 when the extra is missing; it is sent with the seed and
     * used for publishBid.
     */
    private int bidOrderId;
    /**
     * -1 means no breed chosen yet; the format screen and submission both refuse to run while it
     * is -1.
     */
    private int currentSeedId = -1;
    private boolean isEdit;//是否是编辑
    private boolean isNeedSeal;//是否需要封闭
    /**
     * Id of the detail being edited; it stays 0 in add mode but is still copied into every
     * parameter DTO.
     */
    private int inviteBidsDetailId;
    private boolean isNext;//是否是下一步
    /**
     * Set just before publishBid, so a retry after publishFail skips adding the seed again and
     * goes straight to onSuccess.
     */
    private boolean isSeedSaved;//苗木是否已保存
    /**
     * Spec parameters for the current breed; cleared whenever a different breed is picked.
     */
    private ArrayList<SeedParameterBean> parameterList = new ArrayList<>();

    public static void startWithProject(Context context, int projectId) {
        // A null detail bean puts initView into add mode.
        editWithProject(context, projectId, null);
    }

    /**
     * A non-null bean makes initView switch to edit mode and prefill the form from it.
     */
    public static void editWithProject(Context context, int projectId, PurchaseDetailBean bean) {
        Intent intent = new Intent(context, ProjectAddSeedActivity.class);
        intent.putExtra(KEY_ID, projectId);
        intent.putExtra(KEY_DETAIL_BEAN, bean);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //封闭询价单
        if (isEdit && isNeedSeal) {
            // Runs on every resume, not only the first, and is paired with unSealDetail in
            // onDestroy.
            mPresenter.sealDetail(inviteBidsDetailId);
        }
    }

    @Override
    protected void onDestroy() {
        if (isEdit && isNeedSeal) {
            mPresenter.unSealDetail(inviteBidsDetailId);
        }
        super.onDestroy();
    }

    @Override
    protected boolean resetDialog() {
        return true;
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("添加苗木");
        // Falls back to 0 when the caller gave no project id.
        bidOrderId = getIntent().getIntExtra(KEY_ID, 0);
        // Creates the adapter before initUiAndData, so the later call there only replaces its
        // data.
        initPhotoAdapter();
        Serializable serializableExtra = getIntent().getSerializableExtra(KEY_DETAIL_BEAN);
        if (serializableExtra != null) {
            PurchaseDetailBean detailBean = (PurchaseDetailBean) serializableExtra;
            isEdit = true;
            initUiAndData(detailBean);
        } else {
            isEdit = false;
        }
        mPresenter = new ProjectAddSeedPresenter();
        mPresenter.attachView(this);
    }

    /**
     * 编辑时初始化界面和数据
     */
    private void initUiAndData(PurchaseDetailBean detailBean) {
        if (detailBean == null) {
            return;
        }
        // Edit mode has no "next" step; only the confirm button submits.
        tvHeadTitle.setText("编辑");
        publishBtn.setText("确认修改");
        nextBtn.setVisibility(View.GONE);
        inviteBidsDetailId = detailBean.getPurchaseDetailId();
        tvSeedName.setText(detailBean.getBreedName());
        currentSeedId = detailBean.getBreedId();
        etStock.setText(String.valueOf(detailBean.getPurchaseCount()));
        int passType = detailBean.getPassType();
        // Only passType 1 needs sealing while this screen is open.
        isNeedSeal = passType == 1;
        etRemark.setText(detailBean.getRemark());
        tvUnit.setText(StringUtil.getFormatUnitName(detailBean.getUnitName()));

        List<PurchaseParamBean> paramBeans = detailBean.getPurchaseDetailParameterDtos();
        if (paramBeans != null && paramBeans.size() > 0) {
            // Converts server parameters into SeedParameterBean so they can be handed to
            // SeedFormatActivity and turned back into BidParameterDto on submit. valueRange1 and
            // valueRange2 map to inputValue and inputValue1.
            parameterList.clear();
            for (int i = 0; i < paramBeans.size(); i++) {
                SeedParameterBean parameter = new SeedParameterBean();
                PurchaseParamBean backBean = paramBeans.get(i);
                parameter.setParameterValueType(backBean.getParameterValueType());
                parameter.setParameterTypeName(backBean.getParameterTypeName());
                parameter.setSeedlingParameterTypeId(backBean.getSeedlingParameterTypeId());
                parameter.setInputValue(backBean.getValueRange1());
                parameter.setInputValue1(backBean.getValueRange2());
                parameter.setParameterValueUnit(backBean.getValueUnit());
                parameter.setBidsDetailParameterId(backBean.getPurchaseDetailParameterId());
                parameter.setIsRangeValue(backBean.getIsRangeValue());
                parameterList.add(parameter);
            }
        }
        // The label is built from the server list directly, not from parameterList.
        tvSeedFormat.setText(StringUtil.getProjectParamStringParamBean(paramBeans));
        String photoString = detailBean.getPhotoUrl();
        if(StringUtil.isNotEmpty(photoString)){
            // Stored photos are one comma-joined string, e.g. "u1,u2" becomes two list entries.
            String[] strings = photoString.split(",");
            if (strings.length > 0) {
                photoList.addAll(Arrays.asList(strings));
                initPhotoAdapter();
            }
        }
    }

    @OnClick({R.id.tv_seed_name, R.id.tv_seed_format, R.id.tv_unit, R.id.head_right, R.id.img_back, R.id.tv_next, R.id.tv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_seed_name:
                SeedNameActivity.start(this, REQUEST_SEED_NAME);
                break;
            case R.id.tv_seed_format:
                // Spec parameters depend on the breed, so a breed must be picked first.
                if (currentSeedId == -1) {
                    ToastUtils.show("请先选择品名");
                    return;
                }
                SeedFormatActivity.start(this, currentSeedId, parameterList,REQUEST_PARAMETER);
                break;
            case R.id.tv_unit:
                // The unit list comes back asynchronously through getUnitConfigSuccess, which
                // opens the picker dialog.
                mPresenter.getUnitConfig();
                break;
            case R.id.tv_next:
                //下一步
                confirmPublish(true);
                break;
            case R.id.tv_publish:
                confirmPublish(false);
                break;
            case R.id.head_right:
                AddProductActivity.start(this);
                break;
        }
    }

    /**
     * 单位底部弹框
     *
     */
    private void unitBottomDialog(List<ConfigBean> backList) {
        // Each option's parmValue becomes a dialog label, and the chosen label is written to
        // tvUnit, which confirmPublish reads later.
        String[] stringItems = new String[backList.size()];

        for (int i = 0; i < backList.size(); i++) {
            stringItems[i] = backList.get(i).getParmValue();
        }
        DialogUtil.showBottomDialog(this, stringItems, new DialogUtil.BottomCallback() {

            @Override
            public void onClickItem(int position) {
                tvUnit.setText(stringItems[position]);
            }
        });
    }

    /**
     * 发布 或 下一步
     *
     * @param isSave true 为下一步，false为发布
     */
    private void confirmPublish(boolean isSave) {
        // Remembered so onSuccess can choose between reopening the screen and publishing.
        isNext = isSave;
        // Retry path after a failed publish: the seed already exists, so onSuccess runs again and,
        // with isNext false, calls publishBid again.
        if (isSeedSaved) {
            onSuccess();
            return;
        }
        if(currentSeedId==-1){
            ToastUtils.show("请先选择品名");
            return;
        }
        // Checks run in order: breed, spec text, count. The first failure shows a toast and stops.
        String format = tvSeedFormat.getText().toString().trim();
        if(StringUtil.isEmpty(format)){
            ToastUtils.show("请填写规格参数");
            return;
        }
        String count = etStock.getText().toString().trim();
        if(StringUtil.isEmpty(count)){
            ToastUtils.show("请填写数量");
            return;
        }
        int intCount;
        // parseInt rejects decimals such as "1.5", text, and values beyond int range; all of these
        // toast instead of submitting.
        try {
            intCount = Integer.parseInt(count);
        }catch (Exception e){
            ToastUtils.show("请填写正确的数量");
            return;
        }

        ProjectAddSeedBean bean = new ProjectAddSeedBean();
        bean.setRemark(this.etRemark.getText().toString().trim());
        bean.setBreedId(currentSeedId);
        bean.setBreedName(tvSeedName.getText().toString().trim());
        // The detail id is only set when editing; an add request leaves it unset.
        if(isEdit){
            bean.setPurchaseDetailId(inviteBidsDetailId);
        }
        bean.setPurchaseId(bidOrderId);
        bean.setPurchaseCount(intCount);
        String unitName = tvUnit.getText().toString().trim();
        // An empty unit defaults to "株".
        bean.setUnitName(StringUtil.isNotEmpty(unitName) ? unitName : "株");

        List<BidParameterDto> list = new ArrayList<>();
        for (int i = 0; i < parameterList.size(); i++) {
            BidParameterDto dto = new BidParameterDto();
            SeedParameterBean parameter = parameterList.get(i);
            dto.setParameterValueType(parameter.getParameterValueType());
            dto.setParameterTypeName(parameter.getParameterTypeName());
            dto.setSeedlingParameterTypeId(parameter.getSeedlingParameterTypeId());
            dto.setValueRange1(parameter.getInputValue());
            dto.setValueRange2(parameter.getInputValue1());
            dto.setValueUnit(parameter.getParameterValueUnit());
            dto.setInviteBidsDetailId(inviteBidsDetailId);
            dto.setBidsDetailParameterId(parameter.getBidsDetailParameterId());
            dto.setIsRangeValue(parameter.getIsRangeValue());
            list.add(dto);
        }
        bean.setParam(list);

        // Three paths: no photos sends at once; only remote URLs are joined and sent; any local
        // path is uploaded first. Loading is shown only when there are photos.
        if (photoList.size() > 0) {
            showLoading();
            List<String> toUploadList = new ArrayList<>();
            for (int i = 0; i < photoList.size(); i++) {
                // The "http" prefix marks a photo that has already been uploaded.
                if (!photoList.get(i).startsWith("http")) {
                    toUploadList.add(photoList.get(i));
                }
            }

            if (toUploadList.size() > 0) {
                PhotoUtil.upLoadPhoto(this, OssConstants.BUCKET_BIDDING, getUploadList(toUploadList), new PhotoUtil.UpLoadCallback() {
                    @Override
                    public void onSuccess(List<UploadBean> backList) {
                        // Replaces each local path at its own index, so the photo order is kept. A
                        // path with no matching upload result becomes "".
                        for (int i = 0; i < photoList.size(); i++) {
                            if (!photoList.get(i).startsWith("http")) {
                                String realUrl = getRealUrl(photoList.get(i), backList);
                                photoList.set(i, realUrl);
                            }
                        }

                        // The presenter is called from inside the upload callback, so the request
                        // carries the final URLs.
                        bean.setPhotoUrl(OssUtil.getPhotoString(photoList));
                        mPresenter.addSeed(new ProjectAddSeedDto(bean));
                    }

                    @Override
                    public void onFail(String msg) {
                        // Only this failure path hides the loading here; the request is not sent.
                        hideLoading();
                        ToastUtils.showCustomFail("上传图片失败");
                    }
                });
            } else {
                bean.setPhotoUrl(OssUtil.getPhotoString(photoList));
                mPresenter.addSeed(new ProjectAddSeedDto(bean));
            }
        } else {
            mPresenter.addSeed(new ProjectAddSeedDto(bean));
        }

    }

    /**
     * 获取正式地址
     */
    private String getRealUrl(String originUrl, List<UploadBean> backList) {
        // Linear search matching on originUrl; the first match wins, and an empty string is
        // returned when none matches.
        String url = "";
        for (int i = 0; i < backList.size(); i++) {
            if (backList.get(i).getOriginUrl().equals(originUrl)) {
                url = OssUtil.getPhotoUrl(OssConstants.BUCKET_BIDDING, backList.get(i));
                break;
            }
        }
        return url;
    }

    private List<UploadBean> getUploadList(List<String> list) {
        List<UploadBean> backList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            // Each UploadBean pairs a local path with its index in the upload batch.
            backList.add(new UploadBean(list.get(i), i));
        }
        return backList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so earlier choices stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SEED_NAME:
                    //苗木品名回传
                    int seedId = data.getIntExtra("seedId", -1);
                    if (seedId != currentSeedId) {
                        tvSeedFormat.setText("");
                        parameterList.clear();
                    }
                    currentSeedId = seedId;
                    String seedName = data.getStringExtra("seedName");
                    tvSeedName.setText(seedName);
                    break;
                case REQUEST_PARAMETER:
                    //规格参数回传
                    Bundle bundle = data.getBundleExtra("bundle");
                    // The returned list fully replaces the old parameters; a missing list leaves
                    // them empty.
                    parameterList.clear();
                    ArrayList<SeedParameterBean> listData = bundle.getParcelableArrayList("list");
                    if (listData != null) {
                        parameterList.addAll(listData);
                    }
                    tvSeedFormat.setText(StringUtil.getParamStringParamBean(parameterList));
                    break;
                case 23:
                    //图片回传
                    List<String> list = Matisse.obtainPathResult(data);
                    if (list != null && list.size() > 0) {
                        photoList.addAll(list);
                        initPhotoAdapter();
                    }
                    break;
            }
        }
    }

    private void initPhotoAdapter() {
        // The first call builds a three-column grid bound to photoList with a footer; later calls
        // only push the list again.
        if (picLayerAdapter == null) {
            picLayerAdapter = new PicLayerAdapter(this, photoList, true);
            photoRv.setLayoutManager(new GridLayoutManager(this, 3));
            photoRv.setAdapter(picLayerAdapter);
            picLayerAdapter.addFoot(photoRv);
        } else {
            picLayerAdapter.replaceData(photoList);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_add_seed;
    }

    @Override
    public void onSuccess() {
        // Disabling both buttons stops a second submission while the delayed finish or the publish
        // request is pending.
        nextBtn.setClickable(false);
        publishBtn.setClickable(false);
        // Edit mode notifies listeners through OnModifyPurchaseEvent and closes after the delay
        // observable fires; binding with bindAutoDispose drops that callback if the screen is
        // destroyed first.
        if (isEdit) {
            hideLoading();
            EventManager.post(new OnModifyPurchaseEvent());
            ToastUtils.showCustomSuccess("修改成功");
            RxUtil.getInstance().getDelayObservable().compose(RxScheduler.Obs_io_main())
                    .as(this.<Long>bindAutoDispose()).subscribe(new SuccessObserver<Long>() {
                @Override
                public void onSuccess(Long aLong) {
                    finish();
                }
            });
        } else {
            if (isNext) {
                hideLoading();
                ToastUtils.showCustomSuccess("添加成功");
                RxUtil.getInstance().getDelayObservable().compose(RxScheduler.Obs_io_main())
                        .as(this.<Long>bindAutoDispose()).subscribe(new SuccessObserver<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {
                        // Opens a fresh add screen for the same order, then closes this one, so
                        // each "next" adds another line.
                        startWithProject(ProjectAddSeedActivity.this, bidOrderId);
                        finish();
                    }
                });
            } else {
                // Loading stays shown here; the seed is marked saved before publishing so a retry
                // skips addSeed.
                isSeedSaved = true;
                mPresenter.publishBid(bidOrderId);
            }
        }
    }

    @Override
    public void publishSuccess() {
        nextBtn.setClickable(false);
        publishBtn.setClickable(false);
        // Posts OnPublishBidEvent with 2, then shows a dialog whose confirm and cancel buttons
        // both close the screen.
        EventManager.post(new OnPublishBidEvent(2));
        DialogUtil.showPublishBidDialog(this, new DialogUtil.HintCallback() {

            @Override
            public void onClickConfirm() {
                finish();
            }

            @Override
            public void onClickCancel() {
                finish();
            }
        });
    }

    @Override
    public void publishFail() {
        // Re-enables submission; because isSeedSaved is already true, the next tap retries only
        // the publish step.
        nextBtn.setClickable(true);
        publishBtn.setClickable(true);
    }

    @Override
    public void getUnitConfigSuccess(List<ConfigBean> backList) {
        // Forwards the unit options from the presenter to the bottom picker.
        unitBottomDialog(backList);
    }
}
