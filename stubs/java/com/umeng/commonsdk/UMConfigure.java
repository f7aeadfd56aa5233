// Stand-in for the Umeng analytics SDK (com.umeng.commonsdk.UMConfigure): an analytics service that is not
// rebuilt here; it keeps the key and channel it was started with and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String sAppKey;
    private static String sChannel;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sAppKey = appKey;
        sChannel = channel;
    }
}
