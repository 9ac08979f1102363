/*
 * Changes the account's profile photo. PersonalCenterActivity opens it for a result (request code
 * 9), with the extra "portraitUrl" once the user info has loaded; that photo is shown at first.
 * A new photo is taken with the phone camera (after the camera-0 and permission checks of the
 * presenter) or picked from the album, saved as the account's portrait file and uploaded through
 * the presenter. On success the screen closes with RESULT_OK; the personal center reloads the
 * user info when it comes back.
 */
package com.taltemex.freecam.velravik.personalcenter.setportrait;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Process;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.databinding.ActivityAvatarBinding;
import com.taltemex.freecam.util.FileUtils;
import com.taltemex.freecam.util.ToastUtil;

import java.io.InputStream;

public class SetPortRaitActivity extends BaseActivity implements SetPortRaitContract.View {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_CAMERA_PERMISSION = 5;
    private ActivityAvatarBinding binding;
    private SetPortRaitContract.Presenter presenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_avatar;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_avatar);
        presenter = new SetPortRaitPresenter(this);
        setBelowSystemBar(binding.rlUserPicTitle);
        String portraitUrl = getIntent().getStringExtra("portraitUrl");
        if (portraitUrl != null) {
            Glide.with(this).load(portraitUrl).asBitmap().into(binding.ivPhoneCamera);
        }
        binding.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnGetCameraPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.checkSelfPermission(mContext, Manifest.permission.CAMERA, Process.myPid(),
                        Process.myUid(), getPackageName()) == SetPortRaitPresenter.PERMISSION_DENIED) {
                    requestPermission(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                } else {
                    takePicture();
                }
            }
        });
        binding.btnOpenPhoneAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                        REQUEST_ALBUM);
            }
        });
    }

    /**
     * Opens the phone camera only when camera 0 can be opened now (it may be held by another
     * app).
     */
    private void takePicture() {
        if (presenter.checkCameraCanUse()) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else {
            ToastUtil.showToast(mContext, R.string.scr_camera_unavailable);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (presenter.checkSelfPermission(mContext, Manifest.permission.CAMERA, Process.myPid(),
                    Process.myUid(), getPackageName()) == SetPortRaitPresenter.PERMISSION_GRANTED) {
                takePicture();
            } else {
                ToastUtil.showToast(mContext, R.string.scr_camera_permission_refused);
            }
        }
    }

    /**
     * The camera returns its picture as the "data" bitmap; the album returns the picture's
     * address, decoded here. Either is stored as the account's portrait
     * file, shown, and uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap picture = null;
        if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            picture = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
            picture = decode(data);
        }
        if (picture == null) {
            ToastUtil.showToast(mContext, R.string.scr_picture_unreadable);
            return;
        }
        String path = FileUtils.getAccountNamePortrait(LsvtApplication.get().getUsername());
        FileUtils.savePic(picture, path);
        binding.ivPhoneCamera.setImageBitmap(picture);
        presenter.setPortrait(path);
    }

    private Bitmap decode(Intent data) {
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void notifySetPortraitState(String state) {
        // "SUCCESS" is the presenter's marker; anything else is an error text.
        if (state.equals("SUCCESS")) {
            ToastUtil.showToast(getApplicationContext(), R.string.scr_portrait_success);
            setResult(RESULT_OK);
            finish();
        } else {
            Toast.makeText(getApplicationContext(), state, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setPresenter(SetPortRaitContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMsg(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
