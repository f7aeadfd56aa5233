/*
 * Tests the launch path (splash, privacy consent, main screen) and the four bottom tabs under
 * Robolectric. launchToMain, visible and find are also used by the other test classes: the first
 * reaches the main screen through consent, the second reports whether a fragment type is showing,
 * and the third finds the clickable view behind a text. Replies scripted with answerNext check
 * that error replies to config or user info still let the app reach the main screen.
 */
package com.course.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.course.app.activity.SplashActivity;
import com.course.app.course.CourseTypeFragment;
import com.course.app.fragment.MineFragment;
import com.course.app.fragment.find.BaseFindFragment;
import com.course.app.lly.MainActivityJava;
import com.course.app.view.SP;

import java.util.Collections;

import org.devio.hi.config.HiConfig;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** S1 (launcher → privacy → main screen) and S2 (the four bottom tabs). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @BeforeClass
  public static void server() {
    TestServer.start();
  }

  /**
   * Works only while no consent is stored, since it waits for the privacy dialog; a later launch
   * skips it.
   */
  static MainActivityJava launchToMain() {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    TestServer.until("the privacy dialog", () -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().isShowing());
    ShadowDialog.getLatestDialog().findViewById(R.id.btnAgreed).performClick();
    return TestServer.next(splash, MainActivityJava.class);
  }

  @Test
  public void firstLaunchAsksConsentThenMainScreenAndSecondLaunchSkipsIt() {
    MainActivityJava main = launchToMain();
    // The config result and PPT categories are saved into SP during start-up.
    assertNotNull(SP.INSTANCE.getMConfigResult());
    assertTrue(SP.INSTANCE.getMPptCategory().contains("typeName"));
    RecyclerView types = main.findViewById(R.id.mRecyclerView);
    TestServer.until("course categories", () -> types.getAdapter().getItemCount() > 0);

    // The same latest dialog after a second splash means that launch opened no new dialog.
    Dialog first = ShadowDialog.getLatestDialog();
    SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
    TestServer.next(again, MainActivityJava.class);
    assertEquals(first, ShadowDialog.getLatestDialog());
  }

  @Test
  public void userInfoErrorStatusOrEmptyBodyStillOpensTheMainScreen() {
    launchToMain();
    // A saved token with a 401 reply, then an empty 200 reply, to user info still reaches the main
    // screen; at the end the token is cleared.
    SP.INSTANCE.setMToken("saved-token");
    TestServer.start().answerNext("api/xppt/user/info", 401, "");
    TestServer.next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivityJava.class);
    TestServer.start().answerNext("api/xppt/user/info", 200, "");
    TestServer.next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivityJava.class);
    assertNull(SP.INSTANCE.getMToken());
  }

  @Test
  public void tabTapShowsItsFragmentAndRecreationKeepsTheTab() {
    // The controller is kept so the activity can be recreated later.
    ActivityController<MainActivityJava> c = Robolectric.buildActivity(MainActivityJava.class).setup();
    assertTrue(visible(c.get(), CourseTypeFragment.class));
    View bar = c.get().findViewById(R.id.tab_bottom_layout);
    String[] names = {"课件PPT", "教程", "PPT代做/活动", "我的"};
    for (String name : names) assertNotNull(name, find(bar, name));

    find(bar, "教程").performClick();
    TestServer.until("教程", () -> visible(c.get(), BaseFindFragment.class));
    find(bar, "我的").performClick();
    TestServer.until("我的", () -> visible(c.get(), MineFragment.class));
    assertTrue(!visible(c.get(), BaseFindFragment.class));

    // After recreation the 我的 tab is still showing, not the default first tab.
    c.recreate();
    TestServer.until("我的 after recreation", () -> visible(c.get(), MineFragment.class));
    assertTrue(!visible(c.get(), CourseTypeFragment.class));
  }

  @Test
  public void aConfigErrorStillStartsAndAHomeItemTitleKeepsTheTabs() {
    // The config request fails with 401, yet consent and the main screen still follow.
    TestServer.start().answerNext("api/xppt/data/white/config", 401, "");
    MainActivityJava main = launchToMain();
    // Feeding a homeItem title through HiConfig must leave all four tab names in the bar.
    HiConfig.getInstance().feed(Collections.singletonMap("homeItem", "首页"));
    View bar = main.findViewById(R.id.tab_bottom_layout);
    for (String name : new String[] {"课件PPT", "教程", "PPT代做/活动", "我的"}) assertNotNull(name, find(bar, name));
  }

  /**
   * True if any fragment of the type is visible: added, not hidden, with its view attached and
   * shown.
   */
  static boolean visible(MainActivityJava a, Class<? extends Fragment> type) {
    for (Fragment f : a.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f) && f.isVisible()) return true;
    }
    return false;
  }

  /** The view that shows the text, or its nearest clickable parent. */
  static View find(View root, String text) {
    // contentEquals compares characters, so styled or Spanned text matches as well as a String.
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
      View v = root;
      while (v != null && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
      return v == null ? root : v;
    }
    // Depth-first in child order; the first match wins, and null means no view shows the text.
    if (root instanceof android.view.ViewGroup) {
      android.view.ViewGroup g = (android.view.ViewGroup) root;
      for (int i = 0; i < g.getChildCount(); i++) {
        View found = find(g.getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }
}
