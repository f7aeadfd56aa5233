// Stand-in for jingewenku commonutil (HtmlHttpImageGetter): an Html.ImageGetter that downloads <img> pictures off the main thread, caches them on disk and redraws the TextView (animated GIFs play when asked).
package com.jingewenku.abrahamcaijin.commonutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ImageDecoder;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * getDrawable returns an empty placeholder at once; the picture is fetched on a worker thread
 * (or read from the cache directory), scaled down to the TextView's width, put into the
 * placeholder, and the text is set again so the lines make room for it.
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final TextView mTextView;
    private final File mCacheDir;
    private final boolean mPlayAnimations;
    private volatile boolean mCancelled;

    public HtmlHttpImageGetter(TextView textView) {
        this(textView, new File(textView.getContext().getCacheDir(), "html_images"), false);
    }

    /** playAnimations: animated pictures (GIF) are decoded as animations and started. */
    public HtmlHttpImageGetter(TextView textView, File cacheDir, boolean playAnimations) {
        mTextView = textView;
        mCacheDir = cacheDir;
        mPlayAnimations = playAnimations;
    }

    /** Pictures that arrive after this are dropped instead of being drawn. */
    public void cancel() {
        mCancelled = true;
    }

    @Override
    public Drawable getDrawable(String source) {
        final Placeholder placeholder = new Placeholder();
        if (source == null || !(source.startsWith("http://") || source.startsWith("https://"))) {
            return placeholder;
        }
        LOADER.execute(() -> {
            Drawable picture = load(source);
            if (picture == null || mCancelled) {
                return;
            }
            MAIN.post(() -> {
                if (!mCancelled) {
                    show(placeholder, picture);
                }
            });
        });
        return placeholder;
    }

    private void show(Placeholder placeholder, Drawable picture) {
        int maxWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
        if (maxWidth <= 0) {
            maxWidth = mTextView.getResources().getDisplayMetrics().widthPixels;
        }
        int width = Math.max(1, picture.getIntrinsicWidth());
        int height = Math.max(1, picture.getIntrinsicHeight());
        if (width > maxWidth) {
            height = height * maxWidth / width;
            width = maxWidth;
        }
        picture.setBounds(0, 0, width, height);
        placeholder.mPicture = picture;
        placeholder.setBounds(0, 0, width, height);
        if (picture instanceof Animatable) {
            picture.setCallback(placeholder.redrawText(mTextView));
            ((Animatable) picture).start();
        }
        mTextView.setText(mTextView.getText());
    }

    @Nullable
    private Drawable load(String source) {
        File file = new File(mCacheDir, md5(source));
        if (!file.exists() && !download(source, file)) {
            return null;
        }
        if (mPlayAnimations && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                return ImageDecoder.decodeDrawable(ImageDecoder.createSource(file));
            } catch (IOException | RuntimeException e) {
                // not decodable as an animation: read it as a still picture below
            }
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        return bitmap == null ? null : new BitmapDrawable(mTextView.getResources(), bitmap);
    }

    private boolean download(String source, File file) {
        HttpURLConnection connection = null;
        File part = new File(mCacheDir, file.getName() + ".part");
        try {
            if (!mCacheDir.exists() && !mCacheDir.mkdirs()) {
                return false;
            }
            connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return part.renameTo(file);
        } catch (IOException e) {
            part.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return Integer.toHexString(text.hashCode());
        }
    }

    /** Empty until its picture arrives; then it draws the picture. */
    private static final class Placeholder extends Drawable {
        private Drawable mPicture;
        /** Held here because a drawable keeps its callback only weakly. */
        private Callback mRedraw;

        /** A callback that redraws the TextView for each frame of an animated picture. */
        Callback redrawText(TextView textView) {
            mRedraw = new Callback() {
                @Override
                public void invalidateDrawable(@NonNull Drawable who) {
                    textView.invalidate();
                }

                @Override
                public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
                    textView.postDelayed(what, when - SystemClock.uptimeMillis());
                }

                @Override
                public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
                    textView.removeCallbacks(what);
                }
            };
            return mRedraw;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (mPicture != null) {
                mPicture.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (mPicture != null) {
                mPicture.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            if (mPicture != null) {
                mPicture.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
