/*
 * Tests the hand-copied newspaper screens (SCB) and the primary-school courseware pages under
 * Robolectric. host puts fragments into a bare AppCompatActivity, and the flows then follow
 * started activities: list, detail, login gate, membership gate, download. TestServer.smsLogin
 * signs users in, markPaid completes member orders and answerNext scripts the next reply of a
 * path. The courseware pages read the grade and subject from EventBus sticky events, so each test
 * removes what it posted.
 */
package com.course.app;

import static com.course.app.StartTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.course.app.activity.download.DownloadCurrentActivity;
import com.course.app.activity.download.DownloadCurrentActivityScb;
import com.course.app.activity.login.LoginActivity;
import com.course.app.activity.vip.VipDetailActivity;
import com.course.app.fragment.more.BaseMoreFragment;
import com.course.app.fragment.ppt.coureseware.CoursewareDetailsActivity;
import com.course.app.fragment.ppt.coureseware.CoursewarePptFragment;
import com.course.app.fragment.ppt.coureseware.KJEvent;
import com.course.app.fragment.ppt.coureseware.TeachingFragment;
import com.course.app.view.SP;
import com.course.config.net.Constant;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welnozo.ListScbActivity;
import com.welnozo.SCBHomeFragment;
import com.welnozo.ScbDetailActivity;
import com.welnozo.SearchSCBActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** H5 (手抄报) and H6 (小学课件). */
@RunWith(RobolectricTestRunner.class)
public class ScbTest {
  @BeforeClass
  public static void server() {
    TestServer.start();
  }

  /** Waits for the view showing the text, then taps it. */
  static void tap(View root, String text) {
    TestServer.until(text, () -> find(root, text) != null);
    find(root, text).performClick();
  }

  /** Puts the fragment into a plain activity, as nothing in the app hosts it. */
  static <T extends Fragment> T host(T fragment) {
    // setup leaves the activity resumed, and commitNow adds the fragment synchronously, so
    // requireView works as soon as this returns.
    AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    return fragment;
  }

  static int count(RecyclerView rv) {
    // -1 while there is no adapter, so "not loaded yet" never equals a real count such as 0.
    return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
  }

  static void assertNext(Activity from, Class<?> type) {
    // Consumes the recorded intent, so a later check sees only activities started after this one.
    Intent next = shadowOf(from).getNextStartedActivity();
    assertNotNull(type.getSimpleName(), next);
    assertEquals(type.getName(), next.getComponent().getClassName());
  }

