// Stand-in for wuhenzhizao titlebar (CommonTitleBar): a title bar with a back button on the left and a centred title (android:text in the layout sets the title).
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CommonTitleBar extends RelativeLayout {
    private final ImageButton mLeftImageButton;
    private final TextView mCenterTextView;

    public CommonTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public CommonTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        setMinimumHeight(barHeight);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        mLeftImageButton = new ImageButton(context);
        mLeftImageButton.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        mLeftImageButton.setColorFilter(0xFF333333, PorterDuff.Mode.SRC_IN);
        mLeftImageButton.setBackgroundColor(Color.TRANSPARENT);
        mLeftImageButton.setContentDescription("返回");
        LayoutParams leftParams = new LayoutParams(barHeight, barHeight);
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLeftImageButton, leftParams);

        mCenterTextView = new TextView(context);
        mCenterTextView.setTextColor(0xFF333333);
        mCenterTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mCenterTextView.setSingleLine(true);
        mCenterTextView.setGravity(Gravity.CENTER);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        centerParams.leftMargin = barHeight;
        centerParams.rightMargin = barHeight;
        addView(mCenterTextView, centerParams);

        // Only android:text is read for the title here, and there is no right-hand part. The
        // library's CommonTitleBar builds its left, centre and right parts from its own layout
        // attributes, such as leftType and centerText.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = a.getText(0);
            a.recycle();
            if (title != null) {
                mCenterTextView.setText(title);
            }
        }
    }

    public ImageButton getLeftImageButton() {
        return mLeftImageButton;
    }

    public TextView getCenterTextView() {
        return mCenterTextView;
    }
}
