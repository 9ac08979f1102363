/*
 * Result type AccountService.setAccountAlias returns; it takes nothing from the response, since
 * the service stores the alias in the cached user.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.SetAccountAliasResponse;

public class SetAccountAliasResult extends PlatformApiResult<SetAccountAliasResponse> {

    public SetAccountAliasResult(SetAccountAliasResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(SetAccountAliasResponse response) {

    }
}
