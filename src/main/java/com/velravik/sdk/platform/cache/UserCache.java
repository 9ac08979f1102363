/*
 * Keeps the current user in memory and writes each change to it through UserDao; the client token
 * response and the auto-pay flag live only in memory. Methods that touch the user or token lock on
 * the single instance, and getUser never returns null. release marks the most recently logged-in
 * stored user as logged out, then drops the in-memory copy.
 */
package com.velravik.sdk.platform.cache;

import android.util.Log;

import com.velravik.sdk.cloud.v5.ClientTokenResponse;

import java.util.List;

public class UserCache {

  private User mAuthor;
  private ClientTokenResponse mClientTokenResponse;
  /**
   * Volatile so that the double-checked locking in getCache never hands another thread a
   * half-built instance.
   */
  private static volatile UserCache mCache;
  private boolean mAutoPay;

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

  public synchronized void setClientTokenResponse(ClientTokenResponse clientTokenResponse) {
    this.mClientTokenResponse = clientTokenResponse;
  }

  /**
   * Overwrites every field of the cached user and stamps the current time as last login, the
   * column findLastestLoginUser sorts on; isLogin true makes UserDao mark every other stored user
   * logged out first.
   */
  public synchronized void saveUser(String token, String userName, String passWord, String userId,
      boolean isLogin, boolean is_perfect) {
    if (mAuthor == null) {
      mAuthor = new User();
    }
    Log.e("UserCache", "saveUser");
    mAuthor.setToken(token);
    mAuthor.setAccountName(userName);
    mAuthor.setPassword(passWord);
    mAuthor.setUserId(userId);
    mAuthor.setLogin(isLogin);
    mAuthor.setLastLoginTime(System.currentTimeMillis());
    mAuthor.setIs_perfect(is_perfect);
    UserDao.getInstance().saveOrUpdateUser(mAuthor);
  }


  public synchronized void updateUser(User user) {
    if (mAuthor == null) {
      mAuthor = new User();
    }
    Log.e("UserCache", "updateUser");

    // Fields are copied only when the cached user has the same account name, and the name itself
    // is never copied; otherwise the cached user is saved unchanged.
    if (mAuthor.getAccountName() != null && mAuthor.getAccountName().equals(user.getAccountName())) {
      mAuthor.setPhotoUrl(user.getPhotoUrl());
      mAuthor.setSign(user.getSign());
      mAuthor.setAlias(user.getAlias());
      mAuthor.setLogin(user.isLogin());
      mAuthor.setLastLoginTime(user.getLastLoginTime());
      mAuthor.setPassword(user.getPassword());
      mAuthor.setUserId(user.getUserId());
      mAuthor.setToken(user.token);
      mAuthor.setIs_perfect(user.getIs_perfect());
    }
    UserDao.getInstance().saveOrUpdateUser(mAuthor);
  }

  public synchronized User getLastestLoginUser() {
    return UserDao.getInstance().findLastestLoginUser();
  }

  public synchronized List<User> findAllUser() {
    return UserDao.getInstance().findAllUser();
  }

  public synchronized User getUser() {
    if (mAuthor == null) {
      mAuthor = new User();
    }
    return mAuthor;
  }

  public synchronized void release() {
    logout();
    mAuthor = null;
  }

  private void logout() {
    User user = UserDao.getInstance().findLastestLoginUser();
    if (user == null) {
      return;
    }
    user.setLogin(false);
    UserDao.getInstance().saveOrUpdateUser(user);
  }

  /**
   * This method is not synchronized and leaves the cached user alone, so getUser can still return
   * an account deleted here.
   */
  public void deleteUserCache(String userName) {
    UserDao.getInstance().deleteUser(userName);
  }

}
