/*
 * Collects a new breed for submission. initView asks the presenter for categories and common
 * parameters, and their callbacks fill categoryList and paramList. The user picks one category
 * from a bottom dialog and toggles parameters in a flow layout. confirm checks the name and
 * category, copies each checked parameter into an AddBreedParamDto and sends one BreedDto through
 * addProduct. onSuccess closes the screen after a delay, while onFail only shows the message.
 */
package com.ixrivo.tm.module.mall.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.dao.SeedCategory;
import com.ixrivo.hmmylib.bean.supply.AddBreedParamDto;
import com.ixrivo.hmmylib.bean.supply.BreedDto;
import com.ixrivo.hmmylib.bean.supply.CategoryResult;
import com.ixrivo.hmmylib.bean.supply.CommonParamResult;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.network.observer.SuccessObserver;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.module.mall.contract.AddProductContract;
import com.ixrivo.tm.module.mall.presenter.AddProductPresenter;
import com.ixrivo.tm.util.AntiShakeUtils;
import com.ixrivo.tm.widget.dialog.DialogUtil;
import com.ixrivo.tm.widget.flowlayout.FlowLayout;
import com.ixrivo.tm.widget.flowlayout.FlowLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增货品：填写品种名称、所属分类、别名、常用参数和备注，提交后台审核
 */
public class AddProductActivity extends BaseMvpActivity<AddProductPresenter> implements AddProductContract.View {

    /**
     * 分类接口只返回此时间之后更新的分类，用最早的时间取全部分类
     */
    private static final String ALL_CATEGORY_DATE = "2018-11-11 12:00:00";

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.et_seed_name)
    EditText etSeedName;
    @BindView(R.id.tv_seed_category)
    TextView tvSeedCategory;
    @BindView(R.id.et_seed_other_name)
    EditText etSeedOtherName;
    @BindView(R.id.flow_param)
    FlowLayout flowParam;
    @BindView(R.id.et_seed_remark)
    EditText etSeedRemark;

    /**
     * Empty until getCategorySuccess delivers data; chooseCategory refetches while it is still
     * empty.
     */
    private final List<SeedCategory> categoryList = new ArrayList<>();
    private final List<CommonParamResult.DataBean> paramList = new ArrayList<>();
    /**
     * Holds objects taken from paramList, in click order; contains and remove depend on DataBean's
     * equals.
     */
    private final List<CommonParamResult.DataBean> checkedParams = new ArrayList<>();
    /**
     * -1 means that no category has been chosen yet; confirm rejects any negative value.
     */
    private int categoryId = -1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddProductActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_product;
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("新增货品");
        // Attached before the two requests below, which are sent together; either answer may come
        // back first.
        mPresenter = new AddProductPresenter();
        mPresenter.attachView(this);
        mPresenter.getCategory(ALL_CATEGORY_DATE);
        mPresenter.getCommonParam();
    }

    @OnClick({R.id.img_back, R.id.tv_seed_category, R.id.tv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_seed_category:
                chooseCategory();
                break;
            case R.id.tv_publish:
                // The publish click reaches confirm only when AntiShakeUtils.isInvalidClick(view)
                // returns false.
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                confirm();
                break;
        }
    }

    private void chooseCategory() {
        // 分类还没取到时重新请求
        if (categoryList.isEmpty()) {
            mPresenter.getCategory(ALL_CATEGORY_DATE);
            return;
        }
        // names follows categoryList order, so the dialog index maps straight back. For example,
        // tapping the third name picks categoryList.get(2).
        String[] names = new String[categoryList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = categoryList.get(i).getCategoryName();
        }
        DialogUtil.showBottomDialog(this, names, index -> {
            SeedCategory category = categoryList.get(index);
            // Stores the id for confirm and shows the chosen name.
            categoryId = category.getCategoryId();
            tvSeedCategory.setText(category.getCategoryName());
        }, "选择分类");
    }

    private void confirm() {
        // Trimmed first, so a name made only of spaces counts as empty.
        String name = etSeedName.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            ToastUtils.show("请输入品种名称");
            return;
        }
        if (categoryId < 0) {
            ToastUtils.show("请选择所属分类");
            return;
        }
        // Copies five fields from each checked parameter; the list order is the order in which the
        // user checked them.
        List<AddBreedParamDto> params = new ArrayList<>();
        for (CommonParamResult.DataBean bean : checkedParams) {
            AddBreedParamDto param = new AddBreedParamDto();
            param.setParameterTypeName(bean.getParameterTypeName());
            param.setParameterValueType(bean.getParameterValueType());
            param.setParameterValueRange(bean.getParameterValueRange());
            param.setParameterValueUnit(bean.getParameterValueUnit());
            param.setIsRangeValue(bean.getIsRangeValue());
            params.add(param);
        }
        BreedDto dto = new BreedDto();
        dto.setBreedName(name);
        dto.setCategoryId(categoryId);
        // The alias and the remark are optional and may be sent as empty strings.
        dto.setBreedAnotherName(etSeedOtherName.getText().toString().trim());
        dto.setRemark(etSeedRemark.getText().toString().trim());
        dto.setParameterTypeList(params);
        mPresenter.addProduct(dto);
    }

    private void initParamFlow() {
        // A new adapter over paramList is set on every call; onGetCommonParamSuccess calls this
        // after each parameter response.
        flowParam.setAdapter(new FlowLayoutAdapter<CommonParamResult.DataBean>(paramList) {
            @Override
            public int getItemLayoutID(int position, CommonParamResult.DataBean bean) {
                return R.layout.item_common_param_flow;
            }

            @Override
            public void bindDataToView(ViewHolder holder, int position, CommonParamResult.DataBean bean) {
                TextView textView = (TextView) holder.getView(R.id.flow_tv);
                textView.setText(bean.getParameterTypeName());
                // Works out the checked style from checkedParams on every bind, so a redraw keeps
                // the user's selection.
                setParamChecked(textView, checkedParams.contains(bean));
            }

            @Override
            public void onItemClick(int position, CommonParamResult.DataBean bean, View view) {
                // 点一下选中，再点取消
                boolean checked = !checkedParams.contains(bean);
                if (checked) {
                    checkedParams.add(bean);
                } else {
                    checkedParams.remove(bean);
                }
                // Restyles the clicked view directly instead of rebinding the whole layout.
                setParamChecked((TextView) view, checked);
            }
        });
    }

    private void setParamChecked(TextView textView, boolean checked) {
        // Checked items are white text on shape_flow_item; unchecked items are gray text on
        // history_flow_item.
        textView.setTextColor(getResources().getColor(checked ? R.color.white : R.color.hmmy_gray_color));
        textView.setBackgroundResource(checked ? R.drawable.shape_flow_item : R.drawable.history_flow_item);
    }

    @Override
    public void onSuccess() {
        ToastUtils.showCustomSuccess("提交成功，请等待审核");
        // finish runs after RxUtil's delay observable emits; the subscription goes through
        // bindAutoDispose.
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
    public void getCategorySuccess(CategoryResult result) {
        // Null data keeps the old list, so when it is still empty, chooseCategory requests it
        // again.
        if (result.getData() != null) {
            categoryList.clear();
            categoryList.addAll(result.getData());
        }
    }

    @Override
    public void onGetCommonParamSuccess(CommonParamResult result) {
        // Cleared even when the response has no data; the flow is then rebuilt over the empty
        // list.
        paramList.clear();
        if (result.getData() != null) {
            paramList.addAll(result.getData());
        }
        initParamFlow();
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.show(msg);
    }
}
