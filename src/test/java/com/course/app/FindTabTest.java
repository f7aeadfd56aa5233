/*
 * Drives the tutorial tab of the main screen under Robolectric against the server started once per
 * class: its four child pages, the tiles that open online lessons (PPTVideoActivity01) or
 * asset-backed lessons (PptVideoDetailsActivity), the login and VIP gate, the tab strip after its
 * view is rebuilt, and the article lists. Each test first calls findTab, which clicks the bottom
 * item and waits until all four pages exist. The other helpers (page, tap, open, list, tapRow)
 * then work on those pages' views. login and vipMain create users through the app's CourseAPi
 * interface and put the token into SP, so the app starts as a signed-in user.
 */
package com.course.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JzvdStd;

import com.course.app.activity.HomePptListDetailActivity;
import com.course.app.activity.PPTVideoActivity01;
import com.course.app.activity.PptVideoDetailsActivity;
import com.course.app.activity.SplashActivity;
import com.course.app.activity.login.LoginActivity;
import com.course.app.activity.vip.VipDetailActivity;
import com.course.app.course.CourseAPi;
import com.course.app.fragment.CourseFragment;
import com.course.app.fragment.find.BaseFindFragment;
import com.course.app.fragment.find.CourseExclFragment;
import com.course.app.fragment.find.CourseWordFragment;
import com.course.app.fragment.find.ps.PsHomeFragment;
import com.course.app.lly.MainActivityJava;
import com.course.app.util.JsonGetUtil;
import com.course.app.view.SP;
import com.course.config.net.Constant;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Retrofit;
import stubs.server.StubServer;

/** Tab 教程: T1 online lessons, T2 local lessons, T3 articles. */
@RunWith(RobolectricTestRunner.class)
public class FindTabTest {
  /**
   * Set once by start and read by login to mark a member order as paid.
   */
  static StubServer server;

  @BeforeClass
  public static void start() {
    server = TestServer.start();
  }

