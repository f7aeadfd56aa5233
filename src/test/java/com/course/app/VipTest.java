/*
 * Robolectric tests cover member-tier payment, member upgrade, single-PPT purchase, and the
 * purchase and download lists, against the shared StubServer, which is also given to DzTabTest.
 * Payment goes through WXPay's static sInstance: tests can put a Held in it to capture the
 * callback, and @After clears it. An order is found by parsing its transId from the app's log and
 * marked paid on the server, so a later login, retry or list load sees it paid. Most tests sign in
 * with TestServer.smsLogin first, then check the member flags and counts in SP.INSTANCE and the
 * per-day download count in SharedPreferences.
 */
package com.course.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.course.app.activity.CustomerServiceActivity;
import com.course.app.activity.download.BuyAndDownloadActivity;
import com.course.app.activity.download.BuyLIstActivity;
import com.course.app.activity.download.BuyLIstFragment;
import com.course.app.activity.download.DownloadLIstActivity;
import com.course.app.activity.login.LoginActivity;
import com.course.app.activity.vip.MemberUpgradeActivity;
import com.course.app.activity.vip.SinglePaymentActivity;
import com.course.app.activity.vip.VipDetailActivity;
import com.course.app.view.SP;
import com.course.common.util.SPUtils;
import com.google.gson.JsonParser;
import com.xgr.easypay.base.IPayInfo;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** M8–M11: VIP purchase, member upgrade, single purchase, downloads and purchases. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
  /**
   * Assigning DzTabTest.server as well lets DzTabTest's helpers, such as makeVip, reach the same
   * server.
   */
  static StubServer server;

  @BeforeClass
  public static void start() {
    server = DzTabTest.server = TestServer.start();
  }

  /** Test only: keeps the pay callback instead of the stand-in's unpaid answer. */
  static class Held extends WXPay {
    /**
     * This stays null until pay runs; tests poll for it, then call success themselves once the
     * order is marked paid.
     */
    IPayCallback callback;

    @Override
    public void pay(Activity activity, IPayInfo payInfo, IPayCallback payCallback) {
      callback = payCallback;
    }
  }

  /**
   * Replaces WXPay's private static instance through reflection. Passing null restores the default
   * path, and realWxPay does that after every test so a Held never carries over.
   */
  static void wxPay(WXPay pay) throws Exception {
    Field f = WXPay.class.getDeclaredField("sInstance");
    f.setAccessible(true);
    f.set(null, pay);
  }

  @After
  public void realWxPay() throws Exception {
    wxPay(null);
  }

  /** The transId of the last order the app logged under this prefix. */
  static String loggedTransId(String prefix) {
    String id = null;
    for (ShadowLog.LogItem l : ShadowLog.getLogs()) {
      // Matching lines are parsed as JSON after the prefix, and data.transId is read. A later
      // match overwrites an earlier one, so the last order wins; with no match the result is null,
      // and a matching line of another shape throws.
      if (l.msg.startsWith(prefix)) {
        id = JsonParser.parseString(l.msg.substring(prefix.length())).getAsJsonObject()
            .getAsJsonObject("data").get("transId").getAsString();
      }
    }
    return id;
  }

  static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  static boolean toasted(String start) {
    // String.valueOf turns a missing toast into "null", so the check is false rather than a
    // NullPointerException.
    return String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(start);
  }

  static VipDetailActivity vipScreen() {
    VipDetailActivity a = Robolectric.buildActivity(VipDetailActivity.class).setup().get();
    // The third tier reading "128" is taken as the sign that the tiers have arrived from the
    // server.
    TestServer.until("the tiers", () -> "128".equals(text(a, R.id.tv_price_number3)));
    return a;
  }

  /** Pay with the agreement unchecked: the agreement dialog, then its pay button. */
  static void payThroughAgreement(VipDetailActivity a, int button) {
    a.findViewById(button).performClick();
    TestServer.until("the agreement dialog", () -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay) != null);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
  }

  @Test
  public void vipTierChosenAndPaidByWechatStaysUnpaid() {
    TestServer.smsLogin("13800000801");
    VipDetailActivity a = vipScreen();
    assertEquals("月度会员", text(a, R.id.tv_vip_type1));
    // The checkbox tag starts as "uncheck". Paying through the agreement dialog leaves it
    // "checked", and choosing tier 2 shows its icon and hides tier 1's.
    assertEquals("uncheck", a.findViewById(R.id.checkbox).getTag());
    a.findViewById(R.id.ll_vip_2).performClick();
    assertEquals(View.VISIBLE, a.findViewById(R.id.iv_vip_type2).getVisibility());
    assertEquals(View.GONE, a.findViewById(R.id.iv_vip_type1).getVisibility());
    payThroughAgreement(a, R.id.rl_wx_pay);
    TestServer.until("the unpaid answer", () -> toasted("支付失败"));
    assertEquals("checked", a.findViewById(R.id.checkbox).getTag());
    assertFalse(SP.INSTANCE.getMMember());
    assertFalse(a.isFinishing());
    a.findViewById(R.id.tv_kf).performClick();
    assertEquals(CustomerServiceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void testMarkedPaidMemberOrderRefreshesUserAndClosesScreen() throws Exception {
    TestServer.smsLogin("13800000802");
    // The Held is installed before the screen is built. The order is marked paid before success()
    // is called, so the user refresh that follows sees a member, with memberNumber 10 for tier 2.
    Held pay = new Held();
    wxPay(pay);
    VipDetailActivity a = vipScreen();
    a.findViewById(R.id.ll_vip_2).performClick();
    payThroughAgreement(a, R.id.rl_wx_pay);
    TestServer.until("the pay call", () -> pay.callback != null);
    assertTrue(server.markPaid(loggedTransId("orderPpt_vip:")));
    pay.callback.success();
    TestServer.until("the screen to close", a::isFinishing);
    assertTrue(SP.INSTANCE.getMMember());
    assertEquals(10, SP.INSTANCE.getMemberNumber());
  }

  @Test
  public void alipayChoiceOrdersAndAnswersUnpaid() {
    TestServer.smsLogin("13800000803");
    VipDetailActivity a = vipScreen();
    payThroughAgreement(a, R.id.rl_zfb_pay);
    TestServer.until("the Alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(SP.INSTANCE.getMMember());
    assertFalse(a.isFinishing());
  }

  @Test
  public void memberUpgradeOrdersTheFirstTierAndStaysUnpaid() {
    // With no one signed in, the upgrade button goes to LoginActivity. This depends on the login
    // state at that point in the run.
    MemberUpgradeActivity noLogin = upgrade();
    noLogin.findViewById(R.id.rl_add).performClick();
    TestServer.next(noLogin, LoginActivity.class);

    TestServer.smsLogin("13800000804");
    MemberUpgradeActivity a = upgrade();
    assertEquals("9.9", text(a, R.id.tv_price_number1));
    assertEquals("68", text(a, R.id.tv_price_number2));
    a.findViewById(R.id.rl_add).performClick();
    TestServer.until("the unpaid answer", () -> toasted("支付失败"));
    assertFalse(SP.INSTANCE.getMMember());

    // A member (test only: the first tier's order marked paid) is refused that tier; another tier is ordered, unpaid.
    assertTrue(server.markPaid(loggedTransId("orderPpt_vip:")));
    // Signing in again reloads the user after the first tier's order was marked paid, which gives
    // memberNumber 3.
    TestServer.smsLogin("13800000804");
    assertEquals(3, SP.INSTANCE.getMemberNumber());
    MemberUpgradeActivity member = upgrade();
    member.findViewById(R.id.rl_add).performClick();
    TestServer.until("the held tier refused", () -> toasted("您已经是会员"));
    // Clearing the log makes the next loggedTransId see only the new tier-2 order. That order
    // stays unpaid, so memberNumber stays 3.
    ShadowLog.clear();
    member.findViewById(R.id.ll_vip_2).performClick();
    member.findViewById(R.id.rl_add).performClick();
    TestServer.until("the unpaid answer", () -> toasted("支付失败") && loggedTransId("orderPpt_vip:") != null);
    assertTrue(SP.INSTANCE.getMMember());
    assertEquals(3, SP.INSTANCE.getMemberNumber());
  }

  static MemberUpgradeActivity upgrade() {
    // The upgrade screen gets memberId "2" in its Intent and, like vipScreen, waits for the "128"
    // price.
    Intent i = new Intent(RuntimeEnvironment.getApplication(), MemberUpgradeActivity.class).putExtra("memberId", "2");
    MemberUpgradeActivity a = Robolectric.buildActivity(MemberUpgradeActivity.class, i).setup().get();
    TestServer.until("the tiers", () -> "128".equals(text(a, R.id.tv_price_number3)));
    return a;
  }

  @Test
  public void singlePurchaseStaysUnpaidThenIsRefusedOnceBought() {
    TestServer.smsLogin("13800000805");
    // What BuyPptDialog's 单次购买 runs (PptDetailActivity, CourseDetailActivity).
    Activity d = Robolectric.buildActivity(Activity.class).setup().get();
    // The price argument "6" is shown as "¥6". Once the first order is marked paid, a second pay
    // click gets the already-bought toast instead of a new order.
    SinglePaymentActivity.launch(d, "102", "小学数学分数的认识课件", "6");
    SinglePaymentActivity pay = TestServer.next(d, SinglePaymentActivity.class);
    assertEquals("小学数学分数的认识课件", text(pay, R.id.tv_ppt_name));
    assertEquals("¥6", text(pay, R.id.tv_ppt_price));
    pay.findViewById(R.id.tv_pay).performClick();
    TestServer.until("the unpaid answer", () -> toasted("支付失败"));
    assertFalse(pay.isFinishing());

    assertTrue(server.markPaid(loggedTransId("orderPpt:")));
    pay.findViewById(R.id.tv_pay).performClick();
    TestServer.until("the bought answer", () -> toasted("该PPT已经购买"));
  }

  /** Test only: a paid order of one PPT for the logged-in user. */
  static void bought(String pptId) throws Exception {
    // Posts a buyPpt order straight to the server with the signed-in token in the header, so a
    // login must come first. The transId in the reply's data is then marked paid.
    HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/xppt/user/pay/buyPpt").openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("token", SP.INSTANCE.getMToken());
    try (OutputStream out = c.getOutputStream()) {
      out.write(("{\"pptId\":\"" + pptId + "\"}").getBytes(StandardCharsets.UTF_8));
    }
    String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertTrue(server.markPaid(JsonParser.parseString(body).getAsJsonObject()
        .getAsJsonObject("data").get("transId").getAsString()));
  }

  static View row(RecyclerView list, int id) {
    // This returns the view inside whichever row is first on screen, not necessarily adapter
    // position 0.
    TestServer.until("a row", () -> list.getChildCount() > 0);
    return list.getChildAt(0).findViewById(id);
  }

  static void downloaded(RecyclerView list) {
    TestServer.until("the download", () -> "下载成功".equals(((TextView) row(list, R.id.tv_start)).getText().toString()));
  }

  @Test
  public void purchasesDownloadOpenShareWithinTheMembersDailyCap() throws Exception {
    // One bought PPT must be downloaded, opened with ACTION_VIEW and shared through a chooser. The
    // file lands in the "ppt" directory named from the title with .pptx.
    TestServer.smsLogin("13800000806");
    DzTabTest.makeVip("13800000806");
    bought("108");
    BuyAndDownloadActivity a = Robolectric.buildActivity(BuyAndDownloadActivity.class).setup().get();
    a.findViewById(R.id.tv_tab_buy).performClick();
    RecyclerView list = a.findViewById(R.id.mRecyclerView_buy);
    TestServer.until("the purchases", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    assertEquals("高中地理大气环流课件", ((TextView) row(list, R.id.tv_title)).getText().toString());
    row(list, R.id.tv_start).performClick();
    downloaded(list);
    assertEquals(100, ((ProgressBar) row(list, R.id.download_progress)).getProgress());
    assertTrue(new File(a.getExternalFilesDir("ppt"), "高中地理大气环流课件.pptx").length() > 0);
    row(list, R.id.tv_open).performClick();
    assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
    row(list, R.id.tv_share).performClick();
    assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());

    // The first download made the day's count 1. Repeats 2 and 3, each confirmed in the dialog,
    // raise it to 2 and 3; repeat 4 gets the cap toast, so the count stays 3.
    for (int n = 2; n <= 4; n++) {
      int count = n;
      row(list, R.id.tv_start).performClick();
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      if (n <= 3) TestServer.until("download " + n, () -> todays(a) == count);
    }
    TestServer.until("the daily cap", () -> toasted("今日下载次数已达上限"));
    assertEquals(3, todays(a));
  }

  static int todays(Activity a) {
    // The key is today's date in yyyy-MM-dd form within the "download_count" preferences; a day
    // with no downloads reads 0.
    String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    return a.getSharedPreferences("download_count", 0).getInt(day, 0);
  }

  @Test
  public void historyKeepsPurchasedRowsOnceAndShowsInTheDownloadTab() throws Exception {
    TestServer.smsLogin("13800000807");
    bought("109");
    // The list is built twice and must show 1 row both times, so a finished download does not add
    // a second copy of the purchase.
    for (int load = 0; load < 2; load++) {
      BuyLIstActivity b = Robolectric.buildActivity(BuyLIstActivity.class).setup().get();
      RecyclerView list = b.findViewById(R.id.mRecyclerView);
      TestServer.until("the list", () -> list.getAdapter() != null);
      assertEquals(1, list.getAdapter().getItemCount());
      if (load == 0) {
        row(list, R.id.tv_start).performClick();
        downloaded(list);
      }
    }
    BuyAndDownloadActivity a = Robolectric.buildActivity(BuyAndDownloadActivity.class).setup().get();
    RecyclerView history = a.findViewById(R.id.mRecyclerView);
    assertEquals("打开", ((TextView) row(history, R.id.tv_open)).getText().toString());
    DownloadLIstActivity d = Robolectric.buildActivity(DownloadLIstActivity.class).setup().get();
    RecyclerView rows = d.findViewById(R.id.mRecyclerView);
    TestServer.until("the history", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
  }

  /** Saved download history: n rows of the same file. */
  static void savedRows(int n, String url) {
    // Writes n rows of the same URL as a JSON array under the "DownloadLIstActivity" key. For n =
    // 2 it gives two objects with titles built from index 0 and index 1.
    StringBuilder json = new StringBuilder("[");
    for (int i = 0; i < n; i++) {
      json.append(i == 0 ? "" : ",").append("{\"url\":\"").append(url).append("\",\"title\":\"第")
          .append(i).append("课\",\"isSelced\":false,\"sdURL\":\"\"}");
    }
    SPUtils.put(RuntimeEnvironment.getApplication(), "DownloadLIstActivity", json.append("]").toString());
  }

  @Test
  public void purchaseListErrorOrNoNetworkStillShowsTheSavedDownloads() {
    savedRows(1, server.url() + "files/none.pptx");
    // Status 401 and status 0 are each tried against both list screens, and the saved row must
    // still appear.
    for (int status : new int[] {401, 0}) {
      for (Class<? extends Activity> type : java.util.List.of(BuyLIstActivity.class, DownloadLIstActivity.class)) {
        server.answerNext("api/xppt/user/buyPptList", status, "");
        RecyclerView list = Robolectric.buildActivity(type).setup().get().findViewById(R.id.mRecyclerView);
        TestServer.until("the saved row", () -> list.getAdapter() != null);
        assertEquals("第0课", ((TextView) row(list, R.id.tv_title)).getText().toString());
      }
    }
  }

  @Test
  public void purchasesTabSurvivesAnErrorAnswerAndBeingLeftBeforeTheAnswer() {
    server.answerNext("api/xppt/user/buyPptList", 500, "");
    Robolectric.buildActivity(BuyAndDownloadActivity.class).setup();
    // After the 500, the test waits for a toast starting with that exception name. The fragment is
    // then removed, and 1.5 s of wall time is left for its reply to arrive; the test passes if
    // nothing throws.
    TestServer.until("the error shown", () -> toasted("java.lang.NullPointerException"));
    BuyLIstFragment left = ScbTest.host(new BuyLIstFragment());
    left.getParentFragmentManager().beginTransaction().remove(left).commitNow();
    long end = System.currentTimeMillis() + 1500;
    TestServer.until("the answer to the left screen", () -> System.currentTimeMillis() > end);
  }

  static String rowText(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void aDownloadKeepsToTheRowOfItsItemWhileTheListScrolls() throws Exception {
    TestServer.smsLogin("13800000808");
    bought("108");
    BuyLIstActivity once = Robolectric.buildActivity(BuyLIstActivity.class).setup().get();
    TestServer.until("the purchase", () -> ((RecyclerView) once.findViewById(R.id.mRecyclerView)).getAdapter() != null);
    // The first screen saves the purchase's download URL, which is then copied into 30 rows so the
    // list can scroll far enough to reuse views.
    savedRows(30, JsonParser.parseString(SPUtils.getString(once, "DownloadLIstActivity")).getAsJsonArray()
        .get(0).getAsJsonObject().get("url").getAsString());
    BuyLIstActivity b = Robolectric.buildActivity(BuyLIstActivity.class).setup().get();
    RecyclerView list = b.findViewById(R.id.mRecyclerView);
    row(list, R.id.tv_start).performClick();
    View first = list.getChildAt(0);
    // Scrolling half a screen at a time, for up to 30 tries, continues until row 0's view has been
    // detached or rebound to a later position.
    for (int i = 0; i < 30 && (first.getParent() != list || list.getChildAdapterPosition(first) <= 0); i++) {
      list.scrollBy(0, list.getHeight() / 2);
    }
    // Back at the top, row 0 must still read as downloading. When the download ends, every other
    // visible row must still show the start text.
    list.scrollBy(0, -100_000);
    assertEquals("正在下载中...", rowText(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_start));
    TestServer.until("the download", () -> todays(b) == 1);
    for (int i = 0; i < list.getChildCount(); i++) {
      View r = list.getChildAt(i);
      if (!"第0课".equals(rowText(r, R.id.tv_title))) assertEquals("开始下载", rowText(r, R.id.tv_start));
    }
  }
}
