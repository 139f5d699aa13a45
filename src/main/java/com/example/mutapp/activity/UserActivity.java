/*
 * Shows the logged-in user's profile and lets the user replace the avatar. Tapping the avatar row
 * opens ChangeAvatarPopup, and its onClickAt turns on compression. It then asks the TakePhoto
 * instance for a square crop from the gallery or the camera, written to one fixed file. TakePhoto
 * reports back through takeSuccess, which hands the compressed file to modifyImage for a multipart
 * upload; on success the image view and the stored avatar address are updated and both local files
 * are deleted. onCreate, onSaveInstanceState, onActivityResult and permission results are all
 * forwarded to the same lazily built TakePhoto instance, and picUri and cropOptions must be set in
 * initTakePhoto before any pick.
 */
package com.example.mutapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mutapp.R;
import com.example.mutapp.util.ImageUtil;
import com.example.mutapp.util.UserInfo;
import com.example.mutapp.view.ChangeAvatarPopup;
import com.example.mutapp.view.CircleTextImageView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own popup listener, photo result listener and permission callback, so every
 * TakePhoto event comes back to this activity.
 */
public class UserActivity extends BaseActivity implements ChangeAvatarPopup.OnItemClickListener,
        TakePhoto.TakeResultListener, InvokeListener{
    @BindView(R.id.iv_person_avatar)
    CircleTextImageView ivAvatar;

    @BindView(R.id.tv_person_name)
    TextView tvName;

    @BindView(R.id.tv_person_account)
    TextView tvAccount;

    @BindView(R.id.tv_person_expired)
    TextView tvExpired;

    private ChangeAvatarPopup changeAvatarPopup;
    /**
     * originalPic is the fixed crop output shared by gallery and camera; compressPic is set per
     * result in takeSuccess and read later on the UI thread once the upload returns.
     */
    private File originalPic, compressPic;
    private TakePhoto takePhoto;
    private Uri picUri;
    private CropOptions cropOptions;
    /**
     * Holds a call that is waiting on a permission answer so onRequestPermissionsResult can resume
     * it; stays null until invoke sees WAIT.
     */
    private InvokeParam invokeParam;

    @Override
    protected int bindLayout() {
        return R.layout.activity_user;
    }

    @Override
    protected void initData() {
        changeAvatarPopup = new ChangeAvatarPopup(this,this);
        // Must run before any popup click, because onClickAt and the pick methods use takePhoto,
        // picUri and cropOptions set here.
        initTakePhoto();
    }


    private void initTakePhoto(){
        // mkdir creates only this last directory level under the external storage root.
        File file = new File(Environment.getExternalStorageDirectory()+"/Mutong/");
        if (!file.exists()) file.mkdir();

        originalPic = new File(Environment.getExternalStorageDirectory()+"/Mutong/avatar.png");
        if (Build.VERSION.SDK_INT < 24) {
            picUri = Uri.fromFile(originalPic);
        } else {
            picUri = FileProvider.getUriForFile(this,"com.example.mutapp.fileprovider",originalPic);
        }

        // Returns the instance already built in onCreate rather than a new one, so any state
        // restored there is kept.
        takePhoto = getTakePhoto();
        // The 1:1 aspect gives a square avatar; setWithOwnCrop(true) asks the library to crop with
        // its own screen.
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
    }

    private void initCompress(){
        // Caps the result at 50 * 1024 = 51200 for size and 800 for the pixel limit; it runs
        // before every pick so takeSuccess has a compress path to read.
        CompressConfig compressConfig = new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create();
        takePhoto.onEnableCompress(compressConfig,true);
    }

    @Override
    protected void initWidgets() {
        clearWindowBackground();
        setTitleBarText("个人资料");

        tvAccount.setText(UserInfo.account());
        tvExpired.setText(UserInfo.expired());
    }


    @OnClick({R.id.ll_person_avatar,R.id.ll_person_name})
    public  void onClick(View view){
        switch (view.getId()){
            case R.id.ll_person_avatar:
                changeAvatarPopup.show();
                break;
            case R.id.ll_person_name:
                startActivity(ModifyNameActivity.class);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Null when a recreated activity finished before initData ran.
        if (changeAvatarPopup != null) changeAvatarPopup.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClickAt(int index) {
        // Index 0 is the gallery; every other index, not only 1, goes to the camera.
        initCompress();
        if (index == 0){
            pickFromGallery();
        }else {
            pickFromCamera();
        }
    }


    /**
     * 从相册获取图片
     */
    private void pickFromGallery(){
        takePhoto.onPickFromGalleryWithCrop(picUri,cropOptions);
    }

    /**
     * 从相机获取图片
     */
    private void pickFromCamera(){
        takePhoto.onPickFromCaptureWithCrop(picUri,cropOptions);
    }

    /**
     * Uploads compressPic with the user id and applies the reply on the UI thread; the loading
     * dialog shown here is dismissed in both callbacks.
     */
    private void modifyImage(){
        showLoadingDialog();
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder().build();
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"),compressPic);

        // The server gets two parts: uid as a text field and headsmall as the file, named after
        // compressPic.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid",UserInfo.uid())
                .addFormDataPart("headsmall",compressPic.getName(),fileBody)
                .build();

        Request request = new Request.Builder()
                .url("http://www.appserver.example/index.php/Appapi/User/edit_info")
                .post(body)
                .build();

        Call call = mOkHttpClient.newCall(request);

        // OkHttp calls back on its own thread, so no view is touched directly inside onResponse or
        // onFailure.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the main thread, and passed to the UI runnable
                // through final locals because a response body can be read only once.
                final String body = response.body().string();
                System.out.println(body);
                // isSuccessful is true only for status 200 to 299; a 500 reply goes to the failure
                // toast even if its body is JSON.
                final boolean ok = response.isSuccessful();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        if (ok){
                            try {
                                // The new avatar is shown from the local file first; if the JSON
                                // parse below throws, the view keeps it while UserInfo and both
                                // files stay as they were.
                                Bitmap bitmap = BitmapFactory.decodeFile(compressPic.getAbsolutePath());
                                ivAvatar.setImageBitmap(bitmap);

                                JSONObject jsonObject = new JSONObject(body);
                                JSONObject data = jsonObject.getJSONObject("data");
                                String uri = data.getString("headsmall");

                                // headsmall in the reply is joined onto the server base address
                                // before storing, so a path such as /up/a.png becomes a full
                                // address.
                                UserInfo.avatar("http://www.appserver.example"+uri);

                                // Both local copies are deleted only after a successful parse, so
                                // the next pick starts without old files.
                                if (originalPic.exists()) originalPic.delete();
                                if (compressPic.exists()) compressPic.delete();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else {
                            showToast("更改头像失败");
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, time-outs and cancellations land here and show the same toast as
                // a non-2xx status.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        showToast("更改头像失败");
                    }
                });
            }
        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Creating TakePhoto here, before super.onCreate, means the getTakePhoto call in
        // initTakePhoto finds this same instance with its saved state restored.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto save its own state so a pick in progress can continue if the activity is
        // recreated while the camera or gallery is open.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera, gallery and crop results must reach TakePhoto, which then calls takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Re-reads UserInfo on every resume, so an avatar or name changed while another screen was on
     * top shows on return.
     */
    @Override
    protected void onResume() {
        // 加载头像
        if (UserInfo.isLogin() && !UserInfo.avatar().isEmpty())
            ImageUtil.bind(ivAvatar,UserInfo.avatar());

        // A logged-out user sees a fixed prompt in place of a name.
        tvName.setText(UserInfo.isLogin() ? UserInfo.name():"登录/注册");

        super.onResume();
    }



    @Override
    public void takeSuccess(TResult tResult) {
        // The compress path is filled because initCompress ran before the pick; the file is kept
        // in a field for the UI runnable in modifyImage.
        compressPic = new File(tResult.getImage().getCompressPath());
        modifyImage();
    }

    @Override
    public void takeFail(TResult tResult, String msg) {
        Logger.e(msg);
    }

    @Override
    public void takeCancel() {

    }


    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means the runtime permission dialog is showing; the call is parked in invokeParam
        // and replayed once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Uses the invokeParam parked by invoke to continue or drop the pick after the user
        // answers.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }


    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Built once and wrapped by TakePhotoInvocationHandler, which sends each TakePhoto
            // call through invoke for a permission check first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

}
