// Stand-in for the hi-ui tab module (org.devio.hi.ui.tab.bottom.TabBottomInfo): one bottom tab's name, iconfont glyphs, colours and fragment class.
package org.devio.hi.ui.tab.bottom;

import android.graphics.Color;

/**
 * C is the colour type: an Integer colour int or a "#RRGGBB" String. selectedIconName may be
 * null, then the tab shows defaultIconName in both states.
 */
public class TabBottomInfo<C> {
    public String name;
    /** Asset path of the icon font, e.g. "fonts/iconfont.ttf". */
    public String iconFont;
    public String defaultIconName;
    public String selectedIconName;
    public C selectedColor;
    public C defaultColor;
    /** The Fragment class shown while this tab is selected. */
    public Class<?> fragment;

    public TabBottomInfo(String name, String iconFont, String defaultIconName, String selectedIconName,
                         C selectedColor, C defaultColor) {
        this.name = name;
        this.iconFont = iconFont;
        this.defaultIconName = defaultIconName;
        this.selectedIconName = selectedIconName;
        this.selectedColor = selectedColor;
        this.defaultColor = defaultColor;
    }

    int colorOf(boolean selected) {
        C color = selected ? selectedColor : defaultColor;
        if (color instanceof Integer) {
            return (Integer) color;
        }
        if (color instanceof String) {
            return Color.parseColor((String) color);
        }
        return selected ? Color.BLACK : Color.GRAY;
    }

    String glyphOf(boolean selected) {
        return selected && selectedIconName != null ? selectedIconName : defaultIconName;
    }
}
