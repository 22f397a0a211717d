/*
 * Lets the user publish a post built from either one recorded video or a set of images, plus text,
 * a topic, an optional location and an optional supply entry. The two static start methods choose
 * the mode through intent extras, and initView reads them to build the preview. For video it also
 * loads the cover thumbnails from one MediaMetadataRetriever, which the cover picker then shares.
 * On publish, a video is uploaded by the presenter, then the shown cover bitmap is saved and
 * uploaded, and then publishHttp sends the post. In image mode the images are uploaded and then
 * publishHttp is called straight away. publishSuccess closes the screen after a delay.
 */
package com.ixrivo.tm.module.seedcircle.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.seedcircle.PublishSeedCircleDto;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleDto;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCirclePhotoDto;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.Constants;
import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.network.observer.SuccessObserver;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.player.VideoPathConstant;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.common.locate.NimLocationActivity;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.common.oss.UploadBean;
import com.ixrivo.tm.common.player.VodUtil;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.module.my.view.supply.SelectSupplyActivity;
import com.ixrivo.tm.module.seedcircle.contract.PublishVideoContract;
import com.ixrivo.tm.module.seedcircle.model.ThumbInfo;
import com.ixrivo.tm.module.seedcircle.model.VideoInfo;
import com.ixrivo.tm.module.seedcircle.presenter.PublishVideoPresenter;
import com.ixrivo.tm.util.FileUtil;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PhotoUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UnitUtils;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.dialog.ChooseCoverPopup;
import com.ixrivo.tm.widget.dialog.DialogUtil;
import com.ixrivo.tm.widget.dialog.VideoUploadDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as the MVP view for PublishVideoPresenter. The presenter calls back through
 * showUploadDialog, uploadProgress, uploadVideoSuccess, uploadVideoFail, publishSuccess and
 * getCircleTypeSuccess.
 */
public class PublishVideoActivity extends BaseMvpActivity<PublishVideoPresenter> implements PublishVideoContract.View {

  private static final String KEY_PATH = "keyPath";
  private static final String KEY_DURATION = "keyDuration";
  /**
   * Request code for the location picker. onActivityResult reads longitude, latitude and address
   * from its result.
   */
  public static final int REQUEST_ADDRESS = 25;
  /*** 选择 供应商*/
  public static final int REQUEST_SUPPLY = 26;

  /**
   * Boolean extra that picks the mode. initView defaults it to false, so a launch without it is
   * treated as image mode.
   */
  private static final String KEY_IS_VIDEO = "keyIsVideo";

  @BindView(R.id.tv_head_title)
  TextView tvHeadTitle;
  @BindView(R.id.img_video)
  ImageView imgVideo;
  @BindView(R.id.et_content)
  EditText etContent;
  @BindView(R.id.video_duration)
  TextView tvDuration;
  @BindView(R.id.tv_address)
  TextView tvAddress;
  @BindView(R.id.tv_content_length)
  TextView tvContentLength;

  @BindView(R.id.tv_choice_type)
  TextView tv_dyType;

  @BindView(R.id.img_user_service)
  ImageView imgUserService;
  @BindView(R.id.tv_publish)
  TextView tvPublish;

  @BindView(R.id.supply_linear)
  LinearLayout supplyLinear;
  @BindView(R.id.tv_supply)
  TextView tvSupply;

  @BindView(R.id.thumb_frame)
  FrameLayout thumbFrame;

  /**
   * Created only in video mode, so in image mode it stays null.
   */
  private ChooseCoverPopup chooseCoverPopup;

  private String videoPath, address, longitude, latitude,breedName;

  private String coverPath;

  /**
   * One retriever serves both the thumbnail strip and the frame chosen in the cover picker. It is
   * opened in getVideoThumb and released in onDestroy.
   */
  private MediaMetadataRetriever mmr = null;

  /**
   * 最大输入字数
   */
  private final static int ET_MAX_LENGTH = 50;

