/* Stand-in for vivo's verification server: accepts the info (code 0). */
package com.vivo.unionsdk.a;

public class f {
    public static void 驶(String packageName, String info, b.VerifyCallback callback) {
        callback.驶(0, info);
    }
}
