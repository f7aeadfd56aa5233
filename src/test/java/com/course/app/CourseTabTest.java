/*
 * Robolectric tests for the course PPT tab: categories, a paged list, search, detail and download,
 * all answered by one StubServer started for the class. The helpers chain screens together. rows
 * waits until a list's adapter holds at least a given number of items, category taps a named
 * category on the main screen and returns the list it opens, and detail goes through the "教学课件"
 * list to an item and waits for its text. Some tests queue a one-off reply with server.answerNext
 * before the call it targets, so error, empty and failed load-more paths run first and recovery is
 * checked afterwards.
 */
package com.course.app;

import static com.course.app.StartTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.course.app.activity.SearchActivity;
import com.course.app.activity.download.DownloadCurrentActivity;
import com.course.app.activity.login.LoginActivity;
import com.course.app.activity.vip.VipDetailActivity;
import com.course.app.course.CourseDetailActivity;
import com.course.app.course.CourseListPptActivity;
import com.course.app.lly.MainActivityJava;
import com.course.app.view.SP;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Tab 课件PPT: C1 categories, C2 list, C3 search, C4 detail and download. */
@RunWith(RobolectricTestRunner.class)
public class CourseTabTest {
  /**
   * Kept static so each test can script the next reply for one API path through answerNext.
   */
  private static StubServer server;

  @BeforeClass
  public static void server() {
    server = TestServer.start();
  }

  /**
   * Waits rather than asserting at once because the data arrives asynchronously, then returns the
   * list so callers can scroll it or find rows in it.
   */
  private static RecyclerView rows(Activity a, int atLeast) {
    RecyclerView list = a.findViewById(R.id.mRecyclerView);
    TestServer.until(atLeast + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= atLeast);
    return list;
  }

  private static CourseListPptActivity category(MainActivityJava main, String name) {
    // The main screen must show at least three category rows before one can be found by name.
    find(rows(main, 3), name).performClick();
    return TestServer.next(main, CourseListPptActivity.class);
  }

  private static CourseDetailActivity detail(MainActivityJava main, String name) {
    // Detail items are reached through the "教学课件" list, which needs its first ten rows loaded.
    CourseListPptActivity list = category(main, "教学课件");
    find(rows(list, 10), name).performClick();
    CourseDetailActivity d = TestServer.next(list, CourseDetailActivity.class);
    // mTextView01 is filled when the detail reply arrives, so empty text means the reply has not
    // arrived yet.
    TestServer.until("the detail", () -> d.<TextView>findViewById(R.id.mTextView01).length() > 0);
    return d;
  }

  @Test
  public void categoriesOpenTheirList() {
    MainActivityJava main = Robolectric.buildActivity(MainActivityJava.class).setup().get();
    CourseListPptActivity list = category(main, "工作总结");
    assertEquals("工作总结", list.<TextView>findViewById(R.id.tv_title).getText().toString());
    // This category holds exactly three items.
    assertEquals(3, rows(list, 3).getAdapter().getItemCount());
  }

  @Test
  public void listPagesByTenAndOpensTheDetail() {
    MainActivityJava main = Robolectric.buildActivity(MainActivityJava.class).setup().get();
    CourseListPptActivity list = category(main, "教学课件");
    RecyclerView rv = rows(list, 10);
    // step shows that the first page stays at ten items until a scroll asks for more.
    TestServer.step();
    assertEquals(10, rv.getAdapter().getItemCount());
    // Scrolling far past the end triggers load-more. The second page brings the total to 14, which
    // fits pages of ten and 14 items in this category.
    rv.scrollBy(0, 10_000);
    rows(list, 14);
    rv.scrollToPosition(13);
    TestServer.step();
    find(rv, "高中政治经济生活课件").performClick();
    Intent open = shadowOf(list).getNextStartedActivity();
    assertEquals(CourseDetailActivity.class.getName(), open.getComponent().getClassName());
    // The fourteenth item carries "114" in the "pptId" extra.
    assertEquals("114", open.getStringExtra("pptId"));
  }

