/*
 * Decodes camera preview frames (NV21) as QR codes on a worker thread and reports each outcome to
 * a DecodeImageCallback on the main thread.
 */
package com.taltemex.freecam.velravik.addDevice.qrcode.decode;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class QrCodeDecoder {
    /**
     * decodeFail type: the frame holds no readable QR code.
     */
    public static final int FAIL_NOT_FOUND = 1;

    private final HandlerThread thread = new HandlerThread("qr-decode");
    private final Handler worker;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final QRCodeReader reader = new QRCodeReader();
    private final DecodeImageCallback callback;

    public QrCodeDecoder(DecodeImageCallback callback) {
        this.callback = callback;
        thread.start();
        worker = new Handler(thread.getLooper());
    }

    /**
     * Decodes the luminance plane of one frame; the whole frame is searched, since a QR code is
     * found in any rotation.
     */
    public void decode(final byte[] nv21, final int width, final int height) {
        worker.post(new Runnable() {
            @Override
            public void run() {
                try {
                    final Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(
                            new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false))));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.decodeSucceed(result);
                        }
                    });
                } catch (final ReaderException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.decodeFail(FAIL_NOT_FOUND, String.valueOf(e));
                        }
                    });
                }
            }
        });
    }

    public void quit() {
        thread.quit();
    }
}
