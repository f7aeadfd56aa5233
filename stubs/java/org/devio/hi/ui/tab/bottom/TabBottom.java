// Stand-in for the hi-ui tab module (org.devio.hi.ui.tab.bottom.TabBottom): one bottom tab, an iconfont glyph above its name, coloured by its selected state.
package org.devio.hi.ui.tab.bottom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class TabBottom extends LinearLayout {
    private static final Map<String, Typeface> FONTS = new HashMap<>();

    private final TextView mIconView;
    private final TextView mNameView;
    private TabBottomInfo<?> mInfo;

    public TabBottom(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIconView = new TextView(context);
        mIconView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        mIconView.setGravity(Gravity.CENTER);
        mIconView.setIncludeFontPadding(false);
        mNameView = new TextView(context);
        mNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mNameView.setGravity(Gravity.CENTER);
        mNameView.setSingleLine(true);
        addView(mIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mNameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void setHiTabInfo(TabBottomInfo<?> info) {
        mInfo = info;
        mIconView.setTypeface(fontOf(getContext(), info.iconFont));
        mNameView.setText(info.name);
        showSelected(false);
    }

    TabBottomInfo<?> getHiTabInfo() {
        return mInfo;
    }

    void showSelected(boolean selected) {
        int color = mInfo.colorOf(selected);
        mIconView.setText(mInfo.glyphOf(selected));
        mIconView.setTextColor(color);
        mNameView.setTextColor(color);
        setSelected(selected);
    }

    public TextView getTabNameView() {
        return mNameView;
    }

    public TextView getTabIconView() {
        return mIconView;
    }

    /** The icon font of the asset path, loaded once; the default face when the asset cannot be read. */
    private static Typeface fontOf(Context context, String assetPath) {
        if (assetPath == null) {
            return Typeface.DEFAULT;
        }
        synchronized (FONTS) {
            Typeface font = FONTS.get(assetPath);
            if (font == null) {
                try {
                    font = Typeface.createFromAsset(context.getAssets(), assetPath);
                } catch (RuntimeException e) {
                    font = Typeface.DEFAULT;
                }
                FONTS.put(assetPath, font);
            }
            return font;
        }
    }
}
