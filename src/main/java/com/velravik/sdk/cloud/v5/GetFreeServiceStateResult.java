/*
 * Turns the free service reply into the int state that getState returns.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class GetFreeServiceStateResult extends PlatformApiResult<GetFreeServiceStateResponse> {
    private int state;

    /**
     * 0: the free service can be taken; any other value: it cannot.
     */
    public int getState() {
        return state;
    }

    public GetFreeServiceStateResult(GetFreeServiceStateResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetFreeServiceStateResponse response) {
        // A missing body gives 1, so it reads as not takeable; a body with state 0 gives 0 and any
        // other state is copied as it is.
        state = response.body != null ? response.body.state : 1;
    }
}
