/*
 * Robolectric tests drive the template screens against one StubServer, using clicks, scrolls and
 * refresh gestures, then check what the screens show. TestServer.until and step advance the main
 * looper while polling adapter counts, spinner states, started Intents, clipboard text or files
 * written to disk. Some tests queue a one-off reply for an endpoint with server.answerNext before
 * the launch or gesture that sends that request, so the queued reply is what the screen meets
 * first. The helpers at the end host fragments in a bare AppCompatActivity, locate pager pages
 * inside BaseHomeFragment, wait for bound rows, and fire SmartRefreshLayout's refresh listener
 * through reflection.
 */
package com.course.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.course.app.activity.MbDetailActivity;
import com.course.app.activity.ResourceDetailActivity;
import com.course.app.activity.download.DownloadCurrentActivity;
import com.course.app.activity.download.DownloadWordActivity;
import com.course.app.activity.home.HomeFragmentV2;
import com.course.app.activity.login.LoginActivity;
import com.course.app.activity.ppt.BuyPptDialog;
import com.course.app.activity.ppt.ListPptActivity;
import com.course.app.activity.ppt.PptDetailActivity;
import com.course.app.activity.vip.VipDetailActivity;
import com.course.app.activity.word.ListWordActivity;
import com.course.app.activity.word.SearchWordExclActivity;
import com.course.app.activity.word.WordDetailActivity;
import com.course.app.activity.word.WordFragment;
import com.course.app.fragment.BaseHomeFragment;
import com.course.app.fragment.PPTMaterialFragment;
import com.course.app.fragment.ResourceFragment;
import com.course.app.fragment.TaoBaoPPTFragment;
import com.course.app.fragment.TaoBaoPPTFragment2;
import com.course.common.base.H5Activity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** H1–H4: PPT and Word/Excel templates, template detail, Taobao grids, material and resource lists. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {
  /**
   * One server for the class; TestServer.start returns the same instance on each call, so other
   * test classes talk to it too.
   */
  private static StubServer server;

  @BeforeClass
  public static void server() {
    // This must run before any activity is built, because start also sets the "course.server"
    // property the app reads for its hosts.
    server = TestServer.start();
  }

  @Test
  public void pptCategoryListPagesAndDetailDownloadsFreeOrOffersPurchase() throws Exception {
    StartTest.launchToMain();
    // A fresh BaseHomeFragment is hosted on its own; host commits it at once and steps the looper
    // once so its pager children can appear.
    BaseHomeFragment home = new BaseHomeFragment();
    AppCompatActivity host = host(home);
    StartTest.find(page(home, HomeFragmentV2.class), "教学课件").performClick();
    ListPptActivity list = TestServer.next(host, ListPptActivity.class);
    RecyclerView rv = list.findViewById(R.id.mRecyclerView);
    SmartRefreshLayout srl = list.findViewById(R.id.mRefreshLayout);
    // The list starts with a page of 10 rows. Scrolling far past the end triggers load-more, which
    // appends 4 rows for 14 in total. The wait also needs the spinner stopped, so the load has
    // finished.
    TestServer.until("first page", () -> count(rv) == 10);
    rv.scrollBy(0, 100_000);
    TestServer.until("second page appended", () -> count(rv) == 14 && !spinning(srl));
    // A pull replaces the list with page 1 instead of appending, so the count drops from 14 back
    // to 10.
    pull(srl);
    TestServer.until("refresh back to page 1", () -> count(rv) == 10 && !spinning(srl));

    // Row 0 is the free item. Before login its add button starts LoginActivity; after smsLogin the
    // same click starts the download screen with a file URL.
    PptDetailActivity free = detail(list, rv, 0);
    free.findViewById(R.id.rl_add).performClick();
    assertEquals(LoginActivity.class.getName(), started(free).getComponent().getClassName());
    TestServer.smsLogin("13900000101");
    free.findViewById(R.id.rl_add).performClick();
    Intent download = started(free);
    assertEquals(DownloadCurrentActivity.class.getName(), download.getComponent().getClassName());
    assertTrue(download.getStringExtra("url").contains("/files/ppt-101-"));

    // Row 1 is the paid item. Its add button shows a BuyPptDialog, found by polling the fragment
    // manager; a one-element array lets the lambda store it.
    PptDetailActivity paid = detail(list, rv, 1);
    paid.findViewById(R.id.rl_add).performClick();
    DialogFragment[] buy = new DialogFragment[1];
    TestServer.until("purchase dialog", () -> {
      for (Fragment f : paid.getSupportFragmentManager().getFragments()) if (f instanceof BuyPptDialog) buy[0] = (BuyPptDialog) f;
      return buy[0] != null;
    });
    // The member button inside the purchase dialog leads to the VIP screen.
    buy[0].getDialog().findViewById(R.id.tv_buy_member).performClick();
    assertEquals(VipDetailActivity.class.getName(), started(paid).getComponent().getClassName());
  }

  @Test
  public void wordListSearchDetailDownloadsKeepingTheExtensionThenShares() {
    StartTest.launchToMain();
    BaseHomeFragment home = new BaseHomeFragment();
    AppCompatActivity host = host(home);
    // page returns the first WordFragment child's view, which holds both the category text and the
    // search button used later.
    View words = page(home, WordFragment.class);
    StartTest.find(words, "教学课件").performClick();
    ListWordActivity list = TestServer.next(host, ListWordActivity.class);
    RecyclerView rv = list.findViewById(R.id.mRecyclerView);
    // The word list for this category has 2 rows. The test logs in only after the detail screen
    // opens, so the download click is made while signed in.
    TestServer.until("word rows", () -> count(rv) == 2);
    item(rv, 0).performClick();
    WordDetailActivity detail = TestServer.next(list, WordDetailActivity.class);
    TestServer.smsLogin("13900000201");
    detail.findViewById(R.id.rl_add).performClick();
    DownloadWordActivity dl = TestServer.next(detail, DownloadWordActivity.class);
    dl.findViewById(R.id.tv_share).performClick();
    Intent share = started(dl);
    assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    // By the time share has started a chooser, the progress bar reads 100 and a non-empty file
    // sits in the "docx" external directory, named from the title with its .docx extension.
    assertEquals(100, ((ProgressBar) dl.findViewById(R.id.download_progress)).getProgress());
    assertTrue(new File(dl.getExternalFilesDir("docx"), "教案模板.docx").length() > 0);

    StartTest.find(words, "搜索模板").performClick();
    // One step lets the choice dialog's fragment be added, so it is the first child of
    // WordFragment's child manager.
    TestServer.step();
    DialogFragment choice = (DialogFragment) fragment(home, WordFragment.class).getChildFragmentManager().getFragments().get(0);
    choice.getDialog().findViewById(R.id.tv_search_excl).performClick();
    SearchWordExclActivity search = TestServer.next(host, SearchWordExclActivity.class);
    RecyclerView hits = search.findViewById(R.id.mRecyclerView);
    ((EditText) search.findViewById(R.id.et_sousuo)).setText("表");
    search.findViewById(R.id.tv_sousuo).performClick();
    // The query with matches gives 4 rows; the second query gives 0, which shows each search
    // replaces the rows rather than adding to them.
    TestServer.until("excel hits", () -> count(hits) == 4);
    ((EditText) search.findViewById(R.id.et_sousuo)).setText("没有这个");
    search.findViewById(R.id.tv_sousuo).performClick();
    TestServer.until("no hits", () -> count(hits) == 0);
  }

  @Test
  public void templateDetailShowsTitleAndImagesAndCopiesAWorkingDownloadLink() throws Exception {
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // The detail for id "2" fills ll_add with 5 children: the title TextView at index 0 and an
    // ImageView at index 4.
    MbDetailActivity.launch(host, "2");
    MbDetailActivity mb = TestServer.next(host, MbDetailActivity.class);
    LinearLayout content = mb.findViewById(R.id.ll_add);
    TestServer.until("title and images", () -> content.getChildCount() == 5);
    assertEquals("清新绿色总结模板", ((TextView) content.getChildAt(0)).getText().toString());
    assertTrue(content.getChildAt(4) instanceof ImageView);
    mb.findViewById(R.id.rl_add).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    TestServer.step();
    String url = mb.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    assertTrue(url, url.contains("/files/mb-2-") && url.endsWith(".pptx"));
    assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
  }

  @Test
  public void templateDetailClosedBeforeItsReplyShowsNothing() throws Exception {
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // Only create runs before destroy, so the screen is gone before any reply can reach it. After
    // AccountTest.reply, ll_add must still have no children.
    ActivityController<MbDetailActivity> c = Robolectric.buildActivity(MbDetailActivity.class,
        new Intent(host, MbDetailActivity.class).putExtra("id", "1")).create();
    c.destroy();
    AccountTest.reply();
    assertEquals(0, c.get().<LinearLayout>findViewById(R.id.ll_add).getChildCount());
  }

  @Test
  public void taobaoGridsCopyTheLinkAndOpenTheWebPageWithoutTaobao() {
    // Both Taobao pages are checked the same way. Each shows 3 items, and first[i] is the title
    // expected in item 0 of page i.
    Fragment[] pages = {new TaoBaoPPTFragment(), new TaoBaoPPTFragment2()};
    String[] first = {"定制教学课件", "年终总结定制"};
    for (int i = 0; i < pages.length; i++) {
      AppCompatActivity host = host(pages[i]);
      RecyclerView rv = host.findViewById(R.id.mRecyclerView);
      TestServer.until("taobao grid", () -> count(rv) == 3);
      View item = item(rv, 0);
      assertNotNull(StartTest.find(item, first[i]));
      // A click copies text containing the item's title and opens H5Activity on the h5/goods.html
      // page.
      item.performClick();
      String copied = host.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
      assertTrue(copied, copied.contains(first[i]));
      H5Activity web = TestServer.next(host, H5Activity.class);
      assertTrue(web.getIntent().getStringExtra("url").endsWith("h5/goods.html"));
    }
  }

  @Test
  public void taobaoGridsSurviveABadBodyAndRefreshAgain() throws Exception {
    Fragment[] pages = {new TaoBaoPPTFragment(), new TaoBaoPPTFragment2()};
    String[] bodies = {"not json", ""};
    for (int i = 0; i < pages.length; i++) {
      // The first pptList request of each page gets an unparseable body ("not json", then an empty
      // one). The pull then sends a normal request, and the grid must still reach 3 items.
      server.answerNext("api/xppt/taobao/pptList", 200, bodies[i]);
      AppCompatActivity host = host(pages[i]);
      RecyclerView rv = host.findViewById(R.id.mRecyclerView);
      pull(host.findViewById(R.id.mRefreshLayout));
      TestServer.until("taobao grid after a refresh", () -> count(rv) == 3);
    }
  }

  /** A pull, then the screen is left before the refresh's 500 ms delay ends. */
  @Test
  public void refreshAfterTheScreenIsLeftDoesNothing() throws Exception {
    Fragment[] pages = {new TaoBaoPPTFragment(), new TaoBaoPPTFragment2(), new PPTMaterialFragment(), new ResourceFragment()};
    for (Fragment page : pages) {
      AppCompatActivity host = host(page);
      // After the pull, the fragment is removed at once. Twelve steps of 50 ms move the clock 600
      // ms, past the 500 ms delay, and the test passes if nothing throws.
      pull(host.findViewById(R.id.mRefreshLayout));
      host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
      for (int i = 0; i < 12; i++) TestServer.step();
    }
  }

  @Test
  public void materialGridPagesAndResourceRowsOpenTheirDetailAndSpinnersEnd() throws Exception {
    AppCompatActivity material = host(new PPTMaterialFragment());
    RecyclerView grid = material.findViewById(R.id.mRecyclerView_right);
    // The material grid loads 8 items per page, so the second page brings it to 16. After one more
    // step the first visible position must be above 0, which means the grid did not jump back to
    // the top.
    TestServer.until("material page 1", () -> count(grid) == 8);
    grid.scrollBy(0, 100_000);
    SmartRefreshLayout gridRefresh = material.findViewById(R.id.mRefreshLayout);
    TestServer.until("material page 2", () -> count(grid) == 16 && !spinning(gridRefresh));
    TestServer.step();
    assertTrue("stays below the first page", ((GridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition() > 0);

    AppCompatActivity resources = host(new ResourceFragment());
    RecyclerView rows = resources.findViewById(R.id.mRecyclerView_right);
    SmartRefreshLayout srl = resources.findViewById(R.id.mRefreshLayout);
    // host already stepped once, so 8 resource rows are there with no wait, and the load-more
    // spinner is already stopped right after the scroll.
    assertEquals(8, count(rows));
    rows.scrollBy(0, 100_000);
    assertTrue("load-more ends", !spinning(srl));
    pull(srl);
    TestServer.until("refresh ends", () -> !spinning(srl));
    // Scrolling back to the top lets row 0 be bound so item() can click it; its detail shows the
    // title and a list of 3 entries.
    rows.scrollToPosition(0);
    item(rows, 0).performClick();
    ResourceDetailActivity detail = TestServer.next(resources, ResourceDetailActivity.class);
    assertEquals("PSCC2019安装包", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    assertEquals(3, count(detail.findViewById(R.id.mRecyclerView)));
  }

  @Test
  public void pptListAndDetailSurviveErrorRepliesAndAFailedLoadMoreIsAskedAgain() throws Exception {
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    String detail = "api/xppt/data/white/pptDetail", contentList = "api/xppt/data/white/contentList";
    // A 500 for the detail request only has to leave the screen buildable; next builds and resumes
    // it without a crash.
    server.answerNext(detail, 500, "");
    PptDetailActivity.launch(host, "101", "1");
    TestServer.next(host, PptDetailActivity.class);

    server.answerNext(contentList, 500, "");
    ListPptActivity.launch(host, "1", "教学课件");
    ListPptActivity list = TestServer.next(host, ListPptActivity.class);
    RecyclerView rv = list.findViewById(R.id.mRecyclerView);
    SmartRefreshLayout srl = list.findViewById(R.id.mRefreshLayout);
    // After the 500 on contentList, an error toast must appear; a pull then loads page 1 normally.
    TestServer.until("the error toast", () -> ShadowToast.getTextOfLatestToast() != null);
    pull(srl);
    TestServer.until("page 1", () -> count(rv) == 10 && !spinning(srl));
    // Status 0 answers the load-more request, and the spinner has to stop. Scrolling up 100 and
    // down again triggers load-more again, and that request gets page 2, bringing the list to 14.
    server.answerNext(contentList, 0, "");
    rv.scrollBy(0, 100_000);
    TestServer.until("the failed load-more ends", () -> !spinning(srl));
    rv.scrollBy(0, -100);
    rv.scrollBy(0, 100_000);
    TestServer.until("page 2 asked again", () -> count(rv) == 14);

    // The HTTP status is 200 but the JSON code is 401, and that alone must send the detail screen
    // to LoginActivity.
    server.answerNext(detail, 200, "{\"code\":401,\"msg\":\"登录已失效\"}");
    PptDetailActivity.launch(host, "101", "1");
    PptDetailActivity loggedOut = TestServer.next(host, PptDetailActivity.class);
    assertEquals(LoginActivity.class.getName(), started(loggedOut).getComponent().getClassName());
  }

  @Test
  public void wordListSearchAndDownloadSurviveAnErrorStatus() throws Exception {
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    String dataList = "api/xppt/data/white/dataList";
    // The list's first dataList request gets 500. The pull after it must still bring the 2 rows.
    server.answerNext(dataList, 500, "");
    ListWordActivity.launch(host, "1", "教学课件", "word");
    ListWordActivity list = TestServer.next(host, ListWordActivity.class);
    RecyclerView rv = list.findViewById(R.id.mRecyclerView);
    pull(list.findViewById(R.id.mRefreshLayout));
    TestServer.until("word rows after the error", () -> count(rv) == 2);

    server.answerNext(dataList, 500, "");
    SearchWordExclActivity.Companion.launch(host, "excel");
    SearchWordExclActivity search = TestServer.next(host, SearchWordExclActivity.class);
    RecyclerView hits = search.findViewById(R.id.mRecyclerView);
    ((EditText) search.findViewById(R.id.et_sousuo)).setText("表");
    // The first search click meets the queued 500 and the second gets a normal reply. The hits
    // must end at 4.
    search.findViewById(R.id.tv_sousuo).performClick();
    search.findViewById(R.id.tv_sousuo).performClick();
    TestServer.until("excel hits after the error", () -> count(hits) == 4);

    WordDetailActivity.launch(host, "", "501", "0", "教案模板", "");
    WordDetailActivity detail = TestServer.next(host, WordDetailActivity.class);
    TestServer.smsLogin("13900000202");
    // The download endpoint's next reply is 500. After the first add click the dialog's btnAgreed
    // is pressed, and a second click must still open DownloadWordActivity.
    server.answerNext("api/xppt/user/dataDownload", 500, "");
    detail.findViewById(R.id.rl_add).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.btnAgreed).performClick();
    detail.findViewById(R.id.rl_add).performClick();
    TestServer.next(detail, DownloadWordActivity.class);
  }

  // ---------------------------------------------------------------- helpers

  /** A plain AppCompatActivity showing the fragment. */
  private static AppCompatActivity host(Fragment fragment) {
    // setup takes the activity through resume, and commitNow attaches the fragment at once. One
    // step then gives its first requests 50 ms of looper time.
    AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    TestServer.step();
    return a;
  }

  private static Fragment fragment(BaseHomeFragment home, Class<? extends Fragment> type) {
    // Failing with an AssertionError that names the missing type makes a wrong page show up as a
    // test failure, not a null.
    for (Fragment f : home.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f;
    throw new AssertionError(type.getSimpleName() + " is not a page");
  }

  /** The view of the pager page of that type (ExclFragment is also a WordFragment, so the first). */
  private static View page(BaseHomeFragment home, Class<? extends Fragment> type) {
    // A child of the right type can exist before it has a view, so the wait requires both.
    TestServer.until(type.getSimpleName(), () -> {
      for (Fragment f : home.getChildFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) return true;
      return false;
    });
    return fragment(home, type).getView();
  }

  private static int count(RecyclerView rv) {
    // This returns -1 when there is no adapter, so a wait for 0, such as "no hits", is only met
    // once the adapter exists and is empty.
    return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
  }

  /** The row at the position, laid out. */
  private static View item(RecyclerView rv, int position) {
    // findViewHolderForAdapterPosition is null until that row is laid out, so this polls until it
    // is bound and then returns its view.
    TestServer.until("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
    return rv.findViewHolderForAdapterPosition(position).itemView;
  }

  private static PptDetailActivity detail(ListPptActivity list, RecyclerView rv, int position) {
    item(rv, position).performClick();
    PptDetailActivity d = TestServer.next(list, PptDetailActivity.class);
    // The test treats a click listener on rl_add as the sign that the detail has loaded; clicking
    // before then would do nothing.
    TestServer.until("detail loaded", () -> d.findViewById(R.id.rl_add).hasOnClickListeners());
    return d;
  }

  private static Intent started(Activity from) {
    Intent[] i = new Intent[1];
    // getNextStartedActivity takes the Intent off the queue, so each call returns the next one
    // started after the last one read.
    TestServer.until("a started activity", () -> (i[0] = shadowOf(from).getNextStartedActivity()) != null);
    return i[0];
  }

  /** A pull-to-refresh gesture. */
  static void pull(SmartRefreshLayout l) throws Exception {
    // The refresh listener is read from SmartRefreshLayout's private field and called directly.
    // Before that, child 0 is set refreshing so spinning() sees the gesture in progress; a first
    // child that is not a SwipeRefreshLayout would throw ClassCastException.
    Field f = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
    f.setAccessible(true);
    ((SwipeRefreshLayout) l.getChildAt(0)).setRefreshing(true);
    ((OnRefreshListener) f.get(l)).onRefresh(l);
  }

  static boolean spinning(SmartRefreshLayout l) {
    // The refresh spinner on child 0, or a visible child 1, counts as busy. The tests use the
    // second as the load-more indicator.
    return ((SwipeRefreshLayout) l.getChildAt(0)).isRefreshing() || l.getChildAt(1).getVisibility() == View.VISIBLE;
  }
}
