/*
 * Shows the signed-in user's profile (avatar, nickname, sex, user id, Taobao id) and saves edits
 * through an AccountService found by ARouter. A new avatar comes from the camera, after the CAMERA
 * permission is granted, or from the gallery. Either result goes to the system crop activity,
 * which writes into the temp file phoneHead through phoneHeadUri. The crop result is decoded,
 * scaled, shown and written back to that file, which sets isChoosePic. Saving uploads that file to
 * Qiniu when a picture was chosen and otherwise saves the nickname and head URL directly. Replies
 * arrive as EventBus LoginEvents on the main thread.
 */
package com.obraren.vipgift.main.setting;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.utils.DiskCacheUtils;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.base.view.SelectDialog;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.activity.BaseTitleBarActivity;
import com.obraren.vipgift.business.activity.TitleBarOptions;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.FileUriUtils;
import com.obraren.vipgift.business.utils.PersonalUtils;
import com.obraren.vipgift.business.view.PicModeSelectView;
import com.obraren.vipgift.business.view.RoundImageView;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.qiniu.android.storage.UploadManager;
import com.obraren.vipgift.main.mall.TaobaoAuthHelper;
import com.obraren.vipgift.main.setting.dialog.SaveDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import unnamed.AccountService;
import unnamed.LoginEvent;

@Route(path = "/main/setting/PersonalProfileActivity")
@RuntimePermissions
public class PersonalProfileActivity extends BaseTitleBarActivity {


    /**
     * Temp JPEG inside the disk cache's crop_image_temp directory, shared by the camera output,
     * the crop output and the re-encoded avatar; onDestroy deletes it. It is null when no cache
     * directory is available.
     */
    private File phoneHead;
    /**
     * Content URI for phoneHead, passed as EXTRA_OUTPUT to both the camera and crop intents so
     * that both write into the same file.
     */
    private Uri phoneHeadUri;
    public static final String TMP_IMAGE_PHONE = "tmp_user_header_phone.jpeg";
    /**
     * Request codes for startActivityForResult, matched in onActivityResult, so each must differ
     * from the others.
     */
    public static final int SELECT_A_PICTURE = 20;
    public static final int CROP_A_PICTURE = 30;
    public static final int TAKE_PHOTO = 40;

    private RoundImageView mUserPhoto;
    private RelativeLayout mUserPhotoLayout;

    EditText mEditNickName;
    private RelativeLayout mNicknameLayout;
    private RelativeLayout mSexLayout;
    private TextView mUserIdTv;
    private PicModeSelectView mPicModeSelectView;

    private RelativeLayout mTaobaoIdLayout;
    private TextView mTaobaoIdTv;
    private SuperCommonActionbar mTitleBar;

    private ViewGroup idCardLayout;
    private TextView tvIdCard;

    /**
     * Profile loaded in initData. When it is null the fields stay empty and checkChangeNoSave
     * always reports no change.
     */
    private UserInfoBean mUserInfo;
    /**
     * Head image URL sent by saveUserInfoForNet. It starts as the stored URL and must be non-empty
     * for a save to go ahead.
     */
    String mHeadPicPath;

    TextView mSexTv;
    SelectDialog mSexDialog;
    /**
     * Option preselected in the sex dialog; initData replaces it with the profile's sex when one
     * is set.
     */
    String mDefaultSex = "女";

    private AccountService mAccountService;

    @Override
    protected int layoutResID() {
        // The layout must provide every view id looked up in initView, title_bar included.
        return R.layout.activity_person_profile;
    }

