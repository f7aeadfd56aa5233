// Stand-in for zzhoujay RichText: renders an HTML string into a TextView with Html.fromHtml, loading its pictures in the background (cached in the directory initCacheDir sets).
package com.zzhoujay.richtext;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.jingewenku.abrahamcaijin.commonutil.HtmlHttpImageGetter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** RichText.from(html).autoPlay(true).into(textView); RichText.clear(activity) when the screen goes. */
public final class RichText {
    private static File sCacheDir;
    /** Picture loads per screen (the Activity of the TextView), so clear(activity) can stop them. */
    private static final Map<Object, List<HtmlHttpImageGetter>> LOADS = new WeakHashMap<>();

    private final String mSource;
    private boolean mAutoPlay;

    private RichText(String source) {
        mSource = source == null ? "" : source;
    }

    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "richText");
        if (dir.isDirectory() || dir.mkdirs()) {
            sCacheDir = dir;
        }
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    /** true: animated pictures (GIF) play. */
    public RichText autoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public void into(TextView textView) {
        File cacheDir = sCacheDir != null ? sCacheDir : new File(textView.getContext().getCacheDir(), "richText");
        HtmlHttpImageGetter getter = new HtmlHttpImageGetter(textView, cacheDir, mAutoPlay);
        Object owner = ownerOf(textView.getContext());
        synchronized (LOADS) {
            List<HtmlHttpImageGetter> loads = LOADS.get(owner);
            if (loads == null) {
                loads = new ArrayList<>();
                LOADS.put(owner, loads);
            }
            loads.add(getter);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(Html.fromHtml(mSource, Html.FROM_HTML_MODE_LEGACY, getter, null));
    }

    /** Stops the picture loads of every TextView filled for this screen. */
    public static void clear(Object tag) {
        List<HtmlHttpImageGetter> loads;
        synchronized (LOADS) {
            loads = LOADS.remove(ownerOf(tag));
        }
        if (loads != null) {
            for (HtmlHttpImageGetter getter : loads) {
                getter.cancel();
            }
        }
    }

    private static Object ownerOf(Object tag) {
        Object current = tag;
        while (current instanceof ContextWrapper && !(current instanceof Activity)) {
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == null || base == current) {
                break;
            }
            current = base;
        }
        return current instanceof Activity ? current : tag;
    }
}