  @Test
  public void searchShowsHitsOrTheEmptyViewAndRefusesAnEmptyKeyword() {
    MainActivityJava main = Robolectric.buildActivity(MainActivityJava.class).setup().get();
    main.<EditText>findViewById(R.id.et_sousuo).setText("课件");
    main.findViewById(R.id.tv_sousuo).performClick();
    SearchActivity search = TestServer.next(main, SearchActivity.class);
    RecyclerView rv = rows(search, 10);
    find(rv, "小学语文《春晓》课件").performClick();
    TestServer.next(search, CourseDetailActivity.class);

    // A keyword with no hits must show ll_zwsj and hide the list.
    search.<EditText>findViewById(R.id.et_sousuo).setText("不存在的课件名");
    search.findViewById(R.id.tv_sousuo).performClick();
    View empty = search.findViewById(R.id.ll_zwsj);
    TestServer.until("the empty view", () -> empty.getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, rv.getVisibility());

    // A keyword of only spaces counts as empty and is refused with a toast.
    search.<EditText>findViewById(R.id.et_sousuo).setText("  ");
    search.findViewById(R.id.tv_sousuo).performClick();
    assertEquals("搜索数据不能为空", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void searchSurvivesAnErrorAnswerAndAsksForAFailedPageAgain() {
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // The first list call answers 401, so the search opens with an error toast and no rows.
    // Tapping search again retries and gets the normal reply.
    server.answerNext("api/xppt/data/white/coursePptList", 401, "");
    SearchActivity.Companion.launch(host, "课件");
    SearchActivity search = TestServer.next(host, SearchActivity.class);
    TestServer.until("the error toast", () -> ShadowToast.getLatestToast() != null);
    search.findViewById(R.id.tv_sousuo).performClick();
    RecyclerView rv = rows(search, 10);
    TestServer.step();
    // Child 1 of the refresh layout is taken to be the load-more footer.
    View loadMore = search.<ViewGroup>findViewById(R.id.mRefreshLayout).getChildAt(1);
    // The next page request fails with status 0: the footer shows and then hides once the failure
    // ends load-more.
    server.answerNext("api/xppt/data/white/coursePptList", 0, "");
    rv.scrollBy(0, 10_000);
    assertEquals(View.VISIBLE, loadMore.getVisibility());
    TestServer.until("load-more ends", () -> loadMore.getVisibility() == View.GONE);
    // Scrolling up and down again asks for the failed page again; this time it succeeds and brings
    // the total to 14.
    rv.scrollBy(0, -100);
    rv.scrollBy(0, 10_000);
    rows(search, 14);
  }

  @Test
  public void freeItemAsksConsentAndLoginThenDownloadsThePptx() {
    MainActivityJava main = Robolectric.buildActivity(MainActivityJava.class).setup().get();
    CourseDetailActivity d = detail(main, "小学语文《春晓》课件");
    // Before login, the consent dialog comes first, and agreeing leads to login.
    d.findViewById(R.id.rl_add).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.btnAgreed).performClick();
    TestServer.next(d, LoginActivity.class);

    TestServer.smsLogin("13800000401");
    // After login, the same tap opens the download screen.
    d.findViewById(R.id.rl_add).performClick();
    DownloadCurrentActivity dl = TestServer.next(d, DownloadCurrentActivity.class);
    dl.findViewById(R.id.tv_start).performClick();
    // The file is expected in the app's external "ppt" folder, named after the item title plus
    // ".pptx".
    File pptx = new File(dl.getExternalFilesDir("ppt"), "小学语文《春晓》课件.pptx");
    // The start button reads "下载成功" once the file is written.
    TestServer.until("the download", () -> "下载成功".contentEquals(dl.<TextView>findViewById(R.id.tv_start).getText()));
    assertTrue(pptx.length() > 0);
    dl.findViewById(R.id.tv_open).performClick();
    Intent view = shadowOf(dl).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    // The opened file is passed as a content URI, not a file path.
    assertEquals("content", view.getData().getScheme());
  }

  @Test
  public void paidItemIsRefusedForANonVipUserWithTheBuyDialog() {
    // launchToMain goes through the start screens. The member flag must be false so that the paid
    // item is refused.
    MainActivityJava main = StartTest.launchToMain();
    TestServer.smsLogin("13800000402");
    assertTrue(!SP.INSTANCE.getMMember());
    CourseDetailActivity d = detail(main, "小学数学分数的认识课件");
    d.findViewById(R.id.rl_add).performClick();
    TestServer.until("the buy dialog", () -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy_member) != null);
    Dialog buy = ShadowDialog.getLatestDialog();
    assertEquals("6元单次购买PPT", buy.<TextView>findViewById(R.id.tv_buy_ppt).getText().toString());
    // Choosing membership in the buy dialog opens VipDetailActivity.
    buy.findViewById(R.id.tv_buy_member).performClick();
    assertEquals(VipDetailActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void detailAndListSurviveErrorRepliesAndAFailedLoadMoreIsAskedAgain() throws Exception {
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    String one = "api/xppt/data/white/coursePptOne", list = "api/xppt/data/white/coursePptList";
    // A 500 on the detail call must not crash the screen; launching it without an id must also
    // open it.
    server.answerNext(one, 500, "");
    CourseDetailActivity.launch(host, "101");
    TestServer.next(host, CourseDetailActivity.class);
    CourseDetailActivity.Companion.launch(host);
    TestServer.next(host, CourseDetailActivity.class);

    // A 200 reply with malformed JSON gives an error toast, and pulling to refresh loads the list
    // normally.
    server.answerNext(list, 200, "not json");
    CourseListPptActivity.launch(host, "1", "教学课件");
    CourseListPptActivity l = TestServer.next(host, CourseListPptActivity.class);
    SmartRefreshLayout srl = l.findViewById(R.id.mRefreshLayout);
    TestServer.until("the error toast", () -> ShadowToast.getTextOfLatestToast() != null);
    TemplatesTest.pull(srl);
    RecyclerView rv = rows(l, 10);
    // A failed load-more must stop spinning, and scrolling again reloads that page until there are
    // 14 rows.
    server.answerNext(list, 0, "");
    rv.scrollBy(0, 10_000);
    TestServer.until("the failed load-more ends", () -> !TemplatesTest.spinning(srl));
    rv.scrollBy(0, -100);
    rv.scrollBy(0, 10_000);
    rows(l, 14);

    // A business code 401 inside a 200 reply must send the user from the detail screen to login.
    server.answerNext(one, 200, "{\"code\":401,\"msg\":\"登录已失效\"}");
    CourseDetailActivity.launch(host, "101");
    TestServer.next(TestServer.next(host, CourseDetailActivity.class), LoginActivity.class);
  }
}
