// Stand-in for youth Banner 1.4.x (com.youth.banner.Transformer): the page animations a Banner can use.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

public final class Transformer {
    /** The plain slide: every page is drawn untransformed. */
    public static final ViewPager.PageTransformer Default = (page, position) -> {
        page.setAlpha(1f);
        page.setTranslationX(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
    };

    private Transformer() {
    }
}
