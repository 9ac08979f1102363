/*
 * First step of adding a camera: scan the QR code on the camera. MainUIActivity opens it (when
 * location is on; PermissionActivity opens it once location is turned on). The camera id comes
 * from the scanned code, confirmed in an Mdialog (rescan or add), or is typed in ("add"); both
 * store it as "device_cid" with "jump_flag" "0" in the "air_link_data" preferences, so that the
 * Wi-Fi screen after AirLinkActivity sends the Wi-Fi data and waits for that camera. A camera
 * without a code ("normal" device) stores no id and "jump_flag" "1": AirLinkActivity then goes
 * on to the local network search. No extras and no result.
 */
package com.taltemex.freecam.velravik.addDevice.qrcode;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;

import com.google.zxing.Result;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.databinding.ActivityQrCodeBinding;
import com.taltemex.freecam.datamodel.SPData;
import com.taltemex.freecam.datamodel.SPSaveData;
import com.taltemex.freecam.util.ToastUtil;
import com.taltemex.freecam.velravik.addDevice.airLink.AirLinkActivity;
import com.taltemex.freecam.velravik.addDevice.qrcode.decode.DecodeImageCallback;
import com.taltemex.freecam.velravik.addDevice.qrcode.decode.QrCodeDecoder;

import java.io.IOException;
import java.util.List;

public class QrCodeActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback,
        DecodeImageCallback {
    private static final int REQUEST_CAMERA_PERMISSION = 6;
    private ActivityQrCodeBinding binding;
    private SurfaceHolder holder;
    private boolean hasSurface;
    private Camera camera;
    private boolean flashOn;
    private QrCodeDecoder decoder;
    private Mdialog resultDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qr_code);
        setBelowSystemBar(binding.rlQrCodeTitle);
        // The preview surface is inflated into the stub from this screen's own layout.
        ViewStub stub = binding.qrCodeViewStub.getViewStub();
        stub.setLayoutResource(R.layout.scr_qr_surface);
        holder = ((SurfaceView) stub.inflate()).getHolder();
        holder.addCallback(this);
        decoder = new QrCodeDecoder(this);

        binding.btnQrcodeReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.lFlashlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFlash(!flashOn);
            }
        });
        binding.lAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog();
            }
        });
        binding.rlUseNormalCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goOn("", "1");
            }
        });
        if (!hasCameraPermission()) {
            requestPermission(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (hasCameraPermission()) {
                openCamera();
            } else {
                ToastUtil.showToast(mContext, R.string.scr_camera_permission_refused);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        decoder.quit();
    }

    /**
     * Starts the preview once the surface exists and the permission is granted, whichever comes
     * last, and asks for the first frame.
     */
    private void openCamera() {
        if (camera != null || !hasSurface || !hasCameraPermission()) {
            return;
        }
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.startPreview();
            requestFrame();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            closeCamera();
            ToastUtil.showToast(mContext, R.string.scr_camera_unavailable);
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            flashOn = false;
            binding.ivFlashlight.setSelected(false);
        }
    }

    /**
     * Asks for one frame, unless the scan result is waiting for the user's answer.
     */
    private void requestFrame() {
        if (camera != null && (resultDialog == null || !resultDialog.isShowing())) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    private void setFlash(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            flashOn = on;
            binding.ivFlashlight.setSelected(on);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        decoder.decode(data, size.width, size.height);
    }

    /**
     * Shows the scanned id: rescan goes back to scanning, add goes on with it.
     */
    @Override
    public void decodeSucceed(Result result) {
        final String cid = result.getText().trim();
        resultDialog = new Mdialog(mContext);
        resultDialog.setTitleText(getString(R.string.scr_qr_scanned_id, cid));
        resultDialog.setOnRescanListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
                requestFrame();
            }
        });
        resultDialog.setOnAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
                goOn(cid, "0");
            }
        });
        resultDialog.setCancelable(false);
        resultDialog.show();
    }

    @Override
    public void decodeFail(int type, String reason) {
        requestFrame();
    }

    private void showInputDialog() {
        final EditText input = new EditText(mContext);
        input.setSingleLine();
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.scr_qr_input_title)
                .setView(input)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String cid = input.getText().toString().trim();
                        if (TextUtils.isEmpty(cid)) {
                            ToastUtil.showToast(mContext, R.string.scr_qr_input_empty);
                        } else {
                            goOn(cid, "0");
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Stores the camera id and the way on for the Wi-Fi screens, then opens the Wi-Fi password
     * screen in place of this one.
     */
    private void goOn(String cid, String jumpFlag) {
        getSharedPreferences(SPData.AIR_LINK_DATA, MODE_PRIVATE).edit()
                .putString(SPSaveData.DEVICE_CID, cid)
                .putString(SPSaveData.JUMP_FLAG, jumpFlag)
                .commit();
        AirLinkActivity.startActivity(mContext);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        hasSurface = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        hasSurface = false;
        closeCamera();
    }
}
