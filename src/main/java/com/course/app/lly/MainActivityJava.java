package com.course.app.lly;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.course.app.R;

/**
 * 主页面: the bottom tab bar and the fragment of the selected tab. MainActivityLogic does the work.
 */
public class MainActivityJava extends AppCompatActivity implements MainActivityLogic.ActivityProvider {
    private MainActivityLogic activityLogic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the logic looks up tab_bottom_layout and fragment_tab_view.
        setContentView(R.layout.activity_main_java);
        activityLogic = new MainActivityLogic(this, savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        activityLogic.onSaveInstanceState(outState);
    }
}
