package com.course.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ContextThemeWrapper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each view-binding class inflates the layout aapt built for it and finds every view it requires. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
  @Test
  public void everyBindingBindsItsLayout() throws Exception {
    File dir = new File(com.course.app.databinding.ActivityQuestionBinding.class.getResource("").toURI());
    List<String> failed = new ArrayList<>();
    int checked = 0;
    LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), R.style.AppTheme));
    for (String name : dir.list()) {
      if (!name.endsWith("Binding.class")) continue;
      Class<?> c = Class.forName("com.course.app.databinding." + name.replace(".class", ""));
      try {
        Method inflate = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
        Object binding = inflate.invoke(null, inflater, null, false);
        assertNotNull(c.getMethod("getRoot").invoke(binding));
        checked++;
      } catch (Exception e) {
        Throwable cause = e.getCause() != null ? e.getCause() : e;
        failed.add(c.getSimpleName() + ": " + cause);
      }
    }
    assertTrue("bindings that fail: " + failed, failed.isEmpty());
    assertTrue(checked > 20);
  }
}
