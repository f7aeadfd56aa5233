/*
 * Robolectric tests for the third bottom tab, whose ViewPager pages depend on server config, and
 * for those pages' links, banners and member gating. dzTab switches the main screen to that tab
 * and returns its BaseDZFragment, and page selects a pager index and returns that page's fragment
 * from the adapter. next asserts that some activity was started, and tapBanner clicks the banner
 * page currently on screen. makeVip posts a member order to the stub server, marks it paid and
 * logs in again so the app reads the user as a member.
 */
package com.course.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.course.app.activity.login.LoginActivity;
import com.course.app.activity.vip.VipDetailActivity;
import com.course.app.activity.web.H5QuestionActivity;
import com.course.app.databinding.FragmentDingZhiBinding;
import com.course.app.databinding.FragmentOtherResourcesBinding;
import com.course.app.databinding.FragmentVipBinding;
import com.course.app.fragment.more.OtherResourcesFragment;
import com.course.app.fragment.vip.BaseDZFragment;
import com.course.app.fragment.vip.DingZhiFragment;
import com.course.app.fragment.vip.FavorableFragment;
import com.course.app.lly.MainActivityJava;
import com.course.app.view.SP;
import com.course.config.Configs;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** D1–D4: the third tab (PPT代做/活动) and its pages. */
@RunWith(RobolectricTestRunner.class)
public class DzTabTest {
  /**
   * Static so the helpers and tests can change config and mark orders paid on the shared stub.
   */
  static StubServer server;

  @BeforeClass
  public static void start() {
    server = TestServer.start();
  }

