package com.course.common.param;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class SPKeys {

    /**
     * The key under which privacy consent is stored. It includes the package and version, so a
     * new version asks for consent again.
     */
    public static String getPrivacyKey(Context context) {
        String version;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName + "_" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            version = "0";
        }
        return "privacy_" + context.getPackageName() + "_" + version;
    }
}
