/*
 * Keeps one row per device id in table dbdevice through a lazily built singleton: findDeviceById
 * reads the first matching row, and saveOrUpdate inserts a new row or overwrites only likename on
 * the existing one.
 */
package com.velravik.sdk.platform.cache;

import android.content.Context;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.database.DbService;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;

/**
 * Device names of the account kept in velravik.db; the device list refreshes them.
 */
public class DeviceDao extends DbService {
    /**
     * volatile so that, under double-checked locking, a thread seeing the reference set also sees
     * a fully built instance.
     */
    private static volatile DeviceDao mInstance;

    private DeviceDao(Context context) {
        super(context);
    }

    public static DeviceDao getInstance() {
        if (mInstance == null) {
            synchronized (DeviceDao.class) {
                if (mInstance == null) {
                    // Built from the context in Velravik.get().getBuilder(), which has to be ready
                    // before the first call.
                    mInstance = new DeviceDao(Velravik.get().getBuilder().getContext());
                }
            }
        }
        return mInstance;
    }

    public DbDevice findDeviceById(String deviceId) {
        try {
            return getDb().findFirst(Selector.from(DbDevice.class).where("device_id", "=", deviceId));
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveOrUpdate(String deviceId, String likename) {
        DbDevice device = new DbDevice(deviceId, likename);
        try {
            if (findDeviceById(deviceId) == null) {
                getDb().save(device);
            } else {
                // Only the likename column is written, so id and device_id stay as they are;
                // saveOrUpdate("A1", "Door") then saveOrUpdate("A1", "Gate") leaves one row with
                // likename Gate.
                getDb().update(device, WhereBuilder.b("device_id", "=", deviceId), "likename");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
