/*
 * Builds the body of a "QueryA" request that names the domains to resolve: the API, policy and
 * blob addresses read from the app config. DnsParseTask serializes the whole request with Gson.
 */
package com.velravik.sdk.dns;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.ConfigParseHelper;
import com.velravik.sdk.config.DanaConfigVerifyError;
import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class DnsParseRequest extends V3BaseRequest {
    private Body body;

    public DnsParseRequest(int request_id) {
        super("QueryA", request_id);
        // The body is built in the constructor, so each new request reads the current config.
        this.body = initBody();
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private Body initBody() {
        Body body = new Body();
        List<String> domainList = new ArrayList<>();
        // If a lookup throws, names added before it stay and the rest are skipped. For example, a
        // policy-address failure leaves only the API address in the list.
        try {
            domainList.add(ConfigParseHelper.getInstance().getAppApiAddr(Velravik.get().getBuilder().getContext()));
            domainList.add(ConfigParseHelper.getInstance().getAppPolicyAddr(Velravik.get().getBuilder().getContext()));
            domainList.add(ConfigParseHelper.getInstance().getAppBlobAddr(Velravik.get().getBuilder().getContext()));
        } catch (DanaConfigVerifyError danaConfigVerifyError) {
            danaConfigVerifyError.printStackTrace();
        }
        body.domain_name = domainList;
        return body;
    }

    class Body {
        List<String> domain_name;
    }
}
