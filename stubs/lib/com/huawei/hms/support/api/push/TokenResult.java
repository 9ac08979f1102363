// Stand-in for the Huawei Mobile Services SDK's TokenResult: the answer to a token request (the
// token itself reaches the app through its PushReceiver).
package com.huawei.hms.support.api.push;

public class TokenResult {
}
