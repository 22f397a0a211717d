/*
 * Lets the user fill in specification parameters for one breed and returns them to the caller.
 * start packs a breed id and any earlier selections into the intent; initView reads them and asks
 * the presenter for the breed's parameter list. onSuccess then builds or refreshes the list,
 * copying earlier values onto parameters that have the same type name. Tapping a row opens either
 * a comma-separated option sheet or a date picker, which writes into that row's inputValue or
 * inputValue1; the header's right button clears all values. Confirm checks the filled range pairs
 * and, if every one passes, returns the list with RESULT_OK.
 */
package com.ixrivo.tm.module.mall.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivo.hmmylib.bean.supply.SeedParameterBean;
import com.ixrivo.hmmylib.bean.supply.SeedParameterResult;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.pick.picker.DatePicker;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.module.mall.adapter.SeedParameterAdapter;
import com.ixrivo.tm.module.mall.contract.SeedFormatContract;
import com.ixrivo.tm.module.mall.presenter.SeedFormatPresenter;
import com.ixrivo.tm.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * --------> 苗木规格
 */
public class SeedFormatActivity extends BaseMvpActivity<SeedFormatPresenter> implements SeedFormatContract.View {

    private static final String KEY_ID = "keyId";
    /**
     * Public so the caller can read the result with the same keys that start uses: the list
     * travels inside a nested bundle stored under KEY_BUNDLE.
     */
    public static final String KEY_BUNDLE = "bundle";
    public static final String KEY_LIST = "list";

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_right)
    TextView tvHeadRight;
    @BindView(R.id.parameter_rv)
    RecyclerView rv;

    private int breedId;
    /**
     * The rows shown by the adapter; the adapter is built over this same list, so a change made
     * here followed by a notify call shows up on screen.
     */
    private ArrayList<SeedParameterBean> data = new ArrayList<>();
    /**
     * Selections passed in by the caller, possibly null; they are read only when merging into the
     * fetched parameters.
     */
    private ArrayList<SeedParameterBean> parcelableArrayList;
    private SeedParameterAdapter seedParameterAdapter;

    /**
     * Results return to the caller's onActivityResult with requestCode; list may be null, in which
     * case no row is pre-filled.
     */
    public static void start(Activity context,int breedId, ArrayList<SeedParameterBean> list,int requestCode) {
        Intent intent = new Intent(context, SeedFormatActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra(KEY_ID, breedId);
        bundle.putParcelableArrayList(KEY_LIST, list);
        intent.putExtra(KEY_BUNDLE,bundle);
        context.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("规格");
        tvHeadRight.setText("重置");
        Intent intent = getIntent();
        // A maximum of zero for view types 1 to 5 keeps no spare holders of those types in the
        // pool, so each such row gets a newly created holder instead of one reused from another
        // row.
        rv.getRecycledViewPool().setMaxRecycledViews(1, 0);
        rv.getRecycledViewPool().setMaxRecycledViews(2, 0);
        rv.getRecycledViewPool().setMaxRecycledViews(3, 0);
        rv.getRecycledViewPool().setMaxRecycledViews(4, 0);
        rv.getRecycledViewPool().setMaxRecycledViews(5, 0);
        // A missing id extra yields 0, which is still sent to the presenter.
        breedId = intent.getIntExtra(KEY_ID, 0);
        // The presenter is created and attached here, before getParameter, so its onSuccess
        // callback has a view to reach.
        mPresenter = new SeedFormatPresenter();
        mPresenter.attachView(this);
        Bundle bundleExtra = intent.getBundleExtra(KEY_BUNDLE);
        parcelableArrayList = bundleExtra.getParcelableArrayList(KEY_LIST);
        mPresenter.getParameter(breedId);
    }

    //文本下弹选择框
    private void bottomDialog(final int adapterPosition, final int subPosition) {
        // Shows the row's comma-separated parameterValueRange as a bottom sheet, and opens nothing
        // when the range is empty. For a range of "A,B,C", picking item 1 stores "B". A
        // subPosition of 0 writes inputValue and any other value writes inputValue1; only that row
        // is redrawn.
        String parameterValueRange = data.get(adapterPosition).getParameterValueRange();
        if (StringUtil.isEmpty(parameterValueRange)) {
            return;
        }
        final String[] stringItems = parameterValueRange.split(",");
        DialogUtil.showBottomDialog(this, stringItems, new DialogUtil.BottomCallback() {
            @Override
            public void onClickItem(int item) {
                if (subPosition == 0) {
                    data.get(adapterPosition).setInputValue(stringItems[item]);
                } else {
                    data.get(adapterPosition).setInputValue1(stringItems[item]);
                }
                seedParameterAdapter.notifyItemChanged(adapterPosition);
            }
        });
    }

    @Override
    public void onSuccess(SeedParameterResult result) {
        initAdapter(result.getData());
    }

    private void initAdapter(List<SeedParameterBean> list) {
        // Clearing first means a null list leaves the rows empty without creating or refreshing
        // the adapter.
        data.clear();
        if (list == null) {
            return;
        }
        data.addAll(list);
        // For each fetched parameter, both values are copied from every passed-in item with an
        // equal type name, so if several share that name the last one in the passed list wins. For
        // example, a fetched "height" row matched by a passed "height" item holding "1" and "3"
        // shows 1 and 3.
        if (parcelableArrayList != null) {
            for (int i=0;i<data.size();i++) {
                for(int j = 0;j<parcelableArrayList.size();j++) {
                    if (parcelableArrayList.get(j).getParameterTypeName().equals(data.get(i).getParameterTypeName())) {
                        data.get(i).setInputValue1(parcelableArrayList.get(j).getInputValue1());
                        data.get(i).setInputValue(parcelableArrayList.get(j).getInputValue());
                    }
                }
            }
        }
        // The adapter and its click listener are set up only on the first result; later results
        // refresh the existing adapter instead.
        if (seedParameterAdapter == null) {
            seedParameterAdapter = new SeedParameterAdapter(this,data);
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(seedParameterAdapter);
            seedParameterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The first two ids open the option sheet and the last two open the date
                    // picker, each targeting the first or second value of the row at position.
                    switch (view.getId()) {
                        case R.id.spinner_rLayout:
                            bottomDialog(position,0);
                            break;
                        case R.id.spinner_rLayout2:
                            bottomDialog(position,1);
                            break;
                        case R.id.et_parameter_data:
                            onYearMonthPicker(position, 0);
                            break;
                        case R.id.et_parameter_data1:
                            onYearMonthPicker(position,1);
                            break;
                    }
                }
            });
        }else {
            seedParameterAdapter.replaceData(data);
        }
    }

    //年月日选择
    public void onYearMonthPicker(final int position,final int supPostion) {
        // These defaults are used only when the current date string does not split on "-" into at
        // least three parts; otherwise today's year, month and day are parsed from it.
        int year = 2019;
        int month = 6;
        int day = 1;
        String currentData = TimeUtil.getDateString(System.currentTimeMillis());
        String[] times = currentData.split("-");
        if (times.length >= 3) {
            year = Integer.parseInt(times[0]);
            month = Integer.parseInt(times[1]);
            day = Integer.parseInt(times[2]);
        }
        DatePicker picker = new DatePicker(this, 0);
        picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Any date from 2000-01-01 up to today can be chosen, with today preselected.
        picker.setRangeStart(2000, 1, 1);//开始时间 年月日
        picker.setRangeEnd(year, month, day);
        picker.setSelectedItem(year, month, day);//默认时间
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined with dashes and stored in the first value when
                // supPostion is 0, otherwise in the second.
                String date = year + "-" +month+"-"+ day;
                if (supPostion == 0) {
                    data.get(position).setInputValue(date);
                }else {
                    data.get(position).setInputValue1(date);
                }
                seedParameterAdapter.notifyItemChanged(position);
            }
        });
        picker.show();
    }

    /**
     * Empties both values of every row but keeps the rows themselves; with no rows, nothing
     * happens.
     */
    private void resetList() {
        if (data != null && data.size() > 0) {
            for (int i=0;i<data.size();i++) {
                data.get(i).setInputValue("");
                data.get(i).setInputValue1("");
            }
            seedParameterAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.img_back, R.id.tv_confirm,R.id.head_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.head_right:
                resetList();
                break;
            case R.id.tv_confirm:
                // Collects the indices of rows whose range is invalid. Only rows marked as ranges
                // with both values filled are checked: item type 3 uses a date comparison, type 4
                // an integer comparison and type 5 a cash comparison. Other types and half-filled
                // pairs pass.
                List<Integer> list2 = new ArrayList<>();
                if (data != null && data.size()>0) {
                    for(int i=0;i<data.size();i++) {
                        if (StringUtil.paramIsRange(data.get(i).getIsRangeValue())) {
                            String inputValue = data.get(i).getInputValue();
                            String inputValue1 = data.get(i).getInputValue1();
                            if (StringUtil.isNotEmpty(inputValue) && StringUtil.isNotEmpty(inputValue1)) {
                                if (data.get(i).getItemType() == 3) {
                                    if (!TimeUtil.getDateDistance(inputValue,inputValue1)) {
                                        list2.add(i);
                                    }
                                } else if (data.get(i).getItemType() == 4) {
                                    if(!StringUtil.intValueCompare(inputValue,inputValue1)) {
                                        list2.add(i);
                                    }
                                } else if (data.get(i).getItemType() == 5) {
                                    if(!StringUtil.cashValueCompare(inputValue,inputValue1)) {
                                        list2.add(i);
                                    }
                                }
                            }
                        }
                    }
                }
                // Any invalid row blocks the result, shows one toast and leaves the screen open.
                if (list2 != null && list2.size()> 0) {
                    ToastUtils.show("不是有效的范围值");
                    return;
                }
                // Packs data the same way start packs its input, so the caller can pass the
                // returned list straight back to a later start to pre-fill it.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(KEY_LIST, data);
                intent.putExtra(KEY_BUNDLE,bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_seed_format;
    }
}