    @Override
    @Nullable
    protected TitleBarOptions titleBarOptions() {
        // Returns null because this screen styles the SuperCommonActionbar from its own layout in
        // initView.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the cropped or captured image so it does not stay in the cache after the screen
        // closes.
        if (phoneHead != null) {
            phoneHead.delete();
        }
        // Balances the register call in initView; without it, LoginEvents would still reach this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // The file and its URI must exist before any camera or crop intent is built, since both
        // intents read phoneHeadUri.
        phoneHead = getOutputImageFile(TMP_IMAGE_PHONE);  //调用相机拍照时，用于处理相机获取的原始数据
        phoneHeadUri = FileUriUtils.getUriForFile(this, phoneHead);

        // Registered before initData requests the Qiniu token, so a later code 10 event carrying
        // the token reaches handleLoginEvent.
        EventBus.getDefault().register(this);
        mTitleBar = (SuperCommonActionbar) findViewById(R.id.title_bar);
        // The back arrow runs the same unsaved-change check as the system back button in
        // onBackPressed.
        mTitleBar.getBackImage().setOnClickListener(new PersonalProfileActivity$1(this));
        TextStyleUtils.setTextRegular(mTitleBar.getTitleTextView());
        mTitleBar.getTitleTextView().setTextSize(18);
        mTitleBar.setRightText(getResources().getString(R.string.personal_profile_str_keep));
        TextView rightTitle = mTitleBar.getRightTextView();
        rightTitle.setTextColor(0xFF1E9FFA);
        rightTitle.setTextSize(16);
        // The title bar's right text acts as the save button.
        mTitleBar.getRightTextLayout().setOnClickListener(new PersonalProfileActivity$2(this));

        mSexTv = findViewById(R.id.sex_tv);
        mUserPhoto = (RoundImageView) findViewById(R.id.user_photo);
        mUserPhotoLayout = (RelativeLayout) findViewById(R.id.user_photo_layout);

        mEditNickName = (EditText) findViewById(R.id.edit_nick_name);
        mEditNickName.setOnTouchListener(new NickNameTouchListener(this));
        mNicknameLayout = (RelativeLayout) findViewById(R.id.nickname_layout);
        mSexLayout = (RelativeLayout) findViewById(R.id.sex_layout);
        mUserIdTv = (TextView) findViewById(R.id.edit_userid);

        mPicModeSelectView = (PicModeSelectView) findViewById(R.id.pic_mode_select_view);


        mTaobaoIdLayout = (RelativeLayout) findViewById(R.id.taobao_layout);
        mTaobaoIdTv = (TextView) findViewById(R.id.edit_taobaoid);
        idCardLayout = findViewById(R.id.id_card_layout);
        tvIdCard = findViewById(R.id.tv_id_card);

        mPicModeSelectView.setClickCallback(new TakePhotoCallback(this), new GalleryCallback(this));

        mSexLayout.setOnClickListener(new PersonalProfileActivity$6(this));

        mUserPhotoLayout.setOnClickListener(new PersonalProfileActivity$7(this));

        initData();
    }

