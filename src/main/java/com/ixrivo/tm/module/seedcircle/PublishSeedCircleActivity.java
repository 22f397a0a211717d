/*
 * Screen for writing a seed-circle post from text and up to nine photos. Photos chosen in the
 * Matisse picker are added to photoList and shown in a three-column grid. Dragging an item
 * reorders the grid, and the grid's footer cell opens the picker. Publishing first checks the
 * agreement toggle and that text or a photo is present, then asks the presenter for the category
 * list. getCircleTypeSuccess shows a chooser and calls publishHttp with the picked index.
 * publishHttp uploads local photos to OSS, puts the returned URLs into photoList and passes the
 * finished DTO to the presenter; publishSuccess closes the screen after a delay.
 */
package com.ixrivo.tm.module.seedcircle;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivo.hmmylib.bean.seedcircle.PublishSeedCircleDto;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleDto;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCirclePhotoDto;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.network.observer.SuccessObserver;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.common.oss.UploadBean;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.module.seedcircle.adapter.SeedCirclePhotoAdapter;
import com.ixrivo.tm.module.seedcircle.contract.PublishSeedCircleContract;
import com.ixrivo.tm.module.seedcircle.presenter.PublishSeedCirclePresenter;
import com.ixrivo.tm.util.PhotoUtil;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.dialog.DialogUtil;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 发布帖子
 */

