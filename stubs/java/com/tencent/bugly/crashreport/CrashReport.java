// Stand-in for Bugly crash report (com.tencent.bugly:crashreport): crashes are not uploaded.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
