package com.course.app.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a JSON file from the app's assets.
 */
public class JsonGetUtil {

    private static final JsonGetUtil INSTANCE = new JsonGetUtil();

    public static JsonGetUtil get() {
        return INSTANCE;
    }

    /** The asset's text (UTF-8), or "" when the name is null or the asset cannot be read. */
    public static String getJson(Context context, String fileName) {
        if (fileName == null) {
            return "";
        }
        try (InputStream is = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
