/*
 * Base activity adding a short toast helper; the interface it implements declares no methods.
 */
package com.course.app.lly;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

class BaseActivity extends AppCompatActivity implements HiBaseActionInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showToast(String message) {
        // TextUtils.isEmpty is true for null and for zero length, so neither case shows a toast.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
