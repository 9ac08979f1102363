/*
 * Downloads the start of a cloud recording file and decodes its fixed header into a
 * CloudIndexEntity. getIndexOfCloudInfo builds a download helper for the file name, using this
 * object's random UUID and file storage, attaches a data listener and an error listener, and then
 * starts the download. The callback must be set beforehand to receive either the parsed entity or
 * the failure.
 */
package com.velravik.sdk.cloud.player;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.download.CloudRecordDownloadHelper;
import com.velravik.sdk.cloud.entity.CloudIndexEntity;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;

import java.util.Arrays;
import java.util.UUID;

/**
 * 文件索引助手
 */
public class CloudRecordIndexHelper {
    private OnCloudRecordIndexCallback onCloudRecordIndexCallback;
    /**
     * Random for each helper instance and passed to the download helper as its session ID.
     */
    private volatile String uuid = UUID.randomUUID().toString();
    private CloudRecordStorageType cloudType = CloudRecordStorageType.FILE_STORAGE; //默认是文件存储
    private CloudRecordDownloadHelper mDownloadHelper;


    public void getIndexOfCloudInfo(String host, String bucket, String fileName) {
        mDownloadHelper = new CloudRecordDownloadHelper(Velravik.get().getBuilder().getContext(), "",
                0L, uuid,
                true, cloudType,
                0, fileName, false);
        mDownloadHelper.setOnDownloadDatasListener(new CloudRecordDownloadHelper.OnDownloadDatasListener() {
            @Override
            public void onDownloadDatasCallback(String uuid, String fileName, int videoCodec, int audioCodec, byte[] datas, int size, boolean endOfFile, boolean endOfWrite) {
                CloudIndexEntity entity = new CloudIndexEntity();
                // Header layout read here: byte 0 is the version, bytes 1 and 2 are the audio and
                // video codec, byte 4 is the level, and bytes 12 to 15 are the duration. The chunk
                // needs at least five bytes for these indexes.
                entity.setFile_version(datas[0]);
                entity.setAudio_codec(DataCode.getDataCode(datas[1]));
                entity.setVideo_codec(DataCode.getDataCode(datas[2]));

                entity.setFile_level(datas[4]);
                // copyOfRange pads with zeros past the end of the chunk, so a chunk of 12 to 15
                // bytes still yields a duration from the bytes it has.
                byte[] dst = Arrays.copyOfRange(datas, 12, 16); //包括begin但不包括end
                int duration = byteArrayToInt(dst);
                entity.setDuration(duration);

                // Detaching the listener here means only the first delivered chunk is parsed, so
                // the success callback fires at most once per download.
                mDownloadHelper.setOnDownloadDatasListener(null);
                if (onCloudRecordIndexCallback != null) {
                    onCloudRecordIndexCallback.onCloudIndex(entity);
                }
            }
        });

        mDownloadHelper.setOnDownloadErrorCallback(new CloudRecordDownloadHelper.OnDownloadErrorCallback() {
            @Override
            public void onDownloadError(Exception e) {
                // Download errors surface only as onCloudIndexFailure; the exception itself is not
                // passed on.
                if (onCloudRecordIndexCallback != null) {
                    onCloudRecordIndexCallback.onCloudIndexFailure();
                }
            }

            @Override
            public void onDownFileNull() {
                //此文件为空
            }
        });

        mDownloadHelper.startDownload();

    }

    /**
     * Reads four bytes as a little-endian int, so {0x10, 0x27, 0x00, 0x00} gives 0x2710 = 10000.
     * Masking with 0xFF stops each byte from sign-extending, and a top byte of 0x80 or more makes
     * the result negative.
     */
    private static int byteArrayToInt(byte[] b) {
        return b[0] & 0xFF |
                (b[1] & 0xFF) << 8 |
                (b[2] & 0xFF) << 16 |
                (b[3] & 0xFF) << 24;
    }


    public interface OnCloudRecordIndexCallback {
        void onCloudIndex(CloudIndexEntity cloudIndexEntity);

        void onCloudIndexFailure();
    }

    public void setOnCloudRecordIndexCallback(OnCloudRecordIndexCallback onCloudRecordIndexCallback) {
        this.onCloudRecordIndexCallback = onCloudRecordIndexCallback;
    }
}
