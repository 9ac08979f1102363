/*
 * Unlike most responses shown, no getRelateRequestClass override; the body holds a master switch,
 * a plan count and a list of plans.
 */
package com.velravik.sdk.platform.response.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * Guard plans of the account.
 */
public class GetSafeGuardPlanResponse extends BaseResponse {
    public Body body;

    public class Body {
        public boolean all_switch;
        public int plan_count;
        public List<SafeGuardPlan> plan_list;
    }

    public class SafeGuardPlan {
        public int plan_id;
        /**
         * A separate field; nothing here ties it to weekday.length.
         */
        public int weekday_count;
        public int[] weekday;
        public boolean item_switch;
        public String start_time;
        public String end_time;
    }
}
