/*
 * Gathers device and environment facts from the platform: an identifier, SIM presence and
 * operator, memory, CPU cores, screen size, locale, Wi-Fi IP address and build fields. getAppDid,
 * getIpAddr and getProvidersId take their Context from the Velravik builder instead of an
 * argument, so the SDK must be configured before they run. In getUniqueID and hasSimCard, failures
 * are printed and the method moves to the next source or returns false.
 */
package com.velravik.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.velravik.sdk.Velravik;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.regex.Pattern;

public class PhoneUtil {
	// Tries ANDROID_ID + serial, then the Wi-Fi MAC, then the IMEI, and finally a hash of build properties
	public static String getUniqueID(Context context) {
		String ID = "";
		try {
			ID = android.provider.Settings.Secure.getString(
					context.getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);
			// Each source sits in its own try, so an exception moves on to the next one. A
			// non-empty ANDROID_ID is returned with Build.SERIAL appended: id "abc" and serial
			// "X1" give "abcX1".
			if (!TextUtils.isEmpty(ID)) {
				ID = ID + android.os.Build.SERIAL;
				return ID;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if (wifiInfo != null) {
				ID = wifiInfo.getMacAddress();
				if (!TextUtils.isEmpty(ID)) {
					return ID;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String subscriberid = tm.getDeviceId();
			// Device ids containing a run of ten zeros are rejected, so the build-property hash is
			// used instead.
			if (!TextUtils.isEmpty(subscriberid)
					&& !subscriberid.contains("0000000000")) {
				ID = subscriberid;
				return ID;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Joins the build fields and UNKNOWN into one string and hashes it with MD5Util.MD5Hash.
		// The result is a 32-character hex id that depends only on these build values.
		String m_szDevIDShort = Build.BOARD + Build.BOOTLOADER + Build.BRAND
				+ Build.CPU_ABI + Build.CPU_ABI2 + Build.DEVICE + Build.DISPLAY
				+ Build.FINGERPRINT + Build.HARDWARE + Build.HOST + Build.ID
				+ Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.RADIO
				+ Build.SERIAL + Build.TAGS + Build.TYPE
				+ UNKNOWN + Build.USER;
		ID = MD5Util.MD5Hash(m_szDevIDShort);
		return ID;
	}
	
	
	/**
	 * Absent or unknown SIM state gives false. Any other state counts as a SIM only if the SIM
	 * serial or the subscriber id is non-empty. Exceptions such as a missing permission also give
	 * false.
	 */
	public static boolean hasSimCard(Context context) {
		boolean result = false;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			int simState = telephonyManager.getSimState();
			switch (simState) {
			case TelephonyManager.SIM_STATE_ABSENT:
				result = false;
				break;
			case TelephonyManager.SIM_STATE_UNKNOWN:
				result = false;
				break;
			default:
				String serialNumber = telephonyManager.getSimSerialNumber();
				String iMSI=telephonyManager.getSubscriberId();
				if(TextUtils.isEmpty(serialNumber) && TextUtils.isEmpty(iMSI)){
					result = false;
				}else{
					result = true;
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Returns an empty string for a null context; otherwise the result comes directly from
	 * TelephonyManager.
	 */
	public static String getSimOperatorName(Context context)
	{
		String opeName = "";
		
		if(context!= null)
		{
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			opeName = tm.getSimOperatorName();
		}
		
		return opeName;
	}
	
	/**
	 * Fixed text mixed into the build-property string that getUniqueID hashes.
	 */
	private final static String UNKNOWN = "unknown";
	
	private final static long INITIAL_VALUE = 0L;
	/**
	 * Reads only the first line of /proc/meminfo and returns its value in bytes; an IOException
	 * leaves the result 0.
	 */
	public static long getTotalMemory()
	{  
	    String memInfoPath = "/proc/meminfo";
	    String firstLine;  
	    String[] fields;  
	    long totalMemory = INITIAL_VALUE;  
	  
	    try
	    {  
	        FileReader fileReader = new FileReader(memInfoPath);  
	        BufferedReader reader = new BufferedReader(fileReader);  
	        firstLine = reader.readLine();
	    
	        // First line is "MemTotal: <n> kB"
	        fields = firstLine.split("\\s+");  
	        // The second field is in kB, so "MemTotal: 2048000 kB" gives 2048000 × 1024 =
	        // 2097152000 bytes.
	        totalMemory = Long.valueOf(fields[1]).longValue() * 1024;
	        reader.close();  
	  
	    } catch (IOException e) { }  
	    return totalMemory;
	}
	
	/**
	 * Counts the entries in /sys/devices/system/cpu named cpu plus one digit, then returns the
	 * larger of that count and availableProcessors. The pattern matches cpu0 to cpu9 only, so the
	 * file count tops out at 10. A failed listing leaves -1, which always loses to the runtime
	 * count of at least 1.
	 */
	public static int getCpuCoresNum() {
	    int cores = -1;
	    try {
	        File dir = new File("/sys/devices/system/cpu/");

	        class CpuFilter implements FileFilter {
	            @Override
	            public boolean accept(File pathname) {
	                return Pattern.matches("cpu[0-9]", pathname.getName());
	            }
	        }

	        File[] files = dir.listFiles(new CpuFilter());
	        if(files != null){
	        	cores = files.length;
	        }
	    } catch(Exception e) {
	        e.printStackTrace();
	    }
	    
	    int api_cores = Runtime.getRuntime().availableProcessors();
	    if(cores >= api_cores){
	    	return cores;
	    }
	    return api_cores;
	}
	
	// A screen diagonal of 7 inches or more counts as a tablet
	public static boolean isPad(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		float screenWidth = display.getWidth();
		float screenHeight = display.getHeight();
		DisplayMetrics dm = new DisplayMetrics();
       	display.getMetrics(dm);
       	// Physical size in inches is pixels divided by dpi. For example, 1200 px at 240 dpi is 5
       	// in and 1920 px at 240 dpi is 8 in, so the diagonal is sqrt(25 + 64) ≈ 9.4 in, a tablet.
       	double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
       	double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
       	double screenInches = Math.sqrt(x + y);
		if (screenInches >= 7.0) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Returns getUniqueID for the context held by the Velravik builder.
	 */
	public static String getAppDid() {
		String uniqueID = "";
		Velravik.get().getBuilder().getContext();
		uniqueID = PhoneUtil.getUniqueID(Velravik.get().getBuilder().getContext());
		return uniqueID;
	}
	
	public static String getCurrentLangue() {
		return Locale.getDefault().getLanguage();
	}
	
	/**
	 * Returns "CN" for Chinese locales except Taiwan and Hong Kong, which get "EN", as does every
	 * other language. For example, zh_CN gives "CN" and zh_TW gives "EN".
	 */
	public static String getAirlinkLanguage()
	{
		Locale local = Locale.getDefault();
		String language = local.getLanguage();
		String country = local.getCountry();
		if(language.equalsIgnoreCase("zh"))
		{
			if(country.equalsIgnoreCase("TW") || country.equalsIgnoreCase("HK"))
			{
				return "EN";
			}
			else
			{
				return "CN";
			}
		}
		return "EN";
	}
	
	/**
	 * Joins the SDK level string and the release name with no separator, so "29" and "10" give
	 * "2910".
	 */
	public static String getTerminalDeviceType() {
		String terminalDeviceType = "";
		StringBuilder builder = new StringBuilder();
		builder.append(android.os.Build.VERSION.SDK);
		builder.append(android.os.Build.VERSION.RELEASE);
		terminalDeviceType = builder.toString();
		return terminalDeviceType;
	}
	
	public static String getIpAddr() {
		WifiManager wifiManager = (WifiManager) Velravik.get().getBuilder().getContext().getApplicationContext()
		                .getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifInfo = wifiManager.getConnectionInfo();
		int ipAddress = wifInfo.getIpAddress();
		String ip = int2ip(ipAddress);
		return ip;
	}
	
	public static String int2ip(int ipInt) {
		StringBuilder sb = new StringBuilder();
		sb.append(ipInt & 0xFF).append(".");
		sb.append((ipInt >> 8) & 0xFF).append(".");
		sb.append((ipInt >> 16) & 0xFF).append(".");
		sb.append((ipInt >> 24) & 0xFF);
		return sb.toString();
	}
	
	public static String getBrand() {
		return android.os.Build.BRAND;
	}
	
	public static String getModel() {
		return android.os.Build.MODEL;
	}
	
	public static String getAndroidVersion() {
		return android.os.Build.VERSION.RELEASE;
	}
	
	/**
	 * Reads the subscriber id through the builder's application context. The lint warning is
	 * suppressed; without the phone-state permission the platform throws SecurityException.
	 */
	@SuppressLint("MissingPermission")
	public static String getProvidersId() {
		TelephonyManager tm = (TelephonyManager) Velravik.get().getBuilder().getContext().getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
		
	}
}