  /** Test only: a paid member order for the logged-in user, then a new login that reads VIP. */
  static void makeVip(String phone) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/xppt/user/pay/coursePpt").openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("token", SP.INSTANCE.getMToken());
    try (OutputStream out = c.getOutputStream()) {
      out.write("{\"memberId\":\"1\"}".getBytes(StandardCharsets.UTF_8));
    }
    String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertTrue(server.markPaid(JsonParser.parseString(body).getAsJsonObject()
        .getAsJsonObject("data").get("transId").getAsString()));
    TestServer.smsLogin(phone);
    assertTrue(SP.INSTANCE.getMMember());
  }

  static BaseDZFragment dzTab(MainActivityJava main) {
    StartTest.find(main.findViewById(R.id.tab_bottom_layout), "PPT代做/活动").performClick();
    // Waits until the tab's fragment is visible, then finds it by type among the main activity's
    // fragments; if none is found it throws AssertionError.
    TestServer.until("third tab", () -> StartTest.visible(main, BaseDZFragment.class));
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof BaseDZFragment) return (BaseDZFragment) f;
    }
    throw new AssertionError();
  }

  static <T extends Fragment> T page(BaseDZFragment dz, int index, Class<T> type) {
    ViewPager pager = dz.getView().findViewById(R.id.vp_pager);
    // step lets the pager create and attach the page before the adapter item is read and cast to
    // the expected type.
    pager.setCurrentItem(index);
    TestServer.step();
    return type.cast(((com.hjq.base.FragmentPagerAdapter<?>) pager.getAdapter()).getItem(index));
  }

  static Intent next(MainActivityJava main) {
    Intent i = shadowOf(main).getNextStartedActivity();
    assertTrue(i != null);
    return i;
  }

  static void tapBanner(View banner, int page) {
    // The banner's first child is its ViewPager. After jumping to a page without animation, the
    // child whose left edge equals the scroll offset is the one on screen, and only that child is
    // clicked.
    ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
    pager.setCurrentItem(page, false);
    TestServer.step();
    for (int i = 0; i < pager.getChildCount(); i++) {
      View child = pager.getChildAt(i);
      if (child.getLeft() == pager.getScrollX()) child.performClick();
    }
  }

  @Test
  public void pagesFollowTheConfigAndTabsAndSwipesChangeThePage() {
    // With isShowPPTdz "0" the custom-PPT page is dropped, leaving two pages with
    // FavorableFragment first. The finally block restores "1" for the rest of the test and for
    // later tests.
    server.setConfig("isShowPPTdz", "0");
    try {
      BaseDZFragment dz = dzTab(StartTest.launchToMain());
      ViewPager pager = dz.getView().findViewById(R.id.vp_pager);
      assertEquals(2, pager.getAdapter().getCount());
      assertTrue(page(dz, 0, Fragment.class) instanceof FavorableFragment);
    } finally {
      server.setConfig("isShowPPTdz", "1");
    }
    // A fresh start from SplashActivity loads the restored config, which gives three pages with
    // DingZhiFragment first.
    MainActivityJava main = TestServer.next(
        Robolectric.buildActivity(com.course.app.activity.SplashActivity.class).setup().get(),
        MainActivityJava.class);
    BaseDZFragment dz = dzTab(main);
    ViewPager pager = dz.getView().findViewById(R.id.vp_pager);
    RecyclerView tabs = dz.getView().findViewById(R.id.rv_data_tab);
    assertEquals(3, pager.getAdapter().getCount());
    assertTrue(page(dz, 0, Fragment.class) instanceof DingZhiFragment);
    StartTest.find(tabs, "热门资源").performClick();
    // Tapping the "热门资源" tab must move the pager to index 2.
    TestServer.until("tab tap", () -> pager.getCurrentItem() == 2);
    pager.setCurrentItem(1, true);
    // Swiping the pager to index 1 must give its tab "免费领模板" the selected colour 0xFF28292F.
    TestServer.until("swipe marks its tab", () -> ((TextView) StartTest.find(tabs, "免费领模板")).getCurrentTextColor() == 0xFF28292F);
    // Detaching and reattaching rebuilds the view, and the tab list must still hold three entries
    // afterwards.
    dz.getParentFragmentManager().beginTransaction().detach(dz).commitNow();
    dz.getParentFragmentManager().beginTransaction().attach(dz).commitNow();
    assertEquals(3, ((RecyclerView) dz.requireView().findViewById(R.id.rv_data_tab)).getAdapter().getItemCount());
  }

  @Test
  public void dingZhiShowsConfigTextsContactsTheDesignerAndItsBannerCopiesTheServiceId() {
    MainActivityJava main = StartTest.launchToMain();
    FragmentDingZhiBinding b = page(dzTab(main), 0, DingZhiFragment.class).getBinding();
    assertEquals("PPT定制请联系客服", b.tvPptDzContent.getText().toString());
    assertEquals("关注我们的小红书，获取更多PPT技巧", b.tvXhsExtensionContent.getText().toString());
    assertEquals(View.VISIBLE, b.tvQyWx.getVisibility());
    // The contact button must open a web link with ACTION_VIEW.
    b.tvWxLx.performClick();
    Intent contact = next(main);
    assertEquals(Intent.ACTION_VIEW, contact.getAction());
    assertTrue(contact.getDataString().startsWith("https://work.weixin.qq.com/"));

    // The first banner page must copy Configs.customerService to the clipboard.
    tapBanner(b.mBanner, 0);
    ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(Configs.customerService, cm.getPrimaryClip().getItemAt(0).getText().toString());
  }

  @Test
  public void favorableOpensTheArticleAndTheMarketAndCloseHidesTheBanner() {
    MainActivityJava main = StartTest.launchToMain();
    FragmentVipBinding b = page(dzTab(main), 1, FavorableFragment.class).getBinding();
    b.tvCustomerService.performClick();
    H5QuestionActivity h5 = TestServer.next(main, H5QuestionActivity.class);
    assertEquals("如何领取-上万套-免费PPT模板？", h5.getBinding().tvTitle.getText().toString());
    b.rlHaoPing.performClick();
    // The rating row opens the store page for this app's own package.
    assertEquals("market://details?id=" + main.getPackageName(), next(main).getDataString());
    // The close button hides flXhs.
    b.ivClose.performClick();
    assertEquals(View.GONE, b.flXhs.getVisibility());
  }

  @Test
  public void marketLinksWithoutAnAppStoreSaySo() {
    // With activity checking on, no activity resolves the store links. Each of the three taps
    // below must then show a toast and start nothing.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app store here
    MainActivityJava main = StartTest.launchToMain();
    BaseDZFragment dz = dzTab(main);
    // Reset so that the toast count covers only the three taps below.
    ShadowToast.reset();
    page(dz, 1, FavorableFragment.class).getBinding().rlHaoPing.performClick();
    FragmentOtherResourcesBinding b = page(dz, 2, OtherResourcesFragment.class).getBinding();
    tapBanner(b.mBanner, 1);
    StartTest.find(b.mRecyclerViewHome, "番茄清单\n免费app").performClick();
    assertEquals(3, ShadowToast.shownToastCount());
    assertEquals("没有可以打开链接的应用", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(main).getNextStartedActivity());
  }

  @Test
  public void hotResourcesOpenMarketsAndTheMemberGridGoesThroughLoginAndVip() throws Exception {
    MainActivityJava main = StartTest.launchToMain();
    FragmentOtherResourcesBinding b = page(dzTab(main), 2, OtherResourcesFragment.class).getBinding();
    tapBanner(b.mBanner, 1);
    // The second banner page and the app list item each open the store page of a different
    // package.
    assertEquals("market://details?id=ppt.dcjlmb.word", next(main).getDataString());
    StartTest.find(b.mRecyclerViewHome, "番茄清单\n免费app").performClick();
    assertEquals("market://details?id=todo.plan.tomatotime", next(main).getDataString());

    // The member grid item is gated in steps: with no login it opens login, with a non-member
    // login it opens VipDetailActivity, and after makeVip it opens H5QuestionActivity with a url
    // ending in "h5/pptWeb.html".
    View pptRes = StartTest.find(b.mRecyclerViewVip, "PPT模板\n网盘资源");
    pptRes.performClick();
    assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    String phone = "13900000401";
    TestServer.smsLogin(phone);
    pptRes.performClick();
    assertEquals(VipDetailActivity.class.getName(), next(main).getComponent().getClassName());
    makeVip(phone);
    pptRes.performClick();
    H5QuestionActivity h5 = TestServer.next(main, H5QuestionActivity.class);
    assertTrue(h5.getIntent().getStringExtra("url").endsWith("h5/pptWeb.html"));
  }
}
