/*
 * Form for adding one seedling line to a bid order, or for editing an existing line. start passes
 * the order id and an optional detail bean, and initView reads them, builds the photo grid, fills
 * the form in edit mode and attaches the presenter. Picker screens return through onActivityResult
 * into the shared state currentSeedId, parameterList and photoList. confirmPublish validates that
 * state, builds a BidOrderAddSeedBean, uploads only the local photos and then calls addSeed. The
 * presenter answers with onSuccess, which either publishes the whole order through publishBid and
 * publishSuccess, or reopens a blank form or closes.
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

import com.ixrivo.hmmylib.bean.bidding.BidDetailParamBean;
import com.ixrivo.hmmylib.bean.bidding.BidDetailsBean;
import com.ixrivo.hmmylib.bean.bidding.BidOrderAddSeedBean;
import com.ixrivo.hmmylib.bean.bidding.BidOrderAddSeedDto;
import com.ixrivo.hmmylib.bean.bidding.BidParameterDto;
import com.ixrivo.hmmylib.bean.home.ConfigBean;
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
import com.ixrivo.tm.common.event.OnPublishBidEvent;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.common.oss.UploadBean;
import com.ixrivo.tm.module.bidding.contract.BidAddSeedContract;
import com.ixrivo.tm.module.bidding.presenter.BidAddSeedPresenter;
import com.ixrivo.tm.module.mall.adapter.PicLayerAdapter;
import com.ixrivo.tm.module.mall.view.AddProductActivity;
import com.ixrivo.tm.module.mall.view.SeedFormatActivity;
import com.ixrivo.tm.module.mall.view.SeedNameActivity;
import com.ixrivo.tm.util.PhotoUtil;
import com.ixrivo.tm.widget.dialog.DialogUtil;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发布竞价单苗木（添加 / 编辑），布局与工程单添加苗木共用
 */
public class BiddingAddSeedActivity extends BaseMvpActivity<BidAddSeedPresenter> implements BidAddSeedContract.View {

    /**
     * Intent extra keys, written by start and read back in initView.
     */
    private static final String KEY_ID = "keyId";
    private static final String KEY_DETAIL_BEAN = "keyDetailBean";

    // 23 is Matisse's photo request code, matched in onActivityResult.
    public static final int REQUEST_SEED_NAME = 24;
    /**
     * onActivityResult switches on these request codes, so each must stay distinct from the others
     * and from the photo code.
     */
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

    /**
     * Created on the first initPhotoAdapter call and reused afterwards.
     */
    private PicLayerAdapter picLayerAdapter;
    /**
     * Mixes local file paths and remote URLs; an entry that starts with "http" counts as already
     * uploaded.
     */
    private List<String> photoList = new ArrayList<>();
    /**
     * Read from the intent in initView; it is 0 when the extra is missing.
     */
    private int bidOrderId;
    /**
     * -1 means no breed has been chosen yet; the format picker and confirmPublish both refuse to
     * go on while it is -1.
     */
    private int currentSeedId = -1;
    private boolean isEdit;//是否是编辑
    /**
     * Set only in edit mode; in add mode it stays 0 and that 0 is still copied into each parameter
     * DTO.
     */
    private int inviteBidsDetailId;
    /**
     * Written by each confirmPublish call and read in onSuccess to choose between publishing and
     * reopening the form.
     */
    private boolean isNext;//是否是下一步
    /**
     * Current specification parameters, passed to the picker and mapped to DTOs on submit.
     */
    private ArrayList<SeedParameterBean> parameterList = new ArrayList<>();

    public static void start(Context context, int inviteBidsOrderId) {
        start(context, inviteBidsOrderId, null);
    }

    /**
     * A non-null item opens the screen in edit mode for that bid detail.
     */
    public static void start(Context context, int inviteBidsOrderId, BidDetailsBean editItem) {
        // In add mode the detail extra is null, and initView treats the null as add mode.
        Intent intent = new Intent(context, BiddingAddSeedActivity.class);
        intent.putExtra(KEY_ID, inviteBidsOrderId);
        intent.putExtra(KEY_DETAIL_BEAN, editItem);
        context.startActivity(intent);
    }

