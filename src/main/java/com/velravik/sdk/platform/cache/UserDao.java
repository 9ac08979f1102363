/*
 * Stores and looks up User rows through the database handle from DbService, keyed by account name.
 * Each database error is caught and printed, so lookups then return null and writes do nothing,
 * and callers cannot tell a failure from a missing row. saveOrUpdateUser picks insert or update
 * with an account-name lookup. When the user being saved is logged in, it first clears the
 * logged-in flag on every stored user.
 */
package com.velravik.sdk.platform.cache;

import android.content.Context;
import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.database.DbService;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;

import java.util.List;

public class UserDao extends DbService{

  private volatile static UserDao mInstance;
  private UserDao(Context context) {
    super(context);
  }

  public static UserDao getInstance(){
    if (mInstance == null){
      synchronized (UserDao.class){
        if (mInstance == null){
          // The first call needs the Velravik builder and its context to be set up already.
          mInstance = new UserDao(Velravik.get().getBuilder().getContext());
        }
      }
    }
    return mInstance;
  }

  public void saveOrUpdateUser(User user) {
    if (user != null) {
      if (user.isLogin()) {
        updateAllUserOffline();
      }
      User findUser = findUserByAccountName(user.getAccountName());
      if(findUser == null){
        save(user);
      }else{
        update(user);
      }
    }
  }
  public List<User> findAllUser() {
    List<User> data = null;
    try {
      data = getDb().findAll(User.class);
    } catch (DbException e) {
      e.printStackTrace();
    }
    return data;
  }

  public User findUserByAccountName(String accountName) {
    User user = null;
    try {
      user = getDb().findFirst(Selector.from(User.class).where("accountName", "=", accountName));
    } catch (DbException e) {
      e.printStackTrace();
      Log.d("UserDao",e.getLocalizedMessage());
    }
    return user;
  }

  private void save(User user) {
    try {
      getDb().save(user);
    } catch (DbException e) {
      e.printStackTrace();
      Log.e("DBEXCEPTION",e.getMessage());
    }
  }

  private void update(User user) {
    try {
      // Writes only the listed columns for rows with this account name, so other stored columns
      // keep their values.
      getDb().update(user, WhereBuilder.b("accountName", "=", user.getAccountName()),
          "is_login","alias", "password","last_login_time", "photo_url", "sign"
          ,"user_id","token","user_id","is_perfect");
    } catch (DbException e) {
      e.printStackTrace();
    }
  }

  public User findLastestLoginUser() {
    User result = null;
    try {
      // Sorts on last_login_time, which UserCache.saveUser stamps with the current time, and takes
      // one row; returns null for an empty table or on error.
      result = getDb().findFirst(Selector.from(User.class).orderBy("last_login_time", true).limit(1));
    } catch (DbException e) {
      e.printStackTrace();
    }
    return result;
  }

  public void updateAllUserOffline() {
    List<User> allUser = findAllUser();
    if (allUser != null) {
      for (User user : allUser) {
        user.setLogin(false);

      }
      try {
        // Flags are cleared on the loaded objects, but only the is_login column of rows that are
        // currently logged in is written.
        getDb().updateAll(allUser, WhereBuilder.b("is_login", "=", true), "is_login");
      } catch (DbException e) {
        e.printStackTrace();
      }
    }
  }

  public void deleteUser(String userName) {
    try {
      getDb().delete(User.class, WhereBuilder.b("accountName", "=", userName));
    } catch (DbException e) {
      e.printStackTrace();
    }
  }
}
