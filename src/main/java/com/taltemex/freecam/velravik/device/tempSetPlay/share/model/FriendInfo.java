/*
 * Holds one friend's account, alias, head icon URL and device id list as a serializable value. Its
 * identity is the account alone: equals, hashCode and compareTo all look only at account. Two
 * instances with different aliases or device lists therefore count as equal and sort together.
 */
package com.taltemex.freecam.velravik.device.tempSetPlay.share.model;

import java.io.Serializable;
import java.util.List;

public class FriendInfo implements Serializable, Comparable<FriendInfo> {

    private String account;

    private String alias;

    private String headIconUrl;

    /**
     * Stored by reference: the setter keeps the caller's list and the getter hands back that same
     * list without copying.
     */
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FriendInfo that = (FriendInfo) o;

        // Two instances whose accounts are both null are equal, which matches hashCode returning 0
        // for both.
        return account != null ? account.equals(that.account) : that.account == null;

    }

    @Override
    public int hashCode() {
        return account != null ? account.hashCode() : 0;
    }

    @Override
    public int compareTo(FriendInfo another) {
        // Orders by account with nulls last. A null argument yields -1, and a null own account
        // against a non-null one yields 1. Two null accounts yield 0. Otherwise String order
        // applies, so "amy" against "bob" gives a negative result.
        int result = -1;
        if (another != null) {
            if (account == null) {
                result = another.getAccount() == null ? 0 : 1;
            } else {
                if (another.getAccount() != null) {
                    result = account.compareTo(another.getAccount());
                } else {
                    result = -1;
                }
            }
        }
        return result;
    }
}
