/*
 * Builds the safeguard schedule from a push-settings response: a main switch flag and an array of
 * SafeGuardPlan entities. createBy runs from the constructor and copies each raw plan. It turns
 * the weekday flags into a seven-slot boolean array and the start and end times into a duration
 * string. The setters let callers replace both values after construction.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.SafeGuardPlan;
import com.velravik.sdk.platform.response.v5.push.GetSafeGuardPlanResponse;

public class GetSafeGuardPlanResult extends PlatformApiResult<GetSafeGuardPlanResponse> {
    /*
    * 主开关状态
    * */
    private boolean mMainSwitchStatus = false;
    /*布防**/
    private SafeGuardPlan[] mSafeGuardPlanArray;

    public GetSafeGuardPlanResult(GetSafeGuardPlanResponse getSafeGuardPlanResponse) {
        super(getSafeGuardPlanResponse);
        createBy(getSafeGuardPlanResponse);
    }

    @Override
    public void createBy(GetSafeGuardPlanResponse getSafeGuardPlanResponse) {
        if (getSafeGuardPlanResponse != null) {
            mMainSwitchStatus = getSafeGuardPlanResponse.body.all_switch;
            // The array length comes from plan_count, and slot i is filled from the i-th entry of
            // plan_list.
            mSafeGuardPlanArray = new SafeGuardPlan[getSafeGuardPlanResponse.body.plan_count];

            for (int i = 0; i < getSafeGuardPlanResponse.body.plan_list.size(); i++) {
                SafeGuardPlan safeGuardPlan = new SafeGuardPlan();
                GetSafeGuardPlanResponse.SafeGuardPlan plan = getSafeGuardPlanResponse.body.plan_list.get(i);
                safeGuardPlan.setPlanNo(plan.plan_id);
                safeGuardPlan.setDays(plan.weekday_count);
                // weekday holds one int per day; a 1 becomes true and any other value false.
                safeGuardPlan.setPlanExistOfDays(convertToBoolArry(plan.weekday));
                safeGuardPlan.setOpenStatus(plan.item_switch);
                safeGuardPlan.setStartTime(plan.start_time);
                // Only the start time and the computed duration are stored; the end time itself is
                // not kept.
                safeGuardPlan.setKeepTime(getKeepTime(plan.start_time, plan.end_time));
                mSafeGuardPlanArray[i] = safeGuardPlan;
            }
        }
    }

    /**
     * 主开关状态
     */
    public boolean isMainSwitchOpen() {
        return mMainSwitchStatus;
    }

    public void setMainSwitchStatus(boolean mainSwitchStatus) {
        mMainSwitchStatus = mainSwitchStatus;
    }

    public SafeGuardPlan[] getSafeGuardPlanArray() {
        return mSafeGuardPlanArray;
    }

    public void setSafeGuardPlanArray(SafeGuardPlan[] safeGuardPlanArray) {
        mSafeGuardPlanArray = safeGuardPlanArray;
    }

    /**
     * Returns seven slots; slots past the length of weekdays stay false, so a five-entry input
     * leaves the last two false.
     */
    private boolean[] convertToBoolArry(int[] weekdays){
        boolean[] weekdayBoolArr = new boolean[7];
        for(int i =0 ;i < weekdays.length;i++){
            weekdayBoolArr[i] = weekdays[i] == 1;
        }
        return weekdayBoolArr;

    }
    /**
     * Gives the span from startTime to endTime in the inputs' own format, both HH:mm or both
     * HH:mm:ss; an end at or before the start counts as the next day.
     */
    private static String getKeepTime(String startTime, String endTime) {
        String[] startParts = startTime.split(":");
        String[] endParts = endTime.split(":");
        String keepTime;
        if (startParts.length == 2 && endParts.length == 2) {
            // HH:mm, counted in minutes
            int startTimeMinutes = Integer.parseInt(startParts[0]) * 60 + Integer.parseInt(startParts[1]);
            int endTimeMinutes = Integer.parseInt(endParts[0]) * 60 + Integer.parseInt(endParts[1]);
            int keepTimeMinutes;
            int hour;
            int minute;
            if (startTimeMinutes < endTimeMinutes) {
                keepTimeMinutes = endTimeMinutes - startTimeMinutes;
                hour = keepTimeMinutes / 60;
                minute = keepTimeMinutes % 60;
                keepTime = String.format("%02d:%02d", new Object[]{Integer.valueOf(hour), Integer.valueOf(minute)});
            } else {
                // An end not after the start wraps past midnight by adding 1440 minutes: 22:30 to
                // 01:15 gives 75 + 1440 - 1350 = 165, formatted as 02:45, and equal times give
                // 24:00.
                keepTimeMinutes = endTimeMinutes + 1440 - startTimeMinutes;
                hour = keepTimeMinutes / 60;
                minute = keepTimeMinutes % 60;
                keepTime = String.format("%02d:%02d", new Object[]{Integer.valueOf(hour), Integer.valueOf(minute)});
            }
        } else {
            // Mixed formats, such as one HH:mm and one HH:mm:ss, and any other part count reach
            // this exception; non-numeric parts throw NumberFormatException from parseInt instead.
            if (startParts.length != 3 || endParts.length != 3) {
                throw new IllegalArgumentException("startTime:" + startTime + ", endTime:" + endTime);
            }

            int startTimeSeconds = Integer.parseInt(startParts[0]) * 3600 + Integer.parseInt(startParts[1]) * 60 + Integer.parseInt(startParts[2]);
            int endTimeSeconds = Integer.parseInt(endParts[0]) * 3600 + Integer.parseInt(endParts[1]) * 60 + Integer.parseInt(endParts[2]);
            int keepTimeSeconds;
            int second;
            int minute;
            int hour;
            if (startTimeSeconds < endTimeSeconds) {
                keepTimeSeconds = endTimeSeconds - startTimeSeconds;
                hour = keepTimeSeconds / 3600;
                // Minutes are the total minutes less the whole hours: 08:00:00 to 09:30:15 is 5415
                // seconds, so hour is 1, minute is 90 - 60 = 30 and second is 5415 - 3600 - 1800 =
                // 15, giving 01:30:15.
                minute = keepTimeSeconds / 60 - hour * 60;
                second = keepTimeSeconds - hour * 3600 - minute * 60;
                keepTime = String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(hour), Integer.valueOf(minute), Integer.valueOf(second)});
            } else {
                // Adds a full day of 86400 seconds when the end is not after the start, so equal
                // times give 24:00:00.
                keepTimeSeconds = 86400 + endTimeSeconds - startTimeSeconds;
                hour = keepTimeSeconds / 3600;
                minute = keepTimeSeconds / 60 - hour * 60;
                second = keepTimeSeconds - hour * 3600 - minute * 60;
                keepTime = String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(hour), Integer.valueOf(minute), Integer.valueOf(second)});
            }
        }

        return keepTime;
    }
}
