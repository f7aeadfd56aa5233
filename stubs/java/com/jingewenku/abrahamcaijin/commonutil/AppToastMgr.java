// Stand-in for jingewenku commonutil (AppToastMgr): shows a short Toast, from any thread.
package com.jingewenku.abrahamcaijin.commonutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class AppToastMgr {
    private AppToastMgr() {
    }

    public static void shortToast(Context context, String message) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable show = () -> Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