  /** Main screen on the 教程 tab, all four pages built. */
  static BaseFindFragment findTab(MainActivityJava main) {
    // StartTest.find returns the clickable ancestor of the matching text, so the click reaches the
    // tab item rather than its label.
    StartTest.find(main.findViewById(R.id.tab_bottom_layout), "教程").performClick();
    TestServer.until("教程", () -> StartTest.visible(main, BaseFindFragment.class));
    // If several BaseFindFragment instances are in the manager, the loop keeps the last one.
    BaseFindFragment tab = null;
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof BaseFindFragment) tab = (BaseFindFragment) f;
    }
    // Copied into a local that is never reassigned so the lambda below can capture it, which the
    // reassigned tab cannot be.
    BaseFindFragment t = tab;
    // The later page lookups search these child fragments, so they must all exist first.
    TestServer.until("four pages", () -> t.getChildFragmentManager().getFragments().size() == 4);
    return t;
  }

  /**
   * Returns the root view of the first child fragment of the given type. When none matches it
   * throws an AssertionError carrying the class name, so a missing page fails the test instead of
   * yielding null.
   */
  static View page(BaseFindFragment tab, Class<? extends Fragment> type) {
    for (Fragment f : tab.getChildFragmentManager().getFragments()) {
      if (type.isInstance(f)) return f.requireView();
    }
    throw new AssertionError(type.getSimpleName());
  }

  static Intent tap(Activity from, View page, String tile) {
    StartTest.find(page, tile).performClick();
    // getNextStartedActivity removes the intent it returns, so each tap sees only the activity it
    // started itself.
    Intent i = shadowOf(from).getNextStartedActivity();
    assertNotNull(tile, i);
    return i;
  }

  /** A token of a new user; with vip, the user's member order is marked paid by the server's test hook. */
  static String login(String code, boolean vip) throws Exception {
    CourseAPi api = new Retrofit.Builder().baseUrl(Constant.XyUrl_test).build().create(CourseAPi.class);
    MediaType json = MediaType.parse("application/json");
    String token = data(api.login(null, null, RequestBody.create(json, "{\"code\":\"" + code + "\"}")).execute().body().string())
        .get("token").getAsString();
    if (vip) {
      String order = api.buyMember(token, RequestBody.create(json, "{\"memberId\":\"1\"}")).execute().body().string();
      assertTrue(server.markPaid(data(order).get("transId").getAsString()));
    }
    return token;
  }

  /** The main screen of a VIP: consent given on a first start, then a start with the saved token. */
  static MainActivityJava vipMain(String code) throws Exception {
    StartTest.launchToMain();
    SP.INSTANCE.setMToken(login(code, true));
    return TestServer.next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivityJava.class);
  }

  /**
   * Expects a JSON object whose "data" member is itself an object; any other shape throws from
   * Gson.
   */
  static JsonObject data(String text) {
    return JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("data");
  }

  static <T extends Activity> T open(Activity from, View page, String tile, Class<T> type) {
    StartTest.find(page, tile).performClick();
    return TestServer.next(from, type);
  }

  /**
   * Waits for an adapter holding exactly rows items. It then measures and lays the list out at
   * 1080x1920, because findViewHolderForAdapterPosition finds only bound, laid-out rows, which
   * tapRow and the colour check depend on.
   */
  static RecyclerView list(Activity a, int id, int rows) {
    RecyclerView rv = a.findViewById(id);
    TestServer.until(rows + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
    rv.measure(0, 0);
    rv.layout(0, 0, 1080, 1920);
    return rv;
  }

  static void tapRow(RecyclerView rv, int row) {
    rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.clItem).performClick();
  }

  /**
   * Returns "" while the player has no data source; otherwise "url title", which the tests match
   * with contains or endsWith.
   */
  static String playing(Activity a) {
    JzvdStd player = a.findViewById(R.id.mJzVideoPlayer);
    return player.jzDataSource == null ? "" : player.jzDataSource.getCurrentUrl() + " " + player.jzDataSource.title;
  }

  static String title(Activity a) {
    return ((CommonTitleBar) a.findViewById(R.id.titleBar)).getCenterTextView().getText().toString();
  }

  @Test
  public void onlineLessonTileGatesByLoginAndVip() throws Exception {
    MainActivityJava main = Robolectric.buildActivity(MainActivityJava.class).setup().get();
    View ppt = page(findTab(main), CourseFragment.class);
    // With no token saved, the tile leads to LoginActivity.
    assertEquals(LoginActivity.class.getName(), tap(main, ppt, "PPT动画技巧").getComponent().getClassName());

    // A signed-in user without membership gets a dialog instead, and its buy-member button opens
    // VipDetailActivity.
    SP.INSTANCE.setMToken(login("find-plain", false));
    StartTest.find(ppt, "PPT动画技巧").performClick();
    TestServer.until("BuyPptDialog", () -> ShadowDialog.getLatestDialog() != null);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy_member).performClick();
    assertEquals(VipDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void onlineLessonListsPlaysSwitchesAndBackLeaves() throws Exception {
    MainActivityJava main = vipMain("find-vip");
    PPTVideoActivity01 video = open(main, page(findTab(main), CourseFragment.class), "PPT动画技巧", PPTVideoActivity01.class);
    RecyclerView rv = list(video, R.id.mRecyclerView, 3);
    // The first lesson starts without a tap; the wait ends when its URL carries the v21 marker.
    TestServer.until("first lesson plays", () -> playing(video).contains("video-v21-"));
    assertEquals("第1课：认识软件界面与基本操作", title(video));

    // Row 2 is the third lesson, so the player switches to the v23 URL and the title bar follows.
    tapRow(rv, 2);
    TestServer.until("third lesson plays", () -> playing(video).contains("video-v23-"));
    assertEquals("第3课：插入并裁剪图片", title(video));
    TextView row = rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvTitle);
    // The chosen row's title is drawn in the wheat colour.
    assertEquals(ContextCompat.getColor(video, R.color.wheat), row.getCurrentTextColor());

    video.onBackPressed();
    assertTrue(video.isFinishing());
  }

  @Test
  public void onlineLessonWithNoLessonsShowsAnEmptyList() {
    // Errors routed to RxJava's global handler land in this list; the test requires it to stay
    // empty.
    List<Throwable> crashes = new ArrayList<>();
    RxJavaPlugins.setErrorHandler(crashes::add); // on a device, an error that reaches it ends the app
    try {
      // Opens the lesson screen straight from an intent with an id whose list is expected to come
      // back empty, skipping the tab.
      Intent open = new Intent(RuntimeEnvironment.getApplication(), PPTVideoActivity01.class).putExtra("id", "no-lessons");
      PPTVideoActivity01 video = Robolectric.buildActivity(PPTVideoActivity01.class, open).setup().get();
      RecyclerView rv = video.findViewById(R.id.mRecyclerView);
      TestServer.until("the list", () -> rv.getAdapter() != null);
      // One more step after the adapter appears, so work still pending can run before the count
      // and the player are checked.
      TestServer.step();
      assertEquals(0, rv.getAdapter().getItemCount());
      assertEquals("", playing(video));
      assertEquals(Collections.emptyList(), crashes);
    } finally {
      // Restored in finally so later tests get RxJava's default handler even when an assertion
      // fails.
      RxJavaPlugins.reset();
    }
  }

  @Test
  public void localLessonListsFromItsAssetFirstPlaysTapSwitches() {
    MainActivityJava main = Robolectric.buildActivity(MainActivityJava.class).setup().get();
    PptVideoDetailsActivity video = open(main, page(findTab(main), CourseFragment.class), "PPT2016入门篇",
        PptVideoDetailsActivity.class);
    // The type extra names the asset JSON the screen reads its lessons from.
    assertEquals("ppt2016入门篇.json", video.getIntent().getStringExtra("type"));
    RecyclerView rv = list(video, R.id.mRecyclerView, 4);
    // The playing string is the assertion message, so a failure shows what was loaded.
    assertTrue(playing(video), playing(video).endsWith("/1/1-1.mp4 认识PPT2016界面"));
    tapRow(rv, 2);
    assertTrue(playing(video), playing(video).endsWith("/1/2-1.mp4 插入文本框与图片"));
    assertEquals("插入文本框与图片", title(video));
  }

  /** As a VIP, every tile of every page opens a lesson of that page, from an asset that exists or by its id. */
  @Test
  public void everyTileOpensItsOwnLesson() throws Exception {
    MainActivityJava main = vipMain("find-vip-tiles");
    BaseFindFragment tab = findTab(main);
    // One row of tile texts per page, in the same order as pages below.
    String[][] tiles = {
        {"PPT基础入门", "PPT动画技巧", "PPT排版设计", "PPT配色方案", "PPT2016入门篇", "PPT2016进阶篇", "热门课程一", "热门课程二",
            "热门课程三", "热门课程四", "职场汇报PPT", "求职简历PPT"},
        {"WORD从入门到精通"},
        {"Excel2019函数入门篇", "Excel2019基本操作入门篇", "Excel2019数据操作进阶篇"},
        {"PS肖像美容", "图层样式详细解析", "通道与蒙版的应用", "图层样式进阶", "PS从入门到精通", "PS颜色原理", "用笔刷绘画", "高级调色师"}};
    Class<?>[] pages = {CourseFragment.class, CourseWordFragment.class, CourseExclFragment.class, PsHomeFragment.class};
    List<Set<String>> opened = new ArrayList<>();
    for (int p = 0; p < pages.length; p++) {
      // Unchecked cast; each entry of pages is a Fragment subclass.
      View page = page(tab, (Class<? extends Fragment>) pages[p]);
      opened.add(new HashSet<>());
      for (String tile : tiles[p]) {
        Intent i = tap(main, page, tile);
        String type = i.getStringExtra("type");
        // No type extra means an online lesson opened by id; otherwise the named asset must load
        // through JsonGetUtil and contain video_url.
        if (type == null) {
          assertEquals(tile, PPTVideoActivity01.class.getName(), i.getComponent().getClassName());
          opened.get(p).add(i.getStringExtra("id"));
        } else {
          assertTrue(tile + " " + type, JsonGetUtil.getJson(main, type).contains("video_url"));
          opened.get(p).add(type);
        }
      }
    }
    // Only the PPT page (0) and the PS page (3) are compared: no lesson id or asset may appear in
    // both.
    assertTrue(opened.toString(), Collections.disjoint(opened.get(0), opened.get(3)));
  }

  @Test
  public void aRecreatedViewHasTheFourTabsOnce() {
    MainActivityJava main = Robolectric.buildActivity(MainActivityJava.class).setup().get();
    BaseFindFragment tab = findTab(main);
    // Detaching and attaching destroys and rebuilds the fragment's view, so a rebuild that
    // appended tabs to the earlier list would fail the count of 4.
    tab.getParentFragmentManager().beginTransaction().detach(tab).commitNow();
    tab.getParentFragmentManager().beginTransaction().attach(tab).commitNow();
    RecyclerView tabs = tab.requireView().findViewById(R.id.rv_data_tab);
    assertEquals(4, tabs.getAdapter().getItemCount());
  }

  @Test
  public void articleListsOfPptAndPsPagesOpenTitleAndBody() {
    MainActivityJava main = Robolectric.buildActivity(MainActivityJava.class).setup().get();
    BaseFindFragment tab = findTab(main);
    ViewPager pager = tab.requireView().findViewById(R.id.vp_pager);
    View tabs = tab.requireView().findViewById(R.id.rv_data_tab);
    // Tapping the PS tab selects page 3.
    StartTest.find(tabs, "PS").performClick();
    assertEquals(3, pager.getCurrentItem());
    pager.setCurrentItem(1); // what a swipe does
    // Lets the page-change callback run before the tab style is read; WORD, page 1, is then bold.
    TestServer.step();
    assertEquals(Typeface.DEFAULT_BOLD, ((TextView) StartTest.find(tabs, "WORD")).getTypeface());
    View ppt = page(tab, CourseFragment.class);
    TestServer.until("PPT articles", () -> StartTest.find(ppt, "图表让数据说话") != null);
    View ps = page(tab, PsHomeFragment.class);
    TestServer.until("PS articles", () -> StartTest.find(ps, "一页只讲一个观点") != null);
    // The PS page must not show the PPT page's article.
    assertNull(StartTest.find(ps, "图表让数据说话"));

    HomePptListDetailActivity detail = open(main, ps, "一页只讲一个观点", HomePptListDetailActivity.class);
    TextView title = detail.findViewById(R.id.tv_title);
    TextView body = detail.findViewById(R.id.tv_content);
    // contentEquals because getText returns a CharSequence that may not be a String.
    TestServer.until("article", () -> "一页只讲一个观点".contentEquals(title.getText()));
    TestServer.until("body", () -> body.getText().toString().contains("明确目的"));
  }
}
