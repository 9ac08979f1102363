package com.velravik.sdk.config;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;

import com.google.crypto.tink.subtle.AesGcmJce;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

/**
 * AES-GCM helper for config files, using Tink's AesGcmJce with a fixed 32-byte key and a fixed
 * associated-data value.
 */
public class AesGcmHelper {

    private static final byte[] APP_CONF_AAD = "app_conf_aad_placeholder_32bytes".getBytes();
    private static final byte[] APP_CONF_KEY = "app_conf_key_placeholder_32bytes".getBytes();

    /**
     * Standalone entry point that reads a conf file from a local path and prints its decrypted
     * text.
     */
    public static void main(String[] argv) {
        String path = "E:\\DanaProject\\D\\VelravikPlusDemo\\VelravikPlusDemo\\Velravik\\src\\main\\assets\\conf\\client_cipher_e5a54a16b9ee75db340a511b7b0484b4_2.conf";
        byte[] bytes = new byte[]{};
        try {
            bytes = readFile(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] encry = decrypt(bytes);
        System.out.println(new String(encry));
    }


    /**
     * Reads an asset and decrypts it as one AES-GCM blob. A read failure is rethrown as an
     * IllegalStateException that carries the original cause.
     */
    static String decrypt(Context context, @NonNull String fileName) {
        byte[] bytes = new byte[]{};
        try {
            bytes = readFile(context, fileName);
        } catch (IOException e) {
            throw new IllegalStateException("Could not read asset " + fileName, e);
        }
        // decrypt returns null when authentication fails, and new String(null) then throws
        // NullPointerException.
        String s = new String(decrypt(bytes));
        return s;
    }


    private static byte[] readFile(Context context, String fileName) throws IOException {
        AssetManager assets = context.getAssets();
        InputStream fi = assets.open(fileName);
        // Find out the size of the file
        AssetFileDescriptor fd = assets.openFd(fileName);
        long fileSize = fd.getLength();
        fd.close();
        // Check if the file is too large to create the byte array. The max byte array size is
        // Integer.MAX_VALUE, so if the file size is bigger than that there is no way to stick it into a byte array.
        // The allocation can still fail if there is not enough memory though.
        if (fileSize > Integer.MAX_VALUE) {
            System.out.println("file too big...");
            return null;
        }
        // Create the byte array to hold the file data
        byte[] buffer = new byte[(int) fileSize];
        // Read in the bytes
        int offset = 0;
        int numRead;
        // read may return fewer bytes than requested, so the loop continues until the buffer is
        // full or the stream ends (-1).
        while (offset < buffer.length
                && (numRead = fi.read(buffer, offset, buffer.length - offset)) >= 0) {
            offset += numRead;
        }
        // Ensure all the bytes have been read in
        if (offset != buffer.length) {
            throw new IOException("Could not completely read file ");
        }
        fi.close();
        return buffer;
    }


    private static byte[] readFile(String filePath) throws IOException {
        File file = new File(filePath);
        // Find out the size of the file
        long fileSize = file.length();
        // Check if the file is too large to create the byte array. The max byte array size is
        // Integer.MAX_VALUE, so if the file size is bigger than that there is no way to stick it into a byte array.
        // The allocation can still fail if there is not enough memory though.
        if (fileSize > Integer.MAX_VALUE) {
            System.out.println("file too big...");
            return null;
        }
        // Create the byte array to hold the file data
        FileInputStream fi = new FileInputStream(file);
        // The stream is opened before the buffer is allocated. If the read check throws, the
        // stream is never closed.
        byte[] buffer = new byte[(int) fileSize];
        // Read in the bytes
        int offset = 0;
        int numRead;
        while (offset < buffer.length
                && (numRead = fi.read(buffer, offset, buffer.length - offset)) >= 0) {
            offset += numRead;
        }
        // Ensure all the bytes have been read in
        if (offset != buffer.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }
        fi.close();
        return buffer;
    }

    /**
     * Wraps the data with the given key and associated data. Any GeneralSecurityException, such as
     * a bad key length, yields null.
     */
    private static byte[] encrypt(byte[] data, byte[] key, byte[] aad) {
        AesGcmJce aesGcmJce;
        byte[] encrypt = null;
        try {
            aesGcmJce = new AesGcmJce(key);
            encrypt = aesGcmJce.encrypt(data, aad);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return encrypt;
    }


    public static byte[] encrypt(byte[] data) {
        return encrypt(data, APP_CONF_KEY, APP_CONF_AAD);
    }

    /**
     * Decryption fails and returns null when the key, the associated data or any ciphertext byte
     * differs from what was used to encrypt.
     */
    private static byte[] decrypt(byte[] data, byte[] key, byte[] aad) {
        AesGcmJce aesGcmJce;
        byte[] decrypt = null;
        try {
            aesGcmJce = new AesGcmJce(key);
            decrypt = aesGcmJce.decrypt(data, aad);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return decrypt;
    }

    public static byte[] decrypt(byte[] data) {
        return decrypt(data, APP_CONF_KEY, APP_CONF_AAD);
    }

    /**
     * The input is converted with the platform charset. Ciphertext must round-trip through that
     * String unchanged, or decryption fails.
     */
    public static String decrypt(String data) {
        return new String(decrypt(data.getBytes()));
    }
}
