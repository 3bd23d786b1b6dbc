// Stand-in for the courier-bill scanner SDK's AppkeySDK: there is no key, so no expiry date.
package com.pelrofen.exp.sdk.key;

public class AppkeySDK {

    public static String getExpireDate(String appKey) {
        return "";
    }
}
