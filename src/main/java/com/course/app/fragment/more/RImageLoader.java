/*
 * Base banner image loader whose createImageView supplies a RoundImageView2, leaving image display
 * to subclasses.
 */
package com.course.app.fragment.more;

import android.content.Context;

import com.youth.banner.loader.ImageLoaderInterface;

public abstract class RImageLoader implements ImageLoaderInterface<RoundImageView2> {

    public RoundImageView2 createImageView(Context context) {
        return new RoundImageView2(context);
    }
}
