// Stand-in for the Huawei Mobile Services SDK's HuaweiId: the sign-in API and scope names.
package com.huawei.hms.support.api.hwid;

public class HuaweiId {
    public static final String SIGN_IN_API = "HuaweiID.API";
    public static final String HUAEWEIID_BASE_SCOPE = "https://www.huawei.com/auth/account/base.profile";
}
