/*
 * Plain account record whose fields map straight to table columns; accessors read and write each
 * field with no checks, and getToken and getUserToken both return the same token field.
 */
package com.velravik.sdk.platform.cache;

/**
 * Logged-in account, stored by UserDao in table "user"; the field names are the column names.
 */
public class User {
    private int id;
    private String accountName;
    private String password;
    /**
     * The only field without private, so other classes of this package can read or write it
     * directly.
     */
    String token;
    private String user_id;
    private String alias;
    private String photo_url;
    private String sign;
    private boolean is_login;
    private long last_login_time;
    private boolean is_perfect;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    /**
     * The session token, also used as the access credential toward the account's devices.
     */
    public String getUserToken() {
        // Returns the same field as getToken, so setToken changes the result of both.
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return user_id;
    }

    /**
     * Accessor names are camelCase while the fields, and so the columns, are snake_case; renaming
     * a field renames its column, not its accessor.
     */
    public void setUserId(String userId) {
        this.user_id = userId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPhotoUrl() {
        return photo_url;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photo_url = photoUrl;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public boolean isLogin() {
        return is_login;
    }

    public void setLogin(boolean login) {
        this.is_login = login;
    }

    public long getLastLoginTime() {
        return last_login_time;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.last_login_time = lastLoginTime;
    }

    /**
     * The getter keeps the field's own name, is_perfect, instead of an is-prefixed form.
     */
    public boolean getIs_perfect() {
        return is_perfect;
    }

    public void setIs_perfect(boolean is_perfect) {
        this.is_perfect = is_perfect;
    }
}
