// Stand-in for the Bugly crash-report SDK (com.tencent.bugly.crashreport.CrashReport): a reporting service
// that is not rebuilt here; it keeps the app id it was started with and sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String sAppId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        sAppId = appId;
    }
}