  /**
   * Video length in milliseconds, read from the intent. It sets the thumbnail spacing, the upload
   * dialog duration and the duration in seconds sent with the video.
   */
  private long duration;

  /**
   * Starts true, so the agreement counts as accepted until the user taps the check image.
   */
  private boolean checkUserService = true;

  private VideoUploadDialog uploadDialog;

  /**
   * In image mode this holds the first image, so the preview and upload dialog still have a Uri to
   * show.
   */
  private Uri videoUri;

  private boolean isVideo;

  private ArrayList<String> imagePath = new ArrayList<>();

  /**
   * Set only after a video upload succeeds. publishHttp attaches the video id, source and cover
   * only while it is non-null.
   */
  private VideoInfo mVideoInfo;

  private ArrayList<ThumbInfo> thumbInfoList = new ArrayList<>();

  /**
   * Holds an index into the full comma-separated topic list from getCircleTypeSuccess. A value of
   * 0 or less is rejected in confirmPublish as "no topic chosen", so the list's first entry can
   * never be published.
   */
  private int currentType;

  /**
   * Stays 0, and breedName stays null, until a supply is picked. Both are sent in publishHttp
   * either way.
   */
  private int seedId;

  /**
   * Remote URLs of the uploaded images in image mode. It is rebuilt on each successful upload.
   */
  private List<SeedCirclePhotoDto> imgList = new ArrayList<>();

  private static final int REQUEST_CODE = 23;

  public static void start(Context context, String path, long duration) {
    Intent intent = new Intent(context, PublishVideoActivity.class);
    intent.putExtra(KEY_PATH, path);
    intent.putExtra(KEY_DURATION, duration);
    intent.putExtra(KEY_IS_VIDEO, true);
    context.startActivity(intent);
  }

  /**
   * In image mode no duration extra is sent, so duration stays 0. The list must be non-empty,
   * because initView reads its first entry.
   */
  public static void start(Context context, ArrayList<String> imagePath) {
    Intent intent = new Intent(context, PublishVideoActivity.class);
    intent.putStringArrayListExtra("keyImagePath", imagePath);
    intent.putExtra(KEY_IS_VIDEO, false);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_publish_video;
  }


  @Override
  protected void onDestroy() {
    // Drops the popup reference. The retriever below must be released because it holds a native
    // handle to the video file; any error from release is ignored so that destruction still
    // finishes.
    if (chooseCoverPopup != null) {
      chooseCoverPopup = null;
    }
    if (mmr != null) {
      try {
        mmr.release();
      } catch (Exception ignored) {
      }
      mmr = null;
    }
    super.onDestroy();
  }

