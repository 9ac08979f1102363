/*
 * Setter-only holder describing one guard plan: its number, a day count with per-day flags,
 * whether it is switched on, and start and keep times held as text.
 */
package com.velravik.sdk.platform.entity.v5;

/**
 * A guard (arming) plan: on which weekdays, from when and for how long.
 */
public class SafeGuardPlan {
    private int planNo;
    private int days;
    /**
     * Kept by reference, so later writes to the caller's array change this plan; its length is not
     * checked against days.
     */
    private boolean[] planExistOfDays;
    private boolean openStatus;
    private String startTime;
    private String keepTime;

    public void setPlanNo(int planNo) {
        this.planNo = planNo;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setPlanExistOfDays(boolean[] planExistOfDays) {
        this.planExistOfDays = planExistOfDays;
    }

    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setKeepTime(String keepTime) {
        this.keepTime = keepTime;
    }
}
