/*
 * Keeps locally stored User accounts in a database table through one shared instance built from
 * the Velravik SDK context, matching rows by account name. saveOrUpdateUser is the write path: when
 * the incoming user is logged in, it first clears the login flag on every stored row, then inserts
 * or updates by account name, so after a login save only that account stays flagged. Every
 * DbException is only printed, so reads then return null and writes leave the table unchanged.
 */
package com.taltemex.freecam.cache;

import android.content.Context;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.database.DbService;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;

import java.util.List;

public class UserDao extends DbService {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile UserDao mInstance;

    private UserDao(Context context) {
        super(context);
    }

    /**
     * The first call needs Velravik's builder to already hold a context, because the instance is
     * built from it; later calls return the same object without taking the lock.
     */
    public static UserDao getInstance() {
        if (mInstance == null) {
            synchronized (UserDao.class) {
                if (mInstance == null) {
                    mInstance = new UserDao(Velravik.get().getBuilder().getContext());
                }
            }
        }
        return mInstance;
    }


    public void saveOrUpdateUser(User user){
        if (user != null) {
            if (user.isLogin()) {
                updateAllUserOffline();
            }
            // Existence is decided by account name alone; a failed lookup also gives null, so the
            // user would then be inserted rather than updated.
            User entity = findUserByAccountName(user.getAccountName());
            if (entity == null) {
                save(user);
            } else {
                update(user);
            }
        }
    }

    public List<User> findAllUser() {
        List<User> users = null;
        try {
            users = getDb().findAll(User.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return users;
    }

    public User findUserByAccountName(String accountName) {
        User user = null;
        try {
            user = getDb().findFirst(Selector.from(User.class)
                    .where("accountName", "=", accountName));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return user;
    }

    private void save(User user) {
        try {
            getDb().save(user);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches rows by account name and writes only the listed columns, so any other stored fields
     * keep their values.
     */
    private void update(User user) {
        try {
            getDb().update(user, WhereBuilder.b("accountName", "=", user.getAccountName()),
                    "is_login",
                    "alias",
                    "last_login_time",
                    "photo_url",
                    "sign",
                    "user_id",
                    "token",
                    "user_id");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Orders by last_login_time with the descending flag set and keeps one row, so the most recent
     * login comes back; null on an empty table or a failed query.
     */
    public User findLastestLoginUser() {
        User user = null;
        try {
            user = getDb().findFirst(Selector.from(User.class)
                    .orderBy("last_login_time", true)
                    .limit(1));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Every loaded user is marked logged out in memory, then only the is_login column is written,
     * for rows still marked logged in; if loading fails, nothing changes.
     */
    public void updateAllUserOffline() {
        List<User> users = findAllUser();
        if (users != null) {
            for (User user : users) {
                user.setLogin(false);
            }
            try {
                getDb().updateAll(users, WhereBuilder.b("is_login", "=", true), "is_login");
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes every row whose account name equals the argument; failures are only printed.
     */
    public void deleteUser(String account) {
        try {
            getDb().delete(User.class, WhereBuilder.b("accountName", "=", account));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
