// Stand-in for an unidentified third-party SDK's entry point (sdk.wrapper.app.core.SdkManager): init does nothing.
package sdk.wrapper.app.core;

import android.app.Application;

public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean debug) {
    }
}
