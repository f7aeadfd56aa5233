/*
 * Builds a test screen. initView creates a CourseViewModel and attaches an empty observer to its
 * category data. It then wires one view to request course types and another to open LoginActivity.
 */
package com.course.app.course;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.course.app.R;
import com.course.app.activity.login.LoginActivity;
import com.course.common.base.BaseActivity;

public class DemoActivity extends BaseActivity {
    @Override
    public void initView() {
        // Created with new rather than through a ViewModelProvider; the click listener below
        // captures this local instance, so both use the same object.
        CourseViewModel mCourseViewModel = new CourseViewModel();
        mCourseViewModel.getMCourseCategoryBean().observe(this, new Observer<CourseCategoryBean>() {
            // The callback body is empty, so changes to the category data have no visible effect
            // on this screen.
            @Override
            public void onChanged(CourseCategoryBean courseCategoryBean) {
            }
        });
        findViewById(R.id.rl_jk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only triggers the request; any result reaches the observer above, which ignores
                // it.
                mCourseViewModel.getCoursePptType();
            }
        });
        findViewById(R.id.rl_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens LoginActivity on top of this screen without finishing it, so back returns
                // here.
                Intent intent = new Intent(DemoActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_demo2;
    }

    @Override
    public void initData() {

    }
}
