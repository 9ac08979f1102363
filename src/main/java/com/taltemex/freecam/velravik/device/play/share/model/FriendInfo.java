/*
 * Holds a friend's account, alias, avatar URL and device ids as a Serializable value whose
 * equality, hashing and ordering all depend on the account alone.
 */
package com.taltemex.freecam.velravik.device.play.share.model;

import java.io.Serializable;
import java.util.List;

public class FriendInfo implements Serializable, Comparable<FriendInfo> {

    private String account;
    private String alias;
    private String headIconUrl;
    private List<String> deviceIds;


    public FriendInfo() {
    }

    public FriendInfo(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getHeadIconUrl() {
        return headIconUrl;
    }

    public void setHeadIconUrl(String headIconUrl) {
        this.headIconUrl = headIconUrl;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    @Override
    public String toString() {
        return "FriendInfo{" +
                "account='" + account + '\'' +
                ", alias='" + alias + '\'' +
                ", headIconUrl=" + headIconUrl +
                ", deviceIds=" + deviceIds +
                '}';
    }

    /**
     * Compares only account, so entries with the same account but different alias or devices are
     * equal, and two null accounts are equal; a subclass instance is never equal because the
     * classes must match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FriendInfo that = (FriendInfo) o;

        if (account != null ? !account.equals(that.account) : that.account != null) {
            return false;
        }

        return true;
    }

    /**
     * Consistent with equals: a null account hashes to 0.
     */
    @Override
    public int hashCode() {
        return account != null ? account.hashCode() : 0;
    }

    /**
     * Orders by account with null accounts last. Null argument gives -1; both accounts null gives
     * 0; this null and the other set gives 1; this set and the other null keeps -1; otherwise
     * String order applies, e.g. "amy" vs "bob" is negative.
     */
    @Override
    public int compareTo(FriendInfo info) {
        int ret = -1;
        if (info != null) {
            if (account == null) {
                ret = info.getAccount() == null ? 0 : 1;
            } else {
                if (info.getAccount() != null)
                    ret = account.compareTo(info.getAccount());
            }
        }
        return ret;
    }
}
