/*
 * Builds per-account folder paths under a "Camb" root, and the time-stamped file names saved into
 * them, for recordings, thumbnails, snapshots, cache and portraits. Each directory getter picks
 * either external storage or one of the app's private folders from the storage state, creates the
 * folder if it is missing, and returns it. The path builders call these getters and append a name
 * made of the device name, a two-digit channel and a yyyyMMdd_HHmmss stamp. All members are static
 * and reach the app context through LsvtApplication.
 */
package com.taltemex.freecam.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.velravik.sdk.platform.entity.device.Device;
import com.taltemex.freecam.base.LsvtApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {
    /**
     * Folder names: MainDir is the root under the chosen storage, and the other names are the last
     * segment under Camb/<userName>.
     */
    public static final String MainDir = "Camb";        //root dir name
    public static final String RomDir = "Rom";          //rom dir name
    public static final String VideoDir = "CambVideo";  // videoFileDirName
    public static final String VideoThumbsDir = "CambVideoThumb"; // videoThumbsDir
    public static final String SnapshotDir = "CambSnapshot";  //snapshot buffer
    public static final String CacheDir = "CambCache";
    public static final String PersonPortrait = "CambPortrait"; // 猫眼拍摄头像的路径
    public static String getMainDir() {
        return MainDir;
    }
    /**
     * 录像文件夹: Camb/账号/账号
     */
    public static File getRecordDir(String userName) {
        String path = null;
        // The private files directory is used only when external storage is both not mounted and
        // removable; built-in storage that is not mounted still gets the external path.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                && Environment.isExternalStorageRemovable()) {
            // The account name appears twice, so user "bob" gets .../Camb/bob/bob.
            path = LsvtApplication.mContext.getFilesDir().getAbsolutePath() + File.separator + MainDir + File.separator + userName+File.separator + userName;
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + MainDir + File.separator + userName+File.separator + userName;
        }
        File file = new File(path);
        // mkdirs also creates missing parents; its boolean result is ignored, so the File is
        // returned whether or not creation succeeded.
        if (!file.exists() || !file.isDirectory())
            file.mkdirs();
        return file;
    }
    /**
     * 录像缩略图文件夹: Camb/账号/CambVideoThumb
     */
    public static File getRecordThumbsDir(String userName) {
        String path = null;
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                && Environment.isExternalStorageRemovable()) {
            // Same storage choice as getRecordDir; only the last segment differs.
            path = LsvtApplication.mContext.getFilesDir().getAbsolutePath() + File.separator + MainDir + File.separator + userName+File.separator + VideoThumbsDir;
        } else {

            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + MainDir + File.separator + userName+File.separator + VideoThumbsDir;
        }
        File file = new File(path);
        if (!file.exists() || !file.isDirectory())
            file.mkdirs();
        return file;
    }
    /**
     * snapshot
     */
    public static File getSnapshotDir(String userName) {
        String path = null;
        // Unlike the record getters, any state other than mounted falls back to the private files
        // directory, whether or not the storage is removable.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            path =  Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + MainDir + File.separator + userName+File.separator + SnapshotDir;
        } else {
            path = LsvtApplication.mContext.getFilesDir().getAbsolutePath() + File.separator + MainDir + File.separator + userName+File.separator + SnapshotDir;
        }
        File file = new File(path);
        if (!file.exists() || !file.isDirectory()) file.mkdirs();
        return file;
    }
    /**
     * cache
     */
    public static File getCacheDir(String userName) {
        String path = null;
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            path =  Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + MainDir + File.separator + userName+File.separator + CacheDir;
        } else {
            // The fallback here is the app cache directory, which Android may clear, rather than
            // the files directory.
            path =  LsvtApplication.mContext.getCacheDir().getAbsolutePath() + File.separator + MainDir + File.separator + userName+File.separator + CacheDir;
        }

        File file = new File(path);
        if (!file.exists() || !file.isDirectory()) file.mkdirs();
        return file;
    }
    /**
     * 存放猫眼拍摄头像的文件夹
     */
    public static File getPersonPortrait(String userName){
         // Always resolves under external storage, with no mounted check.
         String fullName = Environment.getExternalStorageDirectory().getPath() + File.separator + MainDir + File.separator + userName + File.separator + PersonPortrait;
        File file = new File(fullName);
        if (!file.exists() || !file.isDirectory()) file.mkdirs();
        return file;
    }
    /**
     * 获取指针对与CambPortrait文件是否存在
     * @return true : 存在  false : 不存在
     */
    public static boolean isPortraitDirExist(String userName) {
        // Builds the same path as getPersonPortrait but only checks it and never creates it.
        String fullName = Environment.getExternalStorageDirectory().getPath() + File.separator + MainDir + File.separator + userName + File.separator + PersonPortrait;
        File file = new File(fullName);
        if (!file.exists() || !file.isDirectory()){
            return false;
        }else{
            return true;
        }
    }
    /**
     * 查看猫眼拍摄头像的文件夹是否存在,若存在直接获取,若不存在创建后再传递路径。
     */
    public static String getAccountNamePortrait(String accountName){
        // A null or empty name becomes "", so the portrait folder sits directly under Camb and the
        // file is named ".jpg".
        if(TextUtils.isEmpty(accountName)){
            accountName = "";
        }
            File personPortrait = getPersonPortrait(accountName);
            // For example, account "alice" gives <portrait dir>/alice.jpg.
            String accountPortraitName = accountName + ".jpg";
            StringBuffer buffer = new StringBuffer();
            buffer.append(personPortrait.getAbsolutePath())
                  .append('/')
                  .append(accountPortraitName);
            return buffer.toString();
    }
    /**
     * 存储图片
     * @param pic
     * @param filePath
     */
    public static void savePic(Bitmap pic, String filePath) {
        try {
            FileOutputStream out = new FileOutputStream(filePath);
            // Always writes a JPEG at quality 100, whatever extension filePath has; an IOException
            // is printed and swallowed, so the caller gets no signal.
            pic.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
           e.printStackTrace();
        }
    }
    public static boolean deleteFile(String filePath) {
        return deleteFile(new File(filePath));
    }

    public static boolean deleteFile(File file) {
        // Returns false for a missing file, otherwise the result of delete.
        if (file.exists()) return file.delete();
        return false;
    }
    public static String getSavedScreenShotPath(File dir, Device device, boolean isPlayback, String recordName) {
        // With alias "Door" and channel 3, the live name is Door_ch03_<yyyyMMdd_HHmmss>.png;
        // "%1$02d" pads to two digits, so 12 stays ch12.
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd_HHmmss");

        String deviceName = device.getAlias();
        String channelNum = String.format("ch%1$02d", device.getChannelNum());
        String date = sf.format(new Date());
        String fileName = deviceName + "_" + channelNum + "_" + date;
        String filePath;
        // In playback the file is named after recordName alone, and the device, channel and time
        // stamp are not used.
        if (isPlayback) {
            filePath = dir.getAbsolutePath() + File.separatorChar + recordName + ".png";
        } else {
            filePath = dir.getAbsolutePath() + File.separatorChar + fileName + ".png";
        }
        try {
            File savedFile = new File(filePath);
            // Creates an empty placeholder file; if the file already exists, nothing changes and
            // no error is raised, and on an IOException the path is still returned.
            savedFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The scan intent carries the directory URI, not the new file's.
        LsvtApplication.getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(dir.getAbsolutePath()))));
        return filePath;
    }


    public static String getRecordFilePath(String userName, String deviceName, int channelNum, String suffix) {
        // The path is built in the folder from getRecordThumbsDir; suffix is appended verbatim, so
        // it must carry its dot, e.g. ".mp4" gives Door_ch03_<stamp>.mp4.
        File recordDir = getRecordThumbsDir(userName);
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String channelNumStr = String.format("ch%1$02d", channelNum);
        String date = sf.format(new Date());
        String fileName = deviceName + "_" + channelNumStr + "_" + date + suffix;
        // The broadcast is sent before anything exists at the returned path.
        LsvtApplication.getContext()
                .sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                        Uri.fromFile(new File(recordDir.getAbsolutePath()))));
        return recordDir.getAbsolutePath() + File.separatorChar + fileName;
    }
    //门铃时 录制视频的保存路径
    public static String getRecordFilePathPortraitBell(String userName, String deviceName, int channelNum, String suffix) {
        // Uses the record folder and sends no scan broadcast; "_bell" goes between the stamp and
        // the suffix.
        File recordDir = getRecordDir(userName);
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String channelNumStr = String.format("ch%1$02d", channelNum);
        String date = sf.format(new Date());
        String fileName = deviceName + "_" + channelNumStr + "_" + date + "_bell"+ suffix;
        return recordDir.getAbsolutePath() + File.separatorChar + fileName;
    }
    //鱼眼 录制视频的保存路径
    public static String getRecordFilePathPortraitFisher(String userName, String deviceName, int channelNum, String recordWay, String suffix) {
        File recordDir = getRecordDir(userName);
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String channelNumStr = String.format("ch%1$02d", channelNum);
        String date = sf.format(new Date());
        // For example, recordWay "top" with suffix ".mp4" gives Door_ch03_<stamp>_fish_top.mp4.
        String fileName = deviceName + "_" + channelNumStr + "_" + date + "_fish" + "_" + recordWay+ suffix;
        return recordDir.getAbsolutePath() + File.separatorChar + fileName;
    }


    public static String getRecordFileThumbPath(String userName, String videoPath, String suffix) {
        File recordThumbsDir = getRecordThumbsDir(userName);
        // Every occurrence of suffix in the whole path becomes ".png" and the directory part is
        // left as it is, so the thumb sits beside the video with the same base name; a suffix text
        // appearing earlier in the path would be replaced too.
        return videoPath.replace(recordThumbsDir.getAbsolutePath(),recordThumbsDir.getAbsolutePath()).replace(suffix, ".png");
    }
}