    private void initData() {
        // The cast assumes this route supplies an AccountService, and every later load and save
        // call goes through it.
        mAccountService = (AccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();
        mUserInfo = mAccountService.getUserInfo(this);
        // This only starts the token request. qiNiuToken stays empty until a code 10 LoginEvent
        // sets it, and uploadQiNiu refuses to upload until then.
        mAccountService.getQiNiuToken();
        if (mUserInfo != null) {
            mHeadPicPath = mUserInfo.getHeadImgUrl();
            mEditNickName.setText(mUserInfo.getNickName());
            if (!TextUtils.isEmpty(mUserInfo.getHeadImgUrl())) {
                Glide.with(this).load(mUserInfo.getHeadImgUrl()).into(mUserPhoto);
            }
            // Sex 1 maps to the first label and any other non-null value to the second; for
            // example, 2 shows "女". mDefaultSex mirrors the shown label so the dialog opens on the
            // current choice.
            if (mUserInfo.getSex() != null) {
                mSexTv.setText(mUserInfo.getSex() == 1 ? "男" : "女");
                mDefaultSex = mUserInfo.getSex() == 1 ? "男" : "女";
            }
            // A null id shows an empty field instead of the text "null".
            mUserIdTv.setText(mUserInfo.getId() == null ? "" : String.valueOf(mUserInfo.getId()));
        }
        // The Taobao row is shown, with the session's userid, only when TaobaoAuthHelper reports
        // this login as authorized; otherwise it is hidden.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        //已授权
        if (TaobaoAuthHelper.isTaobaoAutho(alibcLogin)) {
            //如果已经授权,显示当前授权用户id
            mTaobaoIdTv.setText(alibcLogin.getSession().userid);
            mTaobaoIdLayout.setVisibility(View.VISIBLE);
        } else { //未授权
            mTaobaoIdLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isBreakThisActivity = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stays true from onPause until the next onResume.
        isBreakThisActivity = true;
    }

    final void choosePhoto() {
        mPicModeSelectView.show(true);
    }

    final void gotoTakePhoto() {
        // The generated dispatcher calls takePhone once CAMERA is granted; otherwise it calls
        // onCameraDenied or onNeverAskAgain.
        PersonalProfileActivityPermissionsDispatcher.takePhoneWithPermissionCheck(PersonalProfileActivity.this);
    }

    final void gotoGallery() {
        // The picked image's URI comes back in data under SELECT_A_PICTURE.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setType("image/*");
        startActivityForResult(intent, SELECT_A_PICTURE);
    }

    /**
     * 处理拍照获取的图片
     */
    private void cropImageForTakePhone() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The camera's output file is the crop source, and the crop writes back into that same
        // phoneHead.
        FileUriUtils.setIntentDataAndType(this, intent, "image/*",
                phoneHead, true);
        cropImage(intent);
    }

    /**
     * 处理 图库 获取的图片
     */
    private void cropImageUriForGallery(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The gallery URI is the source, while the crop output still goes to phoneHeadUri.
        FileUriUtils.setIntentDataAndType(intent, "image/*", uri, true);
        cropImage(intent);
    }

    public void cropImage(Intent intent) {
        // Asks for a square 640x640 JPEG written to phoneHeadUri instead of being returned in the
        // intent (return-data false). The ClipData carries the output URI so the read and write
        // grant flags also apply to it, letting the crop app write the file.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 640);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra(MediaStore.EXTRA_OUTPUT, phoneHeadUri);
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, phoneHeadUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        startActivityForResult(intent, CROP_A_PICTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the dispatcher finish a pending takePhone, or report the denial, after
        // the system dialog closes.
        PersonalProfileActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the shown avatar and isChoosePic as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO:
                    // The camera already wrote into phoneHead through EXTRA_OUTPUT, so data is not
                    // read here.
                    cropImageForTakePhone();
                    break;
                case SELECT_A_PICTURE:
                    cropImageUriForGallery(data.getData());
                    break;
                case CROP_A_PICTURE:
                    try {
                        // Reads the crop output, shrinks it to an 85dp square, shows it and
                        // rewrites phoneHead with it. Any failure, such as a missing or
                        // undecodable file, is only printed and the avatar stays as it was.
                        Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(phoneHeadUri));
                        bitmap = zoomImage(bitmap, ScreenUtils2.dip2px(85), ScreenUtils2.dip2px(85));
                        mUserPhoto.setImageBitmap(bitmap);
                        saveImage(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uploads srcPath to Qiniu under the key user_head_<user id>_<14-digit yyyyMMddHHmmss time>,
     * for example user_head_123_ followed by the timestamp. Completion is passed to a
     * HeadUploadHandler built with this activity.
     */
    private void uploadQiNiu(String srcPath) {
        try {
            // The token stays empty when the token request failed (code 11), so the user is asked
            // to choose the avatar again instead of attempting an upload.
            if (TextUtils.isEmpty(qiNiuToken)) {
                ToastUtils.showSingleToast(PersonalProfileActivity.this, "头像上传出错，请重新选择头像");
                return;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String key = "user_head_" + mUserInfo.getId() + "_" + format.format(new Date());
            UploadManager qiniuUploader = new UploadManager();
            qiniuUploader.put(srcPath, key, qiNiuToken, new HeadUploadHandler(this), null);
        } catch (Exception e) {
            Log.e("cpt", "七牛出错啦");
            e.printStackTrace();
        }
    }

    final void saveUserInfoForNet() {
        // Both the head URL and the nickname must be non-empty, or only a toast appears and
        // nothing is sent.
        if (TextUtils.isEmpty(mHeadPicPath)) {
            ToastUtils.showSingleToast(PersonalProfileActivity.this, "请重新选择头像");
            return;
        }
        if (TextUtils.isEmpty(mEditNickName.getText().toString())) {
            ToastUtils.showSingleToast(PersonalProfileActivity.this, "昵称不能为空");
            return;
        }
        // The sex sent comes from PersonalUtils.getPersonal: PERSONAL_MALE passes through, and any
        // other value is sent as PERSONAL_FEMALE.
        mAccountService.saveUserInfoFromNet(mHeadPicPath, mEditNickName.getText().toString(), PersonalUtils.getPersonal(PersonalProfileActivity.this) == PersonalUtils.PERSONAL_MALE ? PersonalUtils.PERSONAL_MALE : PersonalUtils.PERSONAL_FEMALE);
    }

    private File getOutputImageFile(String fileName) {
        // Builds <cache dir>/crop_image_temp/<fileName>, creating the directories and an empty
        // file when missing. Creation errors are only printed and the File is still returned; null
        // is returned only when there is no cache directory.
        String diskCacheDir = DiskCacheUtils.getDiskCacheDir(this);
        if (diskCacheDir == null) {
            return null;
        }
        File outputImage = new File(diskCacheDir, "crop_image_temp");
        File imageFile = new File(outputImage.getPath() + File.separator + fileName);
        if (!imageFile.exists()) {
            try {
                File parent = imageFile.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                imageFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return imageFile;
    }

    private void saveImage(Bitmap bitmap) {
        if (phoneHead == null) {
            Log.e("cpt", "临时图片File为null");
            return;
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(phoneHead);
            // Overwrites the crop output with the scaled bitmap at JPEG quality 100, so the file
            // uploaded later is the scaled one. isChoosePic is set only if compress returns
            // without throwing.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            isChoosePic = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("cpt", "");
            ToastUtils.showSingleToast(PersonalProfileActivity.this, "上传图片出错");
        } finally {
            if (outputStream != null) {
                try {
                    // Flushing and closing in finally releases the stream even after a failed
                    // compress.
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }


    /**
     * 把图片转化为需要的大小
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        // Returns the input unchanged only when both sides are below the target. Otherwise each
        // axis is scaled on its own, so the aspect can change: 200x300 with a 255x255 target has
        // height 300 ≥ 255, giving scales 1.275 and 0.85 and a 255x255 result.
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        if (width < newWidth && height < newHeight) {
            return bgimage;
        }
        // 创建操作图片用的Matrix对象
        Matrix matrix = new Matrix();
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
        return bitmap;
    }


    /**
     * Empty until a code 10 LoginEvent delivers the token.
     */
    private String qiNiuToken = "";
    /**
     * Set by saveImage once a new avatar has been written. It makes save() upload first and makes
     * checkChangeNoSave report a change.
     */
    private boolean isChoosePic = false;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(LoginEvent event) {
        // isDestroy comes from the base class; events arriving after destruction are dropped.
        if (event == null || isDestroy) {
            return;
        }
        // Code 8 shows the success toast and closes the screen; 9 shows the failure toast and
        // stays open; 10 stores the Qiniu token; 11 only logs; other codes are ignored.
        switch (event.getWhat()) {
            case 8:
                ToastUtils.showSingleToast(PersonalProfileActivity.this, "保存成功");
                finish();
                break;
            case 9:
                ToastUtils.showSingleToast(PersonalProfileActivity.this, "保存失败,请重新操作");
                break;
            case 10:
                qiNiuToken = (String) event.getData();
                break;
            case 11:
                Log.e("cpt", "获取七牛Token失败");
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // A true result means the save dialog is already showing, so the back press is consumed.
        if (checkChangeNoSave()) {
        } else {
            super.onBackPressed();
        }
    }

    boolean isBreakThisActivity = false;
    boolean mIsFirstTouchEditName = true;

    /**
     * 检查修改是否保存
     *
     * @return true:修改了没保存
     */
    final boolean checkChangeNoSave() {
        // Returning true also opens the save dialog, so callers only need to skip closing. A
        // chosen avatar is checked first. The nickname must match the stored one exactly, so an
        // added trailing space counts as a change. A null profile always returns false.
        if (mUserInfo != null) {
            if (isChoosePic) {
                showTipDialog();
                return true;
            }
            String nickName = mEditNickName.getText().toString();
            if (nickName != null && !nickName.equals(mUserInfo.getNickName())) {
                showTipDialog();
                return true;
            }
        }
        return false;
    }

    final void save() {
        if (isChoosePic) {
            // With a new avatar, the upload comes first and saveUserInfoForNet is not called here.
            // When phoneHead is null, nothing happens.
            if (phoneHead != null)
                uploadQiNiu(phoneHead.getPath());
        } else {
            saveUserInfoForNet();
        }
    }

    /**
     * 修改未保存提示弹窗
     */
    private void showTipDialog() {
        // The dialog receives a SaveTipListener built with this activity.
        new SaveDialog(PersonalProfileActivity.this, new SaveTipListener(this)).show();
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void takePhone() {
        // Runs only through the dispatcher, after CAMERA has been granted.
        Intent intent = new Intent();
        // 指定开启系统相机的Action
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri outputImageUri = phoneHeadUri;
        // 设置系统相机拍摄照片完成后图片文件的存放地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputImageUri);
        // The full photo lands in phoneHead, and the result returns under TAKE_PHOTO.
        startActivityForResult(intent, TAKE_PHOTO);

        // Runs a CameraTimerTask once, one second later, on the new Timer's own background thread
        // rather than the main thread.
        new Timer().schedule(new CameraTimerTask(this), 1000L);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraDenied() {
        // Only a toast is shown, so the user can tap again to be asked again.
        ToastUtils.showSingleToast(this, "必须要授予权限后，才可以拍照噢！");
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onNeverAskAgain() {
        // After a permanent denial, the only path is the app's permission settings, opened through
        // a dialog whose message includes the app name.
        AppContextHolder.startAppPermissionSettingsByDialog(PersonalProfileActivity.this, "在设置-应用-" + AppContextHolder.getApplicationContext().getResources().getString(R.string.app_name) + "-权限中开启相机权限，以正常使用", false);
    }

}