    @Override
    protected boolean resetDialog() {
        return true;
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("添加苗木");
        // 0 if the extra is absent.
        bidOrderId = getIntent().getIntExtra(KEY_ID, 0);
        // Built before initUiAndData, so the edit path's second initPhotoAdapter call takes the
        // replaceData branch.
        initPhotoAdapter();
        BidDetailsBean detailBean = getIntent().getParcelableExtra(KEY_DETAIL_BEAN);
        isEdit = detailBean != null;
        if (isEdit) {
            initUiAndData(detailBean);
        }
        // The presenter is attached only after the form is filled; initUiAndData makes no
        // presenter calls.
        mPresenter = new BidAddSeedPresenter();
        mPresenter.attachView(this);
    }

    /**
     * 编辑时初始化界面和数据
     */
    private void initUiAndData(BidDetailsBean detailBean) {
        tvHeadTitle.setText("编辑");
        publishBtn.setText("确认修改");
        // Editing saves a single line, so the next button is hidden.
        nextBtn.setVisibility(View.GONE);
        inviteBidsDetailId = detailBean.getInviteBidsDetailId();
        tvSeedName.setText(detailBean.getBreedName());
        currentSeedId = detailBean.getBreedId();
        // Shown as plain integer text because confirmPublish parses the field back with
        // Integer.parseInt.
        etStock.setText(String.valueOf(detailBean.getPurchaseCount()));
        etRemark.setText(detailBean.getRemark());
        tvUnit.setText(StringUtil.getFormatUnitName(detailBean.getUnitName()));

        List<BidDetailParamBean> paramBeans = detailBean.getParam();
        if (paramBeans != null) {
            // Converts each server parameter into the SeedParameterBean shape the picker and
            // confirmPublish use: valueRange1 becomes inputValue and valueRange2 becomes
            // inputValue1, which confirmPublish maps back.
            for (BidDetailParamBean backBean : paramBeans) {
                SeedParameterBean parameter = new SeedParameterBean();
                parameter.setParameterValueType(backBean.getParameterValueType());
                parameter.setParameterTypeName(backBean.getParameterTypeName());
                parameter.setSeedlingParameterTypeId(backBean.getSeedlingParameterTypeId());
                parameter.setInputValue(backBean.getValueRange1());
                parameter.setInputValue1(backBean.getValueRange2());
                parameter.setParameterValueUnit(backBean.getValueUnit());
                parameter.setBidsDetailParameterId(backBean.getBidsDetailParameterId());
                parameter.setIsRangeValue(backBean.getIsRangeValue());
                parameterList.add(parameter);
            }
        }
        // The summary comes from the server beans here; later picker results rebuild it from
        // parameterList instead.
        tvSeedFormat.setText(StringUtil.getBidParamStringParamBean(paramBeans));
        String photoString = detailBean.getPhotoUrl();
        if (StringUtil.isNotEmpty(photoString)) {
            // Stored photos start with "http", so confirmPublish does not upload them again.
            photoList.addAll(Arrays.asList(photoString.split(",")));
            // Two comma-separated URLs in photoString become two list entries, and the adapter is
            // refreshed to show them.
            initPhotoAdapter();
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
                // Parameters depend on the breed, so the picker needs a breed id first.
                if (currentSeedId == -1) {
                    ToastUtils.show("请先选择品名");
                    return;
                }
                SeedFormatActivity.start(this, currentSeedId, parameterList, REQUEST_PARAMETER);
                break;
            case R.id.tv_unit:
                // The unit list is fetched on each tap, and the answer arrives in
                // getUnitConfigSuccess.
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
     */
    private void unitBottomDialog(List<ConfigBean> backList) {
        // Labels keep the order of backList, so the position returned by the dialog indexes the
        // same array.
        String[] stringItems = new String[backList.size()];
        for (int i = 0; i < backList.size(); i++) {
            stringItems[i] = backList.get(i).getParmValue();
        }
        DialogUtil.showBottomDialog(this, stringItems, new DialogUtil.BottomCallback() {
            @Override
            public void onClickItem(int position) {
                // Only the label is kept; confirmPublish reads it back from the text view.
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
        // Set before validation, so a failed attempt still updates it; only a later onSuccess
        // reads it.
        isNext = isSave;
        if (currentSeedId == -1) {
            ToastUtils.show("请先选择品名");
            return;
        }
        // The check reads the summary text, not parameterList, so clearing the text after a breed
        // change blocks submission.
        if (StringUtil.isEmpty(tvSeedFormat.getText().toString().trim())) {
            ToastUtils.show("请填写规格参数");
            return;
        }
        String count = etStock.getText().toString().trim();
        if (StringUtil.isEmpty(count)) {
            ToastUtils.show("请填写数量");
            return;
        }
        int intCount;
        try {
            // For example "12.5" or a number past Integer.MAX_VALUE ends in the catch and shows
            // the toast.
            intCount = Integer.parseInt(count);
        } catch (Exception e) {
            ToastUtils.show("请填写正确的数量");
            return;
        }

        BidOrderAddSeedBean bean = new BidOrderAddSeedBean();
        bean.setRemark(etRemark.getText().toString().trim());
        bean.setBreedId(currentSeedId);
        bean.setBreedName(tvSeedName.getText().toString().trim());
        // Without a detail id the server receives a new line rather than an update.
        if (isEdit) {
            bean.setInviteBidsDetailId(inviteBidsDetailId);
        }
        bean.setInviteBidsOrderId(bidOrderId);
        bean.setPurchaseCount(intCount);
        String unitName = tvUnit.getText().toString().trim();
        // An empty unit falls back to "株".
        bean.setUnitName(StringUtil.isNotEmpty(unitName) ? unitName : "株");

        List<BidParameterDto> list = new ArrayList<>();
        // Mirrors the mapping in initUiAndData: inputValue goes to valueRange1 and inputValue1 to
        // valueRange2.
        for (SeedParameterBean parameter : parameterList) {
            BidParameterDto dto = new BidParameterDto();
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

        // Only entries that are not URLs need uploading.
        List<String> toUploadList = new ArrayList<>();
        for (String path : photoList) {
            if (!path.startsWith("http")) {
                toUploadList.add(path);
            }
        }
        // When nothing is new, the photo string is built straight from photoList and saved without
        // showing a loading view here.
        if (toUploadList.isEmpty()) {
            bean.setPhotoUrl(OssUtil.getPhotoString(photoList));
            mPresenter.addSeed(new BidOrderAddSeedDto(bean));
            return;
        }
        // The loading view is hidden again on upload failure, or later in onSuccess on the edit
        // and next paths.
        showLoading();
        PhotoUtil.upLoadPhoto(this, OssConstants.BUCKET_BIDDING, getUploadList(toUploadList), new PhotoUtil.UpLoadCallback() {
            @Override
            public void onSuccess(List<UploadBean> backList) {
                // Local paths are swapped in place for uploaded URLs, so a retry does not upload them again.
                for (int i = 0; i < photoList.size(); i++) {
                    if (!photoList.get(i).startsWith("http")) {
                        // A path with no match in backList is replaced by an empty string from
                        // getRealUrl.
                        photoList.set(i, getRealUrl(photoList.get(i), backList));
                    }
                }
                bean.setPhotoUrl(OssUtil.getPhotoString(photoList));
                mPresenter.addSeed(new BidOrderAddSeedDto(bean));
            }

            @Override
            public void onFail(String msg) {
                // photoList still holds the local paths, so the next attempt uploads all of them
                // again.
                hideLoading();
                ToastUtils.showCustomFail("上传图片失败");
            }
        });
    }

    /**
     * 获取正式地址
     */
    private String getRealUrl(String originUrl, List<UploadBean> backList) {
        // Matches by original path and returns the first hit; an empty string means no result came
        // back for that path.
        for (UploadBean uploadBean : backList) {
            if (uploadBean.getOriginUrl().equals(originUrl)) {
                return OssUtil.getPhotoUrl(OssConstants.BUCKET_BIDDING, uploadBean);
            }
        }
        return "";
    }

    /**
     * Indexes count positions in the upload list, not in photoList: for photoList [url, local1,
     * local2], local1 gets 0 and local2 gets 1.
     */
    private List<UploadBean> getUploadList(List<String> list) {
        List<UploadBean> backList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            backList.add(new UploadBean(list.get(i), i));
        }
        return backList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the current form state unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SEED_NAME:
                //苗木品名回传
                int seedId = data.getIntExtra("seedId", -1);
                // Another breed makes the old parameters invalid.
                if (seedId != currentSeedId) {
                    // Clearing the summary text makes confirmPublish reject the form until
                    // parameters are chosen for the new breed.
                    tvSeedFormat.setText("");
                    parameterList.clear();
                }
                // Picking the same breed again keeps the parameters already entered.
                currentSeedId = seedId;
                tvSeedName.setText(data.getStringExtra("seedName"));
                break;
            case REQUEST_PARAMETER:
                //规格参数回传
                Bundle bundle = data.getBundleExtra("bundle");
                // Cleared first, so a result without a bundle or list leaves no parameters at all.
                parameterList.clear();
                ArrayList<SeedParameterBean> listData = bundle == null ? null : bundle.getParcelableArrayList("list");
                if (listData != null) {
                    parameterList.addAll(listData);
                }
                // From here on the summary is computed from parameterList rather than from server
                // beans.
                tvSeedFormat.setText(StringUtil.getParamStringParamBean(parameterList));
                break;
            case 23:
                //图片回传
                List<String> list = Matisse.obtainPathResult(data);
                // New picks are appended to the existing photos, and duplicates are not filtered.
                if (list != null && list.size() > 0) {
                    photoList.addAll(list);
                    initPhotoAdapter();
                }
                break;
        }
    }

    private void initPhotoAdapter() {
        // The first call builds a three-column grid with the footer view; later calls hand the
        // same photoList to replaceData.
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

    /**
     * The line is saved; edit closes, next reopens an empty form, publish goes on to publishBid.
     * Both buttons stay off so the line cannot be saved twice.
     */
    @Override
    public void onSuccess() {
        nextBtn.setClickable(false);
        publishBtn.setClickable(false);
        if (!isEdit && !isNext) {
            // Publish path: the line is saved, so the whole order is published next; the loading
            // view stays up until publishSuccess.
            mPresenter.publishBid(bidOrderId);
            return;
        }
        hideLoading();
        ToastUtils.showCustomSuccess(isEdit ? "修改成功" : "添加成功");
        // The delay gives the success toast time to show before the screen changes.
        RxUtil.getInstance().getDelayObservable().compose(RxScheduler.Obs_io_main())
                .as(this.<Long>bindAutoDispose()).subscribe(new SuccessObserver<Long>() {
            @Override
            public void onSuccess(Long aLong) {
                if (!isEdit) {
                    // In add mode a fresh form opens for the same order before this one finishes.
                    start(BiddingAddSeedActivity.this, bidOrderId);
                }
                finish();
            }
        });
    }

    @Override
    public void publishSuccess() {
        // Index 2 closes MyBidDetailActivity and refreshes MyBidActivity's pre-publish list.
        EventManager.post(new OnPublishBidEvent(2));
        // Both dialog buttons close the screen, so the user cannot return to a form that was
        // already published.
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
    public void getUnitConfigSuccess(List<ConfigBean> backList) {
        // The bottom dialog is built from the list the presenter returned.
        unitBottomDialog(backList);
    }
}