  @Test
  public void scbTypesPagedListFreeDownloadPaidGateAndSearch() {
    SCBHomeFragment home = host(new SCBHomeFragment());
    View root = home.requireView();
    TestServer.until("items", () -> count(root.findViewById(R.id.mRecyclerView)) == 10);
    tap(root, "节日");
    ListScbActivity list = TestServer.next(home.requireActivity(), ListScbActivity.class);
    assertEquals("节日", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
    RecyclerView rv = list.findViewById(R.id.mRecyclerView);
    TestServer.until("page 1", () -> count(rv) == 10);
    // Scrolling far past the end triggers load-more; 12 is the first page's 10 plus the 2 items of
    // page 2.
    rv.scrollBy(0, 100_000);
    TestServer.until("page 2", () -> count(rv) == 12);
    // find searches attached child views only, so the row at position 10 is scrolled into view
    // before it is tapped.
    rv.scrollToPosition(10);
    tap(rv, "元旦手抄报");

    ScbDetailActivity detail = TestServer.next(list, ScbDetailActivity.class);
    TextView title = detail.findViewById(R.id.tv_title);
    TestServer.until("the detail", () -> "元旦手抄报".contentEquals(title.getText()));
    // Buying while signed out opens LoginActivity.
    detail.findViewById(R.id.tv_buy).performClick();
    assertNext(detail, LoginActivity.class);
    TestServer.smsLogin("13560000501");
    detail.findViewById(R.id.tv_buy).performClick();
    TestServer.until("the link dialog", () -> ShadowDialog.getLatestDialog() != null);
    View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    // In the link dialog the third download option is hidden, and the second one opens the
    // download screen.
    assertEquals(View.GONE, dialog.findViewById(R.id.tv_download3).getVisibility());
    dialog.findViewById(R.id.tv_download2).performClick();
    DownloadCurrentActivityScb dl = TestServer.next(detail, DownloadCurrentActivityScb.class);
    TextView start = dl.findViewById(R.id.tv_start);
    start.performClick();
    TestServer.until("the download", () -> "下载成功".contentEquals(start.getText()));
    // The download counts as done only when the file in the external jpg directory is non-empty.
    assertTrue(new File(dl.getExternalFilesDir("jpg"), "元旦手抄报.jpg").length() > 0);

    // Item 402 is paid, so a signed-in user without membership is sent to VipDetailActivity.
    ScbDetailActivity.launch(list, "402");
    ScbDetailActivity paid = TestServer.next(list, ScbDetailActivity.class);
    TestServer.until("the paid detail", () -> "国庆节手抄报".contentEquals(((TextView) paid.findViewById(R.id.tv_title)).getText()));
    paid.findViewById(R.id.tv_buy).performClick();
    TestServer.next(paid, VipDetailActivity.class);

    root.findViewById(R.id.tv_sousuo).performClick();
    SearchSCBActivity search = TestServer.next(home.requireActivity(), SearchSCBActivity.class);
    RecyclerView hits = search.findViewById(R.id.mRecyclerView);
    ((EditText) search.findViewById(R.id.et_sousuo)).setText("国庆");
    search.findViewById(R.id.tv_sousuo).performClick();
    TestServer.until("one hit", () -> count(hits) == 1 && find(hits, "国庆节手抄报") != null);
    ((EditText) search.findViewById(R.id.et_sousuo)).setText("没有这个");
    search.findViewById(R.id.tv_sousuo).performClick();
    // A query with no match shows the empty view and hides the result list.
    TestServer.until("no hits", () -> search.findViewById(R.id.ll_zwsj).getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, hits.getVisibility());
  }

  /** A grade/subject posted sticky before the pages are made is what they show. */
  @Test
  public void coursewarePagesShowAStickyGradeAndSubject() {
    // Posted before either fragment exists; the pages are expected to show the grade and subject
    // named in the wait below.
    EventBus.getDefault().postSticky(new KJEvent(2, 1));
    try {
      View ppt = host(new CoursewarePptFragment()).requireView();
      View doc = host(new TeachingFragment()).requireView();
      TestServer.until("三年级数学", () -> find(ppt, "三年级数学《认识数字》课件") != null
          && find(doc, "三年级数学《认识数字》教案") != null);
    } finally {
      // Sticky events outlive the test, so they are removed even when it fails.
      EventBus.getDefault().removeAllStickyEvents();
    }
  }

  @Test
  public void coursewareGradeSwitchPagingAndMemberGatedDownload() throws Exception {
    BaseMoreFragment more = host(new BaseMoreFragment());
    View root = more.requireView();
    tap(root.findViewById(R.id.rv_data_tab), "小学课件");
    TestServer.until("小学课件", () -> find(root, "一年级语文《识字》课件") != null);
    // find returns the item's clickable view, whose parent is the courseware list.
    RecyclerView ppt = (RecyclerView) find(root, "一年级语文《识字》课件").getParent();
    assertEquals(10, count(ppt));
    ppt.scrollBy(0, 100_000);
    // 12 is the 10 shown plus 2 from the next page.
    TestServer.until("more courseware", () -> count(ppt) == 12);

    tap(root, "三年级");
    tap(root, "数学");
    TestServer.until("三年级数学", () -> find(root, "三年级数学《认识数字》课件") != null
        && find(root, "三年级数学《认识数字》教案") != null);
    // After the switch the first grade's items are gone.
    assertNull(find(root, "一年级语文《识字》课件"));
    // The pages' views are made again (the grids register with EventBus again) and still switch.
    more.getParentFragmentManager().beginTransaction().detach(more).commitNow();
    more.getParentFragmentManager().beginTransaction().attach(more).commitNow();
    // After recreation there are still exactly 2 tabs, not a second set.
    assertEquals(2, count(more.requireView().findViewById(R.id.rv_data_tab)));
    tap(more.requireView(), "五年级");
    TestServer.until("五年级数学", () -> find(more.requireView(), "五年级数学《认识数字》课件") != null);

    tap(more.requireView(), "五年级数学《认识数字》课件");
    CoursewareDetailsActivity detail = TestServer.next(more.requireActivity(), CoursewareDetailsActivity.class);
    assertEquals("五年级数学《认识数字》课件", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    assertTrue(count(detail.findViewById(R.id.mRecyclerView)) > 0);
    View download = detail.findViewById(R.id.tv_download);
    download.performClick();
    assertNext(detail, LoginActivity.class);
    String phone = "13560000601";
    TestServer.smsLogin(phone);
    download.performClick();
    // Signed in but without membership, the download button leads to VipDetailActivity.
    assertNext(detail, VipDetailActivity.class);

    // Test-only: the member order is paid on the stand-in server, then the user signs in again.
    Request order = new Request.Builder().url(Constant.XyUrl + "api/xppt/user/pay/coursePpt")
        .header("token", SP.INSTANCE.getMToken())
        .post(RequestBody.create("{\"memberId\":\"1\"}", MediaType.get("application/json"))).build();
    // Calls the order endpoint directly with the token the app saved, then reads transId from the
    // reply's data object.
    String reply = new OkHttpClient().newCall(order).execute().body().string();
    assertTrue(TestServer.start().markPaid(JsonParser.parseString(reply).getAsJsonObject()
        .getAsJsonObject("data").get("transId").getAsString()));
    TestServer.smsLogin(phone);
    download.performClick();
    DownloadCurrentActivity dl = TestServer.next(detail, DownloadCurrentActivity.class);
    TextView start = dl.findViewById(R.id.tv_start);
    start.performClick();
    TestServer.until("the courseware download", () -> "下载成功".contentEquals(start.getText()));
    File pptx = new File(dl.getExternalFilesDir("ppt"), "五年级数学《认识数字》课件.pptx");
    // A .pptx is a zip archive; its docProps/core.xml must carry the courseware title.
    try (ZipFile zip = new ZipFile(pptx)) {
      assertTrue(new String(zip.getInputStream(zip.getEntry("docProps/core.xml")).readAllBytes(),
          StandardCharsets.UTF_8).contains("<title>五年级数学《认识数字》课件</title>"));
    }
  }

  @Test
  public void searchSurvivesErrorRepliesAnEarlyLoadMoreAndAFailedOne() throws Exception {
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    SearchSCBActivity.Companion.launch(host);
    SearchSCBActivity search = TestServer.next(host, SearchSCBActivity.class);
    RecyclerView hits = search.findViewById(R.id.mRecyclerView);
    SmartRefreshLayout srl = search.findViewById(R.id.mRefreshLayout);
    // startLoadMore is not public, so it is called by reflection to start a load-more before any
    // search has run.
    Method more = SmartRefreshLayout.class.getDeclaredMethod("startLoadMore");
    more.setAccessible(true);
    more.invoke(srl);
    TestServer.until("the load-more before a search ends", () -> !TemplatesTest.spinning(srl));

    String list = "api/xppt/hand/white/handList";
    // A 200 reply whose body has code 401 must send the user to LoginActivity.
    TestServer.start().answerNext(list, 200, "{\"code\":401,\"msg\":\"登录已失效\"}");
    search.findViewById(R.id.tv_sousuo).performClick();
    TestServer.next(search, LoginActivity.class);
    // The next reply is a 500 with an empty body, so the first click fails and the second fills
    // page 1 with 10 hits.
    TestServer.start().answerNext(list, 500, "");
    search.findViewById(R.id.tv_sousuo).performClick();
    search.findViewById(R.id.tv_sousuo).performClick();
    TestServer.until("page 1", () -> count(hits) == 10);
    // The next list call gets status 0 and an empty body; the load-more must stop spinning rather
    // than hang.
    TestServer.start().answerNext(list, 0, "");
    hits.scrollBy(0, 100_000);
    TestServer.until("the failed load-more ends", () -> !TemplatesTest.spinning(srl));
    // Scrolling up and then to the end again asks for page 2 once more; 16 is the 10 shown plus 6.
    hits.scrollBy(0, -100);
    hits.scrollBy(0, 100_000);
    TestServer.until("page 2 asked again", () -> count(hits) == 16);
  }
}