public class PublishSeedCircleActivity extends BaseMvpActivity<PublishSeedCirclePresenter> implements PublishSeedCircleContract.View {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.photoRv)
    SwipeRecyclerView photoRv;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_content_length)
    TextView tvContentLength;
    @BindView(R.id.img_user_service)
    ImageView imgUserService;
    @BindView(R.id.tv_publish)
    TextView tvPublish;

    /**
     * Grid adapter over photoList, built once by the first initPhotoAdapter call; later calls give
     * it new data through replaceData.
     */
    private SeedCirclePhotoAdapter picLayerAdapter;

    /**
     * Request code for the photo picker; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_CODE = 23;
    private static final int ET_MAX_LENGTH = 500;
    /**
     * Upper limit on photos. The add-photo footer is removed once photoList reaches it, and the
     * picker is asked only for the room that is left.
     */
    private static final int MAX_PHOTO_SIZE = 9;

    private int type = 1;
    /**
     * Inflated add-photo footer, or null when none is attached; onDataChange sets it to null at
     * the limit, so a later addFoot inflates a new one.
     */
    private View footView;
    /**
     * Ordered photo sources. Local file paths stay here until publishHttp replaces each one with
     * its uploaded URL; entries that already start with "http" are sent unchanged.
     */
    private List<String> photoList = new ArrayList<>();
    private PublishSeedCirclePresenter publishSeedCirclePresenter;

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, PublishSeedCircleActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Agreement toggle, on by default; choiceUserService flips it, and confirmPublish stops while
     * it is off.
     */
    private boolean checkUserService = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_seed_circle;
    }

    @Override
    protected void initView() {

        // The presenter is created and attached here, so it exists before any publish or category
        // request is made.
        publishSeedCirclePresenter = new PublishSeedCirclePresenter();
        publishSeedCirclePresenter.attachView(this);

        tvHeadTitle.setText("发布");

        //editText限制输入字数
        InputFilter[] filters = {new InputFilter.LengthFilter(ET_MAX_LENGTH)};
        // The filter caps input at 500 characters, the same number shown after the slash in the
        // length label.
        etContent.setFilters(filters);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label counts the trimmed text, so leading and trailing spaces are left out;
                // when the trimmed text is empty the label is not updated.
                String content = s.toString().trim();
                if (StringUtil.isNotEmpty(content)) {
                    tvContentLength.setText(content.length() + "/" + ET_MAX_LENGTH);
                }
            }
        });

        // A long press starts a drag that reorders photos; onItemMove keeps photoList in the same
        // order as the grid.
        photoRv.setLongPressDragEnabled(true);
        photoRv.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                // Both positions must fall inside photoList, so the footer cell after the photos
                // can be neither dragged nor used as a drop target.
                if (toPosition < photoList.size() && fromPosition < photoList.size()) {
                    // Swapping neighbours moves the dragged item one step at a time and keeps the
                    // rest in order; dragging from 0 to 2 in [a, b, c] swaps (0,1) then (1,2),
                    // giving [b, c, a].
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(photoList, i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(photoList, i, i - 1);
                        }
                    }
                    controlScroll();
                    picLayerAdapter.notifyItemMoved(fromPosition, toPosition);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        });

        // Starting with an empty list builds the adapter and attaches the add footer before any
        // photo is picked.
        initPhotoAdapter(new ArrayList<>());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            // Paths chosen in the picker are added after the existing photos; they do not replace
            // them.
            List<String> photoPaths = Matisse.obtainPathResult(data);
            if (photoPaths != null && photoPaths.size() > 0) {
                initPhotoAdapter(photoPaths);
            }
        }
    }

    /**
     * Runs the local checks and then only requests the category list; the upload and the post
     * itself start from the category chooser in getCircleTypeSuccess.
     */
    private void confirmPublish() {
        if (!checkUserService) {
            ToastUtils.show("请先阅读并同意《华苗木云苗木圈协议》!");
            return;
        }

        String content = etContent.getText().toString().trim();
        // A post needs at least one photo or some non-blank text; either one is enough.
        if (photoList.size() <= 0 && !StringUtil.isNotEmpty(content)) {
            ToastUtils.show("请输入内容或者选择图片");
            return;
        }

        publishSeedCirclePresenter.getCircleType();
    }

    /**
     * type is the index chosen in the category chooser and is sent as the dynamic type. The
     * location is the last position saved in UserSp, and the address is the company address.
     */
    private void publishHttp(int type) {
        String content = etContent.getText().toString().trim();
        PublishSeedCircleDto publishSeedCircleDto = new PublishSeedCircleDto();
        SeedCircleDto seedCircleDto = new SeedCircleDto();
        seedCircleDto.setCompanyId(UserUtil.getCompanyId());
        seedCircleDto.setMemberId(UserInfo.get().getWyId());
        seedCircleDto.setDynamicContent(content);
        seedCircleDto.setDynamicStatus(1);
        seedCircleDto.setDynamicType(type);
        seedCircleDto.setMapLocaltion(UserSp.getString("hmmy_last_position"));
        seedCircleDto.setMapAddress(UserUtil.getCompanyAddress());

        publishSeedCircleDto.setDto(seedCircleDto);
        // Within this class, the loading indicator shown here is hidden only when the upload
        // fails.
        showLoading();

        if (photoList.size() > 0) {
            List<String> netList = new ArrayList<>();
            for (int i = 0; i < photoList.size(); i++) {
                // Entries that already start with "http" count as uploaded and are skipped, so
                // only local files go to OSS.
                if (!photoList.get(i).startsWith("http")) {
                    netList.add(photoList.get(i));
                }
            }

            if (netList.size() > 0) {
                PhotoUtil.upLoadPhoto(this, OssConstants.BUCKET_NURSERY_STOCK, getUploadList(netList),
                        new PhotoUtil.UpLoadCallback() {
                            @Override
                            public void onSuccess(List<UploadBean> datas) {
                                // 获取到实际的图片集合
                                List<SeedCirclePhotoDto> imgList = new ArrayList<>();
                                // Walks all of photoList so the image list keeps the user's order.
                                // Each uploaded URL is written back into photoList, so a later
                                // publishHttp call does not upload the same file again.
                                for (int i = 0; i < photoList.size(); i++) {
                                    if (!photoList.get(i).startsWith("http")) {
                                        String realUrl = getRealUrl(photoList.get(i), datas);
                                        photoList.set(i, realUrl);
                                    }
                                    imgList.add(new SeedCirclePhotoDto(photoList.get(i)));
                                }
                                publishSeedCircleDto.setImgList(imgList);
                                publish(publishSeedCircleDto);
                            }

                            @Override
                            public void onFail(String error) {
                                hideLoading();
                                ToastUtils.showCustomFail("上传图片失败");
                            }
                        });
            } else {
                List<SeedCirclePhotoDto> imgList = new ArrayList<>();
                for (int i = 0; i < photoList.size(); i++) {
                    imgList.add(new SeedCirclePhotoDto(photoList.get(i)));
                }
                publishSeedCircleDto.setImgList(imgList);
                publish(publishSeedCircleDto);
            }
        } else {
            // With no photos the image list is sent as null, not as an empty list.
            publishSeedCircleDto.setImgList(null);
            publish(publishSeedCircleDto);
        }
    }

    /**
     * Finds the upload result whose origin path equals the local path and builds the public URL
     * from the bucket and that result; a path with no match gives an empty string.
     */
    private String getRealUrl(String cacheUrl, List<UploadBean> uploadBeans) {
        for (int i = 0; i < uploadBeans.size(); i++) {
            if (uploadBeans.get(i).getOriginUrl().equals(cacheUrl)) {
                return OssUtil.getPhotoUrl(OssConstants.BUCKET_NURSERY_STOCK, uploadBeans.get(i));
            }
        }
        return "";
    }

    /**
     * Pairs each local path with its index in the upload list, which is not its index in
     * photoList.
     */
    private List<UploadBean> getUploadList(List<String> list) {
        List<UploadBean> uploadBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            uploadBeans.add(new UploadBean(list.get(i), i));
        }
        return uploadBeans;
    }

    private void publish(PublishSeedCircleDto publishSeedCircleDto) {
        publishSeedCirclePresenter.publish(publishSeedCircleDto);
    }

    /**
     * A null list is ignored. The first call creates the adapter, grid, delete handler and footer.
     * Later calls add to photoList, update the footer for the new count and then pass the list to
     * the adapter.
     */
    private void initPhotoAdapter(List<String> paths) {
        if (paths == null) {
            return;
        }
        if (picLayerAdapter == null) {
            photoList.addAll(paths);
            picLayerAdapter = new SeedCirclePhotoAdapter(this, photoList, true);
            photoRv.setLayoutManager(new GridLayoutManager(this, 3));
            photoRv.setAdapter(picLayerAdapter);
            picLayerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.img_delete) {
                        // After the removal, onDataChange adds the footer back once the count
                        // drops below the limit.
                        controlScroll();
                        picLayerAdapter.remove(position);
                        onDataChange();
                    }
                }
            });
            addFoot();
        } else {
            photoList.addAll(paths);
            onDataChange();
            picLayerAdapter.replaceData(photoList);
        }
    }

    /**
     * Gives input focus to the length label, which takes it away from the text field before the
     * grid changes.
     */
    private void controlScroll() {
        tvContentLength.setFocusable(true);
        tvContentLength.setFocusableInTouchMode(true);
        tvContentLength.requestFocus();
    }

    /**
     * 根据图片数量控制添加按钮
     *
     */
    private void onDataChange() {
        // At nine or more photos every footer is removed and footView is cleared. Below that, a
        // footer is added only when none is present, so repeated calls do not stack footers.
        if (photoList.size() >= MAX_PHOTO_SIZE) {
            picLayerAdapter.removeAllFooterView();
            footView = null;
        } else {
            if (footView == null) {
                addFoot();
            }
        }
    }

    /**
     * 添加选择图片的按钮
     *
     */
    private void addFoot() {
        if (footView == null) {
            footView = LayoutInflater.from(this).inflate(R.layout.layout_seed_circle_pic_foot, photoRv, false);
        }

        // Places the footer as a grid cell after the photos, not as a separate full-width row.
        picLayerAdapter.setFooterViewAsFlow(true);

        // The listener is set again on every addFoot call, including when the view is reused.
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is checked again at click time, even though the footer is removed at
                // the limit.
                if (photoList.size() >= MAX_PHOTO_SIZE) {
                    ToastUtils.show("最多选择" + MAX_PHOTO_SIZE + "张图片");
                    return;
                }
                // The picker allows only the room that is left: with 4 photos it allows 5 more.
                // Results arrive in onActivityResult under REQUEST_CODE. The settings dialog
                // appears only when permission was refused for good.
                PhotoUtil.pickPhoto(PublishSeedCircleActivity.this, REQUEST_CODE, false, true, MAX_PHOTO_SIZE - photoList.size(), new PhotoUtil.PermissionDenyListener() {
                    @Override
                    public void onDeny(boolean persist) {
                        if (persist) {
                            DialogUtil.showNoPermissionDialog(PublishSeedCircleActivity.this, "没有权限", "获取您本地文件,无法为你进行图片选择!是否去设置应用权限");
                        }
                    }
                });
            }
        });

        picLayerAdapter.addFooterView(footView);
    }

    @OnClick({R.id.img_back, R.id.tv_publish, R.id.img_user_service, R.id.tv_user_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_publish:
                confirmPublish();
                break;
            case R.id.img_user_service:
                choiceUserService();
                break;
            case R.id.tv_user_service:
                WebViewActivity.start(this, UrlConstant.SEED_CIRCLE, "苗木圈协议");
                break;
        }
    }

    private void choiceUserService() {
        // Flips the agreement flag and sets the check icon to match.
        checkUserService = !checkUserService;
        imgUserService.setImageResource(checkUserService ? R.drawable.oval_check : R.drawable.oval_uncheck);
    }

    @Override
    public void publishSuccess() {
        ToastUtils.showCustomSuccess("发布动态成功");
        // Shows the success toast first and closes the screen when the delay observable emits;
        // bindAutoDispose ties the subscription to this activity.
        RxUtil.getInstance().getDelayObservable().compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new SuccessObserver<Long>() {
                    @Override
                    public void onSuccess(Long obj) {
                        finish();
                    }
                });
    }

    @Override
    public void getCircleTypeSuccess(String data) {
        // data is a comma-separated category list, and its index order defines the type numbers
        // sent with a post.
        String[] split = data.split(",");

        List<String> newList = new ArrayList<>();

        for (int i = 0; i < split.length; i++) {
            // The 推荐, 关注 and 视频 categories are left out of the chooser.
            if (!split[i].equals("推荐") && !split[i].equals("关注") && !split[i].equals("视频")) {
                newList.add(split[i]);
            }
        }

        if (newList.size() > 0) {
            final String[] splitNew = new String[newList.size()];
            for (int i = 0; i < newList.size(); i++) {
                splitNew[i] = newList.get(i);
            }

            DialogUtil.showBottomDialog(this, splitNew, new DialogUtil.BottomCallback() {
                @Override
                public void onClickItem(int position) {
                    // Maps the chosen name back to its index in the full split list, so hidden
                    // entries still count. For "推荐,关注,苗木头条,供应", choosing 供应 (position 1 in the
                    // chooser) sends type 3. If no name matches, type stays 0.
                    int currentName = 0;
                    for (int i = 0; i < split.length; i++) {
                        if (splitNew[position].equals(split[i])) {
                            currentName = i;
                            break;
                        }
                    }

                    publishHttp(currentName);
                }
            }, "请选择动态类型");
        } else {
            // When every category was filtered out, the full list is offered and the chooser
            // position is used as the type.
            DialogUtil.showBottomDialog(this, split, new DialogUtil.BottomCallback() {
                @Override
                public void onClickItem(int position) {
                    publishHttp(position);
                }
            }, "请选择动态类型");
        }
    }
}
