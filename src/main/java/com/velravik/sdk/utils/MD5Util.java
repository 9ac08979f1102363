/*
 * Computes MD5 digests of files and strings and renders each digest as lowercase hex, two
 * characters per byte. checkMD5 compares a file's digest with an expected hex string, ignoring
 * case. calculateMD5 streams the file in 8 KB chunks. Both calculateMD5 and MD5Hash pass the raw
 * digest bytes to md5SumToString for formatting.
 */
package com.velravik.sdk.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
	/**
	 * Returns false for a null expected value or a null file, and also when the digest cannot be
	 * computed. Both values are logged before the case-insensitive comparison, so an upper-case
	 * expected value still matches.
	 */
	public static boolean checkMD5( String md5, File updateFile) throws IOException {
        if (md5==null ||md5 == ""|| updateFile == null) {
			return false;
		}
        String calculatedDigest = calculateMD5(updateFile);
        boolean result = false;
        if (calculatedDigest != null) {
        	Log.e("Firmware", "md5  = "+md5+"; fileMd5 = "+calculatedDigest);
            result = calculatedDigest.equalsIgnoreCase(md5);
        }
        return result;
    }
	
    /**
     * Returns null instead of throwing when MD5 is unavailable, the file cannot be opened or a
     * read fails. Because the finally block can also return, a failed close yields null even after
     * the digest was built.
     */
    public static String calculateMD5(File updateFile) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        InputStream is;
        try {
            is = new FileInputStream(updateFile);
        } catch (FileNotFoundException e) {
            return null;
        }
        byte[] buffer = new byte[8192];
        int read;
        try {
            // read returns -1 at end of stream; a zero count would also end the loop.
            while ((read = is.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            byte[] md5sum = digest.digest();
            return md5SumToString(md5sum);
        } catch (IOException e) {

            return null;
        } finally {
            try {
				is.close();
			} catch (IOException e) {
			    return null;
			}
        }
    }
	
    /**
     * Hashes the string's bytes in the platform default charset, so the same text can hash
     * differently under another default; a null input returns null.
     */
    public static String MD5Hash(String text) 
    { 
        if(text == null)
            return null;
        MessageDigest md5 = null ; 
        try { 
            md5 = MessageDigest.getInstance( "MD5" ); 
        } catch (Exception e) { 

            e.printStackTrace(); 
        } 
        return  md5SumToString(md5.digest( text.getBytes())); 
    }
	
	
	/**
	 * Masks each byte to 0–255 and pads values below 16 with a zero, so byte 0x0A becomes "0a" and
	 * a 16-byte digest always gives 32 characters.
	 */
	private static String md5SumToString(byte[] md5sum) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < md5sum.length; ++i) {
            int b = md5sum[i] & 0xFF;
            if (b < 0x10)
                sb.append('0');
            sb.append(Integer.toHexString(b));
        }
        return sb.toString();
    }
}
