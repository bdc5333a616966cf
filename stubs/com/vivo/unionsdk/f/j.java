/* Stand-in for the vivo SDK's state; nothing here sets it. */
package com.vivo.unionsdk.f;

public class j {
    private static final j instance = new j();
    private boolean keepFromServiceApp;

    public static j 驶() {
        return instance;
    }

    public boolean 示() {
        return keepFromServiceApp;
    }
}