  @Override
  protected void initView() {
    // The presenter is created and attached here rather than injected, so every presenter callback
    // arrives after this point.
    mPresenter = new PublishVideoPresenter();
    mPresenter.attachView(this);

    tvHeadTitle.setText("发布动态");

    videoPath = getIntent().getStringExtra(KEY_PATH);
    isVideo = getIntent().getBooleanExtra(KEY_IS_VIDEO, false);
    if (isVideo) {
      videoUri = Uri.fromFile(new File(videoPath));
    } else {
      // Assumes the image list extra is present and non-empty. get(0) would fail otherwise.
      ArrayList<String> imgUris = getIntent().getStringArrayListExtra("keyImagePath");
      imagePath.addAll(imgUris);
      File file = new File(imagePath.get(0));
      videoUri = Uri.fromFile(file);
    }
    // The supply picker row is shown only for video posts.
    supplyLinear.setVisibility(isVideo ? View.VISIBLE : View.GONE);

    PicLoader.get().with(this).loadThumbnail(this, UnitUtils.dp2px(100), imgVideo, videoUri);

    // The length filter caps typed and pasted text at 50 characters, matching the denominator in
    // the counter.
    InputFilter[] filters = {new InputFilter.LengthFilter(ET_MAX_LENGTH)};
    etContent.setFilters(filters);
    etContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // The count uses trimmed text, so outer spaces are not counted. When the trimmed text is
        // empty the label keeps its previous value.
        final String text = editable.toString().trim();
        if (StringUtil.isNotEmpty(text)) {
          final int length = text.length();
          tvContentLength.setText(length + "/" + ET_MAX_LENGTH);
        }

      }
    });

    HLog.d("initView(:)-->>" + videoPath);
    if (isVideo) {
      duration = getIntent().getLongExtra(KEY_DURATION, 0);

      chooseCoverPopup = new ChooseCoverPopup(this);
      chooseCoverPopup.setVideoInfo(videoPath, duration);
      chooseCoverPopup.setItemClickListener(new ChooseCoverPopup.onSaveClickListener() {
        @Override
        public void onSaveClick(long startTime) {
          // Grabs the chosen cover frame off the main thread. startTime is multiplied by 1000
          // because getFrameAtTime takes microseconds, so a value of 2500 becomes 2,500,000 µs. It
          // relies on mmr already being opened by getVideoThumb below.
          Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
              emitter.onNext(mmr.getFrameAtTime(startTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST));
            }
          })
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .as(bindAutoDispose())
              .subscribe(new BaseObserver<Bitmap>() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                  PicLoader.get().with(imgVideo.getContext()).loadBitmap(imgVideo, bitmap);
                }

                @Override
                public void onFail(Throwable e) {

                }
              });

        }
      });

      // Must run after the popup is created, because it fills the popup with data and opens the
      // retriever that the save listener uses.
      getVideoThumb();
    } else {
      // In image mode the duration label shows the image count instead.
      tvDuration.setText("共" + imagePath.size() + "张");
    }
  }


  /**
   * 获取视频 缩略图封面
   */
  private void getVideoThumb() {
    // setDataSource opens the file synchronously on the main thread. Every later getFrameAtTime
    // call, including the cover pick, depends on this.
    mmr = new MediaMetadataRetriever();
    mmr.setDataSource(videoPath);
    // 总封面数
    int coverNumber = 0;
    // 相邻两帧的间隔（毫秒）
    int interval = 0;
    // 每隔INTERVAL秒取一个frame, so, 300f, 表示每隔0.3秒取一个frame
    double INTERVAL = 0;
    // 每秒一个缩略图
    if (duration >= 1000) {
      // Videos over 10 s always get 10 covers spread evenly. For example, 25000 ms gives an
      // interval of 2500 ms, with frames at 0, 2500, and so on up to 22500 ms.
      if (duration > 10 * 1000) {
        coverNumber = 10;
        interval = (int) (duration / coverNumber);
      } else {
        // For 1 to 10 s the interval works out to about 1000 ms. For example, 4500 ms gives
        // INTERVAL 4.5, an interval of 1000 and 4 covers.
        INTERVAL = duration / 1000.0;
        interval = (int) (duration / INTERVAL);
        coverNumber = (int) (duration / interval);
      }
    } else {
      // Under 1 s the interval works out to about 300 ms. For example, 600 ms gives 2 covers. At a
      // duration of 0 the division yields NaN, the cast gives 0, and the guard below still
      // produces one cover.
      INTERVAL = duration / 300.0;
      interval = (int) (duration / INTERVAL);
      coverNumber = interval > 0 ? Math.max(1, (int) (duration / interval)) : 1;
    }
    HLog.d("getVideoThumb(:)-->>" + INTERVAL + "---interval---" + interval + "--coverNumber---" + coverNumber);
    // Placeholders with null bitmaps let the popup show the right number of slots before any frame
    // is decoded.
    ArrayList<ThumbInfo> list = new ArrayList<>();
    for (int i = 0; i < coverNumber; i++) {
      list.add(new ThumbInfo(null, i));
    }
    chooseCoverPopup.setData(list);
    thumbInfoList.clear();

    // Decodes up to 10 frames in parallel, with the pool sized to coverNumber. The pool is shut
    // down in doFinally once the stream ends or is disposed.
    final ExecutorService executorService = Executors.newFixedThreadPool(coverNumber > 10 ? 10 : coverNumber);

    final int finalInterval = interval;
    final int number = coverNumber;
    Observable.range(0, coverNumber)
        .flatMap(new Function<Integer, ObservableSource<ThumbInfo>>() {
          @Override
          public ObservableSource<ThumbInfo> apply(Integer integer) throws Exception {
            return Observable.create(new ObservableOnSubscribe<ThumbInfo>() {
              @Override
              public void subscribe(ObservableEmitter<ThumbInfo> emitter) throws Exception {
                // Multiplying by 1000 turns the millisecond offset into microseconds. For example,
                // index 3 with a 2500 ms interval gives 7,500,000.
                Bitmap bitmap = mmr.getFrameAtTime(finalInterval * integer * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
                ThumbInfo thumbInfo = new ThumbInfo(bitmap, integer);
                emitter.onNext(thumbInfo);
              }
            }).subscribeOn(Schedulers.from(executorService));
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(new Action() {
          @Override
          public void run() throws Exception {
            executorService.shutdown();
          }
        })
        .as(bindAutoDispose())
        .subscribe(new BaseObserver<ThumbInfo>() {
          @Override
          public void onSuccess(ThumbInfo bitmap) {
            HLog.d("getVideoThumb( onSuccess)-->>" + bitmap.getIndex());
            thumbInfoList.add(bitmap);
            // The popup is refilled only once every frame has arrived. If any frame fails, the
            // stream ends through onFail and the placeholders remain.
            if (thumbInfoList.size() == number) {
              chooseCoverPopup.setData(thumbInfoList);
            }
          }

          @Override
          public void onFail(Throwable e) {
            HLog.d("getVideoThumb( onFail)-->>" + e.getMessage());
          }
        });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // On RESULT_OK the result data is assumed non-null. Cancelled pickers leave the earlier values
    // in place.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case REQUEST_ADDRESS:
          longitude = data.getStringExtra("longitude");
          latitude = data.getStringExtra("latitude");
          address = data.getStringExtra("address");
          tvAddress.setText(address);
          break;
        case REQUEST_SUPPLY:
          breedName = data.getStringExtra("keyName");
          seedId = data.getIntExtra("keyId", 0);
          tvSupply.setText(breedName);
        default:
          break;
      }
    }
  }

  private void confirmPublish() {
    // The checks run in order: text, then agreement, then topic. Only the first failing check
    // shows a toast.
    if (StringUtil.isEmpty(etContent.getText().toString())) {
      ToastUtils.show("请输入动态内容！");
      return;
    }
    if (!checkUserService) {
      ToastUtils.show("请先阅读并同意《华苗木云苗木圈协议》!");
      return;
    }
    if (currentType <= 0) {
      ToastUtils.show("请选择话题！");
      return;
    }
    // Hides the keyboard before the upload UI appears over the screen.
    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    manager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);

    if (isVideo) {
      uploadVideo();
    } else {
      uploadPhoto();
    }
  }

  private void uploadPhoto() {
    showLoading();
    // Uploads every selected image, because getUploadPhotoList ignores its argument in image mode.
    // publishHttp runs only after all of them succeed.
    PhotoUtil.upLoadPhoto(this, OssConstants.BUCKET_NURSERY_STOCK, getUploadPhotoList(null), new PhotoUtil.UpLoadCallback() {
      @Override
      public void onSuccess(List<UploadBean> resultList) {
        // Turns the upload results into remote URLs, and imgList is cleared first so a retried
        // publish does not duplicate entries.
        List<String> list = OssUtil.getPhotoListUrl(OssConstants.BUCKET_NURSERY_STOCK, resultList);
        imgList.clear();
        for (int i = 0; i < list.size(); i++) {
          imgList.add(new SeedCirclePhotoDto(list.get(i)));
        }
        publishHttp();
      }

      @Override
      public void onFail(String message) {
        ToastUtils.show("上传图片失败");
        hideLoading();
      }
    });
  }

  /**
   * The presenter reports back through showUploadDialog, uploadProgress and then either
   * uploadVideoSuccess or uploadVideoFail.
   */
  private void uploadVideo() {
    VideoInfo videoInfo = getVideoInfo();
    mPresenter.uploadVideo(videoInfo, videoPath);
  }

  /**
   * In video mode this returns exactly one bean for the given cover path, with index 0. In image
   * mode it returns one bean per selected image, each with its list position as index.
   */
  private List<UploadBean> getUploadPhotoList(String path) {
    ArrayList<UploadBean> list = new ArrayList<>();
    if (isVideo) {
      list.add(new UploadBean(path, 0));
    } else {
      for (int i = 0; i < imagePath.size(); i++) {
        list.add(new UploadBean(imagePath.get(i), i));
      }
    }
    return list;
  }

  private void uploadCover() {
    // Whatever bitmap imgVideo shows becomes the cover: either the loaded thumbnail or the frame
    // chosen in the picker. The drawable must be a BitmapDrawable for this cast to work.
    final Bitmap bitmap = ((BitmapDrawable) imgVideo.getDrawable()).getBitmap();
    Observable.create(new ObservableOnSubscribe<String>() {
      @Override
      public void subscribe(ObservableEmitter<String> emitter) throws Exception {

        String path = VideoPathConstant.RECORD_VIDEO_TEMP_PATH;
        // The timestamp in the file name keeps repeated publishes from overwriting an earlier
        // cover file in the temp folder.
        String fileName = "record_" + System.currentTimeMillis() + ".jpg";
        File files = new File(path);
        if (!files.exists()) {
          files.mkdirs();// 创建路径
        }

        String imgPath = path + File.separator + fileName;
        File myCaptureFile = new File(imgPath);

        FileOutputStream fileOutputStream = new FileOutputStream(imgPath);
        // Saved as a JPEG at quality 100, and the stream is flushed and closed before the path is
        // emitted so the upload reads a complete file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

        fileOutputStream.flush();
        fileOutputStream.close();

        emitter.onNext(myCaptureFile.getPath());
      }
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<String>() {
          @Override
          public void onFail(Throwable e) {

          }

          @Override
          public void onSuccess(String coverPath) {
            showLoading();
            PhotoUtil.upLoadPhoto(PublishVideoActivity.this, OssConstants.BUCKET_NURSERY_STOCK, getUploadPhotoList(coverPath), new PhotoUtil.UpLoadCallback() {
              @Override
              public void onSuccess(List<UploadBean> resultList) {

                PublishVideoActivity.this.coverPath = OssUtil.getPhotoUrl(OssConstants.BUCKET_NURSERY_STOCK, resultList.get(0));
                publishHttp();
              }

              @Override
              public void onFail(String message) {
                // A failed cover upload still publishes, with coverPath left unset, so the post
                // goes out without a cover.
                publishHttp();
              }
            });
          }
        });

  }

  private VideoInfo getVideoInfo() {
    VideoInfo videoInfo = new VideoInfo();
    // The name is built from the local path by OssUtil.
    videoInfo.setVideoName(OssUtil.getSuffixByMemberId(videoPath));// 设置视频名称 用云苗id
    videoInfo.setAppName(Constants.SYSTEM_MARK);
    videoInfo.setDescription(etContent.getText().toString().trim());
    videoInfo.setTitle("标题");
    videoInfo.setUploaderId(UserInfo.get().getWyId());
    videoInfo.setUploader(UserInfo.get().getNickName());
    videoInfo.setVideoSuffix(FileUtil.getMIMEType(videoPath));
    // Converts milliseconds to whole seconds, truncating. For example, 4500 becomes 4.
    videoInfo.setDuration((int) (duration / 1000));
    return videoInfo;
  }

  @OnClick({R.id.img_back, R.id.tv_user_service, R.id.img_user_service, R.id.tv_publish, R.id.tv_address, R.id.video_duration,
      R.id.tv_choice_type, R.id.supply_linear, R.id.thumb_frame})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_back:
        finish();
        break;
      case R.id.tv_publish:
        confirmPublish();
        break;
      case R.id.tv_user_service:
        WebViewActivity.start(this, UrlConstant.SEED_CIRCLE, "苗木圈协议");
        break;
      case R.id.img_user_service:
        choiceUserService();
        break;
      case R.id.tv_address:
        NimLocationActivity.startForResult(this, longitude, latitude, REQUEST_ADDRESS);
        break;
      case R.id.video_duration:
        if (isVideo) {
          // The same id opens the cover picker for a video, or an image viewer at index 0 over a
          // copy of the path list.
          new XPopup.Builder(this).asCustom(chooseCoverPopup).show();
        } else {
          DialogUtil.showImageViewerDialog(this, imgVideo, 0, new ArrayList<>(imagePath));
        }
        break;
      case R.id.tv_choice_type:
        // The topic list comes back asynchronously in getCircleTypeSuccess.
        mPresenter.getCircleType();
        break;
      case R.id.supply_linear:
        SelectSupplyActivity.startForResult(this, REQUEST_SUPPLY);
        break;
      default:
        break;
    }
  }

  /**
   * Flips the agreement flag and swaps the check image to match. confirmPublish refuses to publish
   * while the flag is false.
   */
  private void choiceUserService() {
    this.checkUserService = !checkUserService;
    imgUserService.setImageResource(checkUserService ? R.drawable.oval_check : R.drawable.oval_uncheck);
  }

  @Override
  public void showUploadDialog() {
    // Only one upload dialog is kept; any earlier one is dismissed before being replaced.
    if (uploadDialog != null) {
      uploadDialog.dismiss();
    }
    uploadDialog = new VideoUploadDialog(this);
    uploadDialog.setDialogListener(new VideoUploadDialog.DialogListener() {
      @Override
      public void onCancelClick() {
        // Cancelling goes straight to VodUtil rather than through the presenter.
        VodUtil.get().cancelUpload();
      }

      @Override
      public void diyDismiss() {

      }
    });

    uploadDialog.setVideoUri(videoUri);
    uploadDialog.setDuration(duration);
    new XPopup.Builder(this)
        .setPopupCallback(new XPopupCallback() {
          @Override
          public void onShow() {

          }

          @Override
          public void onDismiss() {

          }

          @Override
          public boolean onBackPressed() {
            // Returning true consumes the back key, so the dialog cannot be closed that way while
            // uploading.
            return true;
          }

          @Override
          public void onCreated() {

          }
        })
        .asCustom(uploadDialog)
        .show();
  }

  @Override
  public void uploadVideoSuccess(VideoInfo videoInfo) {
    // Stored before the cover upload so that publishHttp can attach the video id and URL
    // afterwards.
    mVideoInfo = videoInfo;
    if (uploadDialog != null) {
      uploadDialog.dismiss();
    }
    // Closing the progress dialog first keeps it from covering the loading state that uploadCover
    // shows.
    uploadCover();
  }

  private void publishHttp() {
    final String dynamicContent = etContent.getText().toString().trim();

    PublishSeedCircleDto publishSeedCircleDto = new PublishSeedCircleDto();

    final SeedCircleDto seedCircleDto = new SeedCircleDto();
    seedCircleDto.setCompanyId(UserUtil.getCompanyId());
    seedCircleDto.setMemberId(UserInfo.get().getWyId());
    seedCircleDto.setDynamicContent(dynamicContent);
    seedCircleDto.setDynamicStatus(1);
    // A video post is sent as type 7 with the topic as its subtype. An image post uses the topic
    // index directly as its type and carries the image URLs.
    if (isVideo) {
      seedCircleDto.setDynamicType(7);// 动态类型  7 视频
      seedCircleDto.setSubDynamicType(currentType);
    } else {
      seedCircleDto.setDynamicType(currentType);
      publishSeedCircleDto.setImgList(imgList);
    }
    // Location fields stay null unless the location picker returned a result.
    seedCircleDto.setMapLocaltion(LocateUtil.get().connectLonglat(longitude, latitude));
    seedCircleDto.setMapAddress(address);
    if (mVideoInfo != null) {
      seedCircleDto.setVideoCoverUrl(coverPath);
      seedCircleDto.setVideoId(mVideoInfo.getVideoId());
      seedCircleDto.setVideoSource(mVideoInfo.getUrlPath());
    }
    seedCircleDto.setAppName(Constants.SYSTEM_MARK);
    seedCircleDto.setSeedlingId(seedId);
    seedCircleDto.setBreedName(breedName);

    publishSeedCircleDto.setDto(seedCircleDto);

    mPresenter.publish(publishSeedCircleDto);
  }

  @Override
  public void uploadProgress(float current, float max) {
    if (uploadDialog != null) {
      // Only the current value is passed on; the dialog tracks the total itself.
      uploadDialog.onProgress(current);
    }
  }

  @Override
  public void uploadVideoFail(String msg) {
    if (uploadDialog != null) {
      uploadDialog.dismiss();
    }
    ToastUtils.show(msg);
  }

  @Override
  public void publishSuccess() {
    ToastUtils.showCustomSuccess("发表动态成功");
    // The post closes after a delay so the success toast can be seen. The subscription is bound to
    // the lifecycle, so leaving the screen earlier disposes it.
    RxUtil.getInstance().getDelayObservable()
        .compose(RxScheduler.<Long>Obs_io_main())
        .as(this.bindAutoDispose()).subscribe(new SuccessObserver<Long>() {
      @Override
      public void onSuccess(Long aLong) {
        finish();
      }
    });
  }

  @Override
  public void getCircleTypeSuccess(String type) {
    // Expects a comma-separated list of topic labels. Three fixed labels are hidden from the
    // picker.
    final String[] types = type.split(",");
    final List<String> tempList = new ArrayList<>();
    for (int i = 0; i < types.length; i++) {
      if (!types[i].equals("推荐") && !types[i].equals("关注") && !types[i].equals("视频")) {
        tempList.add(types[i]);
      }
    }
    if (tempList.size() > 0) {
      final String[] filtertypes = new String[tempList.size()];
      for (int i = 0; i < tempList.size(); i++) {
        filtertypes[i] = tempList.get(i);
      }

      DialogUtil.showBottomDialog(this, filtertypes, new DialogUtil.BottomCallback() {
        @Override
        public void onClickItem(int position) {
          // Maps the filtered choice back to its index in the full list. For example, if the first
          // three entries are the hidden labels and the fourth is kept, picking filtered position
          // 0 stores 3. With duplicate labels the first match wins.
          int temp = 0;
          for (int i = 0; i < types.length; i++) {
            if (filtertypes[position].equals(types[i])) {
              temp = i;
              break;
            }
          }
          tv_dyType.setText(tempList.get(position));
          currentType = temp;
        }
      }, "请选择动态类型");
    } else {
      // If every label was filtered out, the full list is shown and the picked position is stored
      // as-is.
      DialogUtil.showBottomDialog(this, types, new DialogUtil.BottomCallback() {
        @Override
        public void onClickItem(int position) {
          tv_dyType.setText(types[position]);
          currentType = position;
        }
      }, "请选择动态类型");
    }
  }
}
