/*
 * Persists saved Wi-Fi credentials as WifiBean rows keyed by SSID through the DbService database.
 * add keeps one row per SSID by updating an existing row instead of inserting another. add, delete
 * and update first check for a row with isExist and then change it while holding a write lock that
 * every instance shares. check, getWifiInfoList and isExist read without taking a lock. Every
 * DbException is printed and swallowed, so callers see a failure only as a null, false, empty or
 * unchanged result.
 */
package com.velravik.sdk.netstate.bean;

import android.content.Context;

import com.velravik.sdk.database.DbService;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class WifiInfoDBHelper extends DbService {
    /**
     * Static, so every helper instance serialises its writes on the same lock. The lock is
     * reentrant, which lets add call update while it already holds the write lock.
     */
    private static final ReadWriteLock lock = new ReentrantReadWriteLock();

    public WifiInfoDBHelper(Context context) {
        super(context);
    }

    /**
     * The existence check and the insert both run under the write lock.
     */
    public void add(String ssid, String password, int netId) {
        this.lock.writeLock().lock();
        try {
            // An existing SSID is rewritten instead of inserted, so repeated calls never create a
            // second row for it.
            if (isExist(ssid)) {
                update(ssid, password, netId);
                return;
            }
            WifiBean bean = new WifiBean();
            bean.setSsid(ssid);
            bean.setPassword(password);
            bean.setNetId(netId);
            getDb().save(bean);
        } catch (DbException e) {
            // The failure is only logged, so the caller cannot tell that the entry was not stored.
            ThrowableExtension.printStackTrace(e);
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    public void delete(String ssid) {
        // An unknown SSID returns at once without taking the lock.
        if (isExist(ssid)) {
            this.lock.writeLock().lock();
            try {
                getDb().delete(Selector.from(WifiBean.class).where("ssid", "=", ssid));
            } catch (DbException e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                this.lock.writeLock().unlock();
            }
        }
    }

    public WifiBean check(String ssid) {
        WifiBean bean = null;
        // Returns null both when no row matches and when either query throws.
        if (isExist(ssid)) {
            try {
                bean = getDb().findFirst(Selector.from(WifiBean.class).where("ssid", "=", ssid));
            } catch (DbException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return bean;
    }

    public void update(String ssid, String password) {
        // -1 is the sentinel that keeps the stored netId.
        update(ssid, password, -1);
    }

    public void update(String ssid, int netId) {
        // A null password keeps the stored password.
        update(ssid, null, netId);
    }

    /**
     * Updates the stored entry; a null password or a netId of -1 leaves that field unchanged.
     */
    private void update(String ssid, String password, int netId) {
        if (isExist(ssid)) {
            this.lock.writeLock().lock();
            try {
                WifiBean wifiBean = getDb().findFirst(Selector.from(WifiBean.class).where("ssid", "=", ssid));
                // The row can be gone by now, because the isExist check ran before the lock was
                // taken.
                if (wifiBean == null) {
                    return;
                }
                if (password != null) {
                    wifiBean.setPassword(password);
                }
                if (netId != -1) {
                    wifiBean.setNetId(netId);
                }
                // Only the password and net_id columns are written. Example: update("home", 7)
                // passes a null password, so the stored password is kept and net_id becomes 7.
                getDb().update(wifiBean, WhereBuilder.b("ssid", "=", ssid), "password", "net_id");
            } catch (DbException e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                this.lock.writeLock().unlock();
            }
        }
    }

    public List<WifiBean> getWifiInfoList() {
        List<WifiBean> wifiInfos = new ArrayList();
        try {
            // The empty list is returned only when findAll throws.
            return getDb().findAll(WifiBean.class);
        } catch (DbException e) {
            ThrowableExtension.printStackTrace(e);
            return wifiInfos;
        }
    }

    public boolean isExist(String ssid) {
        boolean result = false;
        try {
            // Any row with this SSID counts. The row itself is discarded, and callers that need it
            // fetch it again.
            if (((WifiBean) getDb().findFirst(Selector.from(WifiBean.class).where("ssid", "=", ssid))) != null) {
                result = true;
            }
        } catch (DbException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return result;
    }
}
