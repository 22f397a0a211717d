/*
 * Test screen that receives image paths from a Matisse picker result and uploads them through
 * PhotoUtil, showing the total upload time. onActivityResult must store the paths in uris before
 * the second upload button can do anything; with no selection it only shows a toast.
 */
package com.ixrivo.tm.test;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.oss.UploadBean;
import com.ixrivo.tm.util.PhotoUtil;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseMvpActivity {



    public static void start(Context context) {
        Intent starter = new Intent(context, TestActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles successful results for request code 99; each new result replaces any
        // earlier selection.
        if (resultCode == RESULT_OK && requestCode == 99) {
            // 选择图片回调
            uris = Matisse.obtainPathResult(data);
            if (uris != null && uris.size() > 0) {
                for(int i = 0; i < uris.size(); i++){
                    HLog.d("onActivityResult(:)-->>" + uris.get(i));
                }
            }
        }
    }


    @OnClick(R.id.btn_upload)
    public void onViewClicked() {


    }

    /**
     * Null until the first picker result arrives; holds file paths from Matisse.
     */
    private List<String> uris;

    @BindView(R.id.btn_upload)
    Button btnUpload;
    // 上传时耗时可通过 costTv 控件显示
    @BindView(R.id.cost_tv)
    TextView costTv;
    @OnClick(R.id.btn_upload1)
    public void onViewClicked1() {
        if(!isNotEmpty()){
            ToastUtils.show("请选择图片");
            return;
        }

        // The start time is captured before the call so the elapsed time covers the whole upload
        // up to the success callback.
        final long sTime = System.currentTimeMillis();
        PhotoUtil.upLoadPhoto(this, OssConstants.BUCKET_AUTHENTICATION, getList(), new PhotoUtil.UpLoadCallback() {

            @Override
            public void onSuccess(List<UploadBean> result) {
                // Runs only on success; a failure is just logged and costTv is left unchanged.
                long eTime = System.currentTimeMillis() - sTime;
                costTv.setText("上传总耗时：" + eTime + " ms");
                HLog.d("upload onSuccess(:)-->>");
            }
            @Override
            public void onFail(String msg) {
                HLog.d("upload fail(:)-->>" + msg);
            }

        });
    }

    private boolean isNotEmpty() {
        if (uris == null || uris.size() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Pairs each path with its position in the selection as the UploadBean index; callers must
     * check isNotEmpty first because uris may be null.
     */
    private List<UploadBean> getList(){
        List<UploadBean> mList = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            mList.add(new UploadBean(uris.get(i), i));
        }

        return mList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView() {


    }
}
