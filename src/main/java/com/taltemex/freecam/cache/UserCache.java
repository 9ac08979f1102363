/*
 * Holds the current user as one lazily created User in a process-wide singleton and saves it
 * through UserDao whenever it is saved or updated. Login flows call saveUser to overwrite
 * credentials and stamp the login time. updateUser copies profile fields only for the same
 * account. release marks the most recently logged-in stored user as logged out and drops the
 * in-memory user. The client token and the auto-pay flag live only in memory.
 */
package com.taltemex.freecam.cache;

import com.velravik.sdk.cloud.v5.ClientTokenResponse;

import java.util.List;

public class UserCache {
    private static volatile UserCache mCache;
    private User mAuthor;
    private boolean mAutoPay;
    private ClientTokenResponse mClientTokenResponse;

    private UserCache() {
    }

    public static UserCache getCache() {
        if (mCache == null) {
            synchronized (UserCache.class) {
                if (mCache == null) {
                    mCache = new UserCache();
                }
            }
        }
        return mCache;
    }

    public boolean isAutoPay() {
        return mAutoPay;
    }

    public void setAutoPay(boolean autoPay) {
        mAutoPay = autoPay;
    }

    public synchronized ClientTokenResponse getClientTokenResponse() {
        return mClientTokenResponse;
    }

    public synchronized void setClientTokenResponse(ClientTokenResponse tokenResponse) {
        mClientTokenResponse = tokenResponse;
    }

    /**
     * Overwrites account, password, token and login flag on the single User, stamps the current
     * time in milliseconds as last login, and writes it to storage; the next overload also sets
     * the session token.
     */
    public synchronized void saveUser(String account, String psw, String token, boolean isLogin) {

        if (mAuthor == null) {
            mAuthor = new User();
        }
        mAuthor.setAccountName(account);
        mAuthor.setPassword(psw);
        mAuthor.setUserToken(token);
        mAuthor.setLogin(isLogin);
        mAuthor.setLastLoginTime(System.currentTimeMillis());
        UserDao.getInstance().saveOrUpdateUser(mAuthor);
    }


    public synchronized void saveUser(String sessionToken, String account, String psw, String token, boolean isLogin) {

        if (mAuthor == null) {
            mAuthor = new User();
        }
        mAuthor.setToken(sessionToken);
        mAuthor.setAccountName(account);
        mAuthor.setPassword(psw);
        mAuthor.setUserToken(token);
        mAuthor.setLogin(isLogin);
        mAuthor.setLastLoginTime(System.currentTimeMillis());
        UserDao.getInstance().saveOrUpdateUser(mAuthor);
    }


    /**
     * Fields are copied only when the account names match; a blank mAuthor (no account name)
     * matches nothing. The current user is written back to storage either way.
     */
    public synchronized void updateUser(User user) {
        if (mAuthor == null) {
            mAuthor = new User();
        }

        if (mAuthor.getAccountName() != null && mAuthor.getAccountName().equals(user.getAccountName())) {
            mAuthor.setPhotoUrl(user.getPhotoUrl());
            mAuthor.setSign(user.getSign());
            mAuthor.setAlias(user.getAlias());
            mAuthor.setLogin(user.isLogin());
            mAuthor.setLastLoginTime(user.getLastLoginTime());
            mAuthor.setPassword(user.getPassword());
            mAuthor.setUserToken(user.getUserToken());
            mAuthor.setToken(user.token);
        }
        UserDao.getInstance().saveOrUpdateUser(mAuthor);
    }


    public synchronized User getLastestLoginUser() {
        return UserDao.getInstance().findLastestLoginUser();
    }

    public synchronized List<User> findAllUser() {
        return UserDao.getInstance().findAllUser();
    }

    /**
     * Never returns null: a blank User is created on first use, so callers get an object without
     * an account name until saveUser runs.
     */
    public synchronized User getUser() {
        if (mAuthor == null) {
            mAuthor = new User();
        }
        return mAuthor;
    }

    public synchronized void release() {
        // logout reads the latest-login user from storage rather than using mAuthor. The singleton
        // itself stays, and the next getUser creates a blank user.
        logout();
        mAuthor = null;
    }

    /**
     * 将最近登录的用户标记为未登录
     */
    private void logout() {
        User loginUser = UserDao.getInstance().findLastestLoginUser();
        loginUser.setLogin(false);
        UserDao.getInstance().saveOrUpdateUser(loginUser);
    }

    public void deleteUserCache(String username) {
        // Removes only the stored record; the in-memory user is unchanged even if it has the same
        // account name.
        UserDao.getInstance().deleteUser(username);
    }

}
