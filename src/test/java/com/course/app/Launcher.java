/*
 * Runs one start-up under Robolectric with native graphics, so the main screen can be drawn into a
 * real bitmap. The first activity comes from the package manager's launch intent, so the manifest
 * decides where the run begins. After a bounded wait for the first screen to hand over, the next
 * screen is built from the recorded intent, given time to load, then printed by a depth-first walk
 * and written as target/main-screen.png.
 */
package com.course.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: the host's part of a start. It starts the stand-in server, opens the
 * manifest's launcher activity as Android would, follows the screens it starts (the first launch's
 * privacy dialog is answered 同意), then prints the texts the main screen shows and saves a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
  @Test
  public void start() throws Exception {
    System.out.println("stand-in server: " + TestServer.start().url());
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    Activity screen = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    // At most 300 steps; the loop ends once the screen is finishing and has started another
    // activity. A showing dialog is agreed to on any step.
    for (int i = 0; i < 300 && !(screen.isFinishing() && shadowOf(screen).peekNextStartedActivity() != null); i++) {
      TestServer.step();
      if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
        System.out.println("privacy dialog: 同意");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAgreed).performClick();
      }
    }
    Intent next = shadowOf(screen).getNextStartedActivity();
    screen = Robolectric.buildActivity(
        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    // 40 steps give the main screen's requests time to fill its views before they are read.
    for (int i = 0; i < 40; i++) TestServer.step();
    View root = screen.getWindow().getDecorView();
    System.out.println("screen: " + screen.getClass().getName());
    print(root);
    // Sized from the decor view, which setup has already laid out.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The path is resolved against the working directory of the test run.
    File png = new File("target/main-screen.png").getAbsoluteFile();
    png.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("picture: " + png);
  }

  /**
   * Skips any view that is not VISIBLE together with its whole subtree, and prints only non-empty
   * texts, in depth-first order.
   */
  private static void print(View v) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      System.out.println("  " + ((TextView) v).getText());
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
  }
}
