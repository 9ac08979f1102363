/*
 * Static Android helpers that ask the package manager whether an app with a given package name is
 * installed, build an intent that opens an APK file, and ask the activity manager whether a
 * process with a given name is running. Each install check fetches the full installed-package list
 * and scans it for an exact name match, so every call costs one full list query.
 */
package com.velravik.cloud.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

public class AppCheck {
    /**
     * 判断包名的app是否安装在手机
     * */
    public static boolean isInstalled(Context context, String pack)
    {
        // Null or empty names skip the query and return false; otherwise the first exact
        // packageName match ends the scan.
        boolean isInstalled = false;
        if(!TextUtils.isEmpty(pack)){
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> list = pm.getInstalledPackages(0);

            for(PackageInfo tmp: list)
            {
                if(pack.equals(tmp.packageName)) {
                    isInstalled = true;
                    break;
                }
            }
        }

        return isInstalled;
    }

    public static boolean isWeixinInstalled(Context context){
        // The name is a fixed literal, so the emptiness check below always passes and this method
        // behaves like isInstalled called with that name.
        String weixinPack = "com.tencent.mm";
        boolean isInstalled = false;
        if(!TextUtils.isEmpty(weixinPack)){
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> list = pm.getInstalledPackages(0);

            for(PackageInfo tmp: list)
            {
                if(weixinPack.equals(tmp.packageName)) {
                    isInstalled = true;
                    break;
                }
            }
        }

        return isInstalled;
    }

    public static boolean isAlipayInstalled(Context context){
        // Same scan as isInstalled, fixed to this package name.
        String alipayPack = "com.eg.android.AlipayGphone";
        boolean isInstalled = false;
        if(!TextUtils.isEmpty(alipayPack)){
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> list = pm.getInstalledPackages(0);

            for(PackageInfo tmp: list)
            {
                if(alipayPack.equals(tmp.packageName)) {
                    isInstalled = true;
                    break;
                }
            }
        }

        return isInstalled;
    }

    //Android获取一个用于打开APK文件的intent
    public static Intent getFileIntent( File file){
        Uri uri = Uri.fromFile(file);
        String type = "application/vnd.android.package-archive";
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        // The new-task flag lets the intent start an activity even when the caller's context is
        // not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, type);
        return intent;
    }

    //判断指定包名的进程是否正在运行
    public static boolean isRunning(Context context, String pack) {
        boolean isRunning = false;
        if (!TextUtils.isEmpty(pack)){
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo process:processes){
                // Compares against process names, which must match exactly; a process whose name
                // carries a suffix, such as "app:remote", does not match "app".
                if (pack.equals(process.processName)){
                    isRunning = true;
                    break;
                }
            }
        }
        return isRunning;
    }
}
