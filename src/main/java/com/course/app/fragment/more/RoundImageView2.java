/*
 * Clips an ImageView's drawing to a rounded rectangle with its own radius for each corner, read
 * from the Round_Angle_Image_View attributes. The constructors chain into init, onLayout caches
 * the laid-out size, and onDraw builds the clip path from that size and the four corner fields
 * before ImageView draws.
 */
package com.course.app.fragment.more;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.course.app.R;

public class RoundImageView2 extends ImageView {
    private int radius;
    private int leftTopRadius;
    private int rightTopRadius;
    private int leftBottomRadius;
    private int rightBottomRadius;
    /**
     * Pixel value used both as the fallback for every attribute and as the marker meaning a corner
     * was not given its own radius.
     */
    private int defaultRadius = 25;
    float width, height;
    /**
     * After the chained constructors have run init, these lines set every corner to defaultRadius,
     * 25 px, so views made in code, such as those from RImageLoader, get that rounding.
     */
    public RoundImageView2(Context context) {
        this(context, null);
        leftTopRadius=defaultRadius;
        leftBottomRadius=defaultRadius;
        rightBottomRadius=defaultRadius;
        rightTopRadius=defaultRadius;
    }

    public RoundImageView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public RoundImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Below API 18, canvas clipPath is not supported with hardware acceleration, so the view
        // draws through a software layer instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        init(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        width = getWidth();
        height = getHeight();
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Round_Angle_Image_View);
        // attribute indices within Round_Angle_Image_View
        radius = typedArray.getDimensionPixelOffset(R.styleable.Round_Angle_Image_View_radius, defaultRadius);
        leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.Round_Angle_Image_View_left_top_radius, defaultRadius);
        rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.Round_Angle_Image_View_right_top_radius, defaultRadius);
        leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.Round_Angle_Image_View_left_bottom_radius, defaultRadius);
        rightBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.Round_Angle_Image_View_right_bottom_radius, defaultRadius);


        // A corner still equal to defaultRadius takes the general radius. With radius at 40 px and
        // only left_top_radius set to 10 px, the top-left corner is 10 px and the other three
        // become 40 px.
        if (leftTopRadius == defaultRadius) leftTopRadius = radius;
        if (rightTopRadius == defaultRadius) rightTopRadius = radius;
        if (leftBottomRadius == defaultRadius) leftBottomRadius = radius;
        if (rightBottomRadius == defaultRadius) rightBottomRadius = radius;

        typedArray.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Until layout has given both sides more than 12 px, no clip is applied, so a view with
        // zero size before its first layout draws unclipped.
        if (width > 12 && height > 12) {
            Path path = new Path();
            float[] floats = new float[]{
                    leftTopRadius, leftTopRadius, //左上角
                    rightTopRadius, rightTopRadius, //右上角
                    rightBottomRadius, rightBottomRadius, //右下角
                    leftBottomRadius, leftBottomRadius//左下角
            };

            path.addRoundRect(new RectF(0, 0, width, height), floats, Path.Direction.CW);
            // The clip is set before super.onDraw, so the image is painted only inside the rounded
            // shape.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
