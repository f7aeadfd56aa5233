/*
 * Robolectric tests that drive the AI PPT screens and three standalone pages against the stub
 * backend that ScbTest starts once for the class. A test hosts a fragment or builds an activity
 * and logs in through an SMS helper when the flow needs a user. It then taps views and waits with
 * TestServer.until or TestServer.step for asynchronous replies, and asserts on views, toasts, the
 * clipboard or the next started activity. The free-use count is kept in SP.INSTANCE, so a value
 * read after generating depends on every generation made earlier in the same test.
 */
package com.course.app;

import static com.course.app.ScbTest.assertNext;
import static com.course.app.ScbTest.count;
import static com.course.app.ScbTest.host;
import static com.course.app.TestServer.smsLogin;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.course.app.activity.SplashActivity2;
import com.course.app.activity.WebViewActivity;
import com.course.app.activity.ai.AiPPTActivity;
import com.course.app.activity.ai.AiPPTFragment;
import com.course.app.activity.ai.AiPPTFragment2;
import com.course.app.activity.ai.AiPptEditActivity;
import com.course.app.activity.ai.AiPptHistoryActivity;
import com.course.app.activity.download.DownloadCurrentActivity;
import com.course.app.activity.login.LoginActivity;
import com.course.app.course.DemoActivity;
import com.course.app.view.SP;
import com.course.common.util.SPUtils;
import com.course.config.net.Constant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** H7 (AI PPT) and H8 (SplashActivity2, WebViewActivity, DemoActivity). */
@RunWith(RobolectricTestRunner.class)
public class AiPptTest {
  /**
   * Runs once before any test and reuses ScbTest's server start, so both test classes share that
   * one stub backend.
   */
  @BeforeClass
  public static void server() {
    ScbTest.server();
  }

  /**
   * The cast is unchecked, so passing a view that is not a TextView fails with ClassCastException
   * instead of an assertion message.
   */
  static String text(View v) {
    return ((TextView) v).getText().toString();
  }

  /**
   * Reads only the first item of the primary clip, so it must be called after an action that
   * copies; with nothing copied the chain fails.
   */
  static String clip(Context c) {
    return ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
        .getItemAt(0).getText().toString();
  }

  /**
   * Precondition: the user is logged in and has free uses left, otherwise submit opens login or
   * shows a toast and TestServer.next fails.
   */
  static AiPPTActivity generate(AiPPTFragment f, String topic) {
    ((EditText) f.requireView().findViewById(R.id.edt_desc)).setText(topic);
    // The counter reads characters typed over the 500 limit; for "人工智能的发展" (seven characters) it
    // must show "7/500".
    assertEquals(topic.length() + "/500", text(f.requireView().findViewById(R.id.tv_mumber)));
    f.requireView().findViewById(R.id.btn_submit).performClick();
    AiPPTActivity a = TestServer.next(f.requireActivity(), AiPPTActivity.class);
    // The outline is ready once the content starts with the topic inside 《》, so the wait does not
    // end on placeholder text.
    TestServer.until("the outline", () -> text(a.findViewById(R.id.tv_content)).startsWith("《" + topic + "》"));
    return a;
  }

  @Test
  public void twoTopicsMakeTwoHistoryEntriesNewestFirstThenCopyEditAndClear() {
    AiPPTFragment f = host(new AiPPTFragment());
    // A fresh fragment with no uses recorded offers three free generations.
    assertEquals("剩余3次", text(f.requireView().findViewById(R.id.tv_free_number)));
    // Submitting before login must open LoginActivity instead of generating.
    f.requireView().findViewById(R.id.btn_submit).performClick();
    assertNext(f.requireActivity(), LoginActivity.class);
    smsLogin("13560000701");

    AiPPTActivity first = generate(f, "人工智能的发展");
    first.findViewById(R.id.tv_edit).performClick();
    AiPptEditActivity edit = TestServer.next(first, AiPptEditActivity.class);
    EditText result = edit.findViewById(R.id.et_result);
    assertTrue(result.getText().toString().startsWith("《人工智能的发展》"));
    // The copy button must take the edited text, not the generated outline, and copying also
    // closes the editor.
    result.setText("我改过的大纲");
    edit.findViewById(R.id.rl_copy).performClick();
    assertEquals("我改过的大纲", clip(edit));
    assertTrue(edit.isFinishing());

    String second = text(generate(f, "环境保护与可持续发展").findViewById(R.id.tv_content));
    // The stored number counts uses made, while the label shows three minus it: two generations
    // store 2, and storing 3 shows "剩余0次".
    assertEquals(2, SP.INSTANCE.getMAiPptFreeNumber());

    f.requireView().findViewById(R.id.tv_history).performClick();
    AiPptHistoryActivity history = TestServer.next(f.requireActivity(), AiPptHistoryActivity.class);
    RecyclerView rows = history.findViewById(R.id.mRecyclerView);
    // Waits on both the item count and the laid-out children, because getChildAt below needs bound
    // rows, not just an adapter count.
    TestServer.until("two entries", () -> count(rows) == 2 && rows.getChildCount() == 2);
    // History is newest first: row 0 holds the second outline and row 1 the first.
    assertEquals(second, text(rows.getChildAt(0).findViewById(R.id.tv_content)));
    assertTrue(text(rows.getChildAt(1).findViewById(R.id.tv_content)).startsWith("《人工智能的发展》"));
    rows.getChildAt(0).findViewById(R.id.tv_fz).performClick();
    assertEquals(second, clip(history));

    history.findViewById(R.id.tv_clean).performClick();
    // Confirms the clear dialog; step lets the clear run before checking that the screen finished.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    TestServer.step();
    assertTrue(history.isFinishing());
    // A new history screen shows that the clear persisted: the list count reports -1 and the
    // stored history string is empty.
    AiPptHistoryActivity again = Robolectric.buildActivity(AiPptHistoryActivity.class).setup().get();
    TestServer.step();
    assertEquals(-1, count(again.findViewById(R.id.mRecyclerView)));
    assertEquals("", SPUtils.getString(again, "AiPptHistoryContent"));
  }

  @Test
  public void shortTopicAndUsedUpFreeCountAreRefused() {
    // Logs in first, so the refusals below come from the length and quota checks rather than the
    // login redirect.
    smsLogin("13560000702");
    AiPPTFragment f = host(new AiPPTFragment());
    ((EditText) f.requireView().findViewById(R.id.edt_desc)).setText("AI");
    f.requireView().findViewById(R.id.btn_submit).performClick();
    assertEquals("描述字数不能少于3个字", ShadowToast.getTextOfLatestToast());

    // Storing 3 uses exhausts the free quota. A new fragment is hosted because the count is read
    // when a fragment is created.
    SP.INSTANCE.setMAiPptFreeNumber(3);
    AiPPTFragment used = host(new AiPPTFragment());
    assertEquals("剩余0次", text(used.requireView().findViewById(R.id.tv_free_number)));
    ((EditText) used.requireView().findViewById(R.id.edt_desc)).setText("人工智能的发展");
    used.requireView().findViewById(R.id.btn_submit).performClick();
    assertEquals("免费次数试用完毕，请开通AI版PPT会员", ShadowToast.getTextOfLatestToast());
    // Neither refused submit may start any activity.
    assertNull(shadowOf(f.requireActivity()).getNextStartedActivity());
    assertNull(shadowOf(used.requireActivity()).getNextStartedActivity());
  }

  @Test
  public void aiPptPageLoadsFromTheSettingAndItsBridgeOpensTheDownload() {
    AiPPTFragment2 f = host(new AiPPTFragment2());
    ShadowWebView web = shadowOf((WebView) f.requireView().findViewById(R.id.mWebView));
    // The page URL is the stub server's base URL followed by "aippt/".
    assertEquals(TestServer.start().url() + "aippt/", web.getLastLoadedUrl());
    String file = TestServer.start().url() + "files/ppt-101.pptx";
    ((AiPPTFragment2.WebAppInterface) web.getJavascriptInterface("Android"))
        .downloadPPT(file, "cover.png", "免费模板", "101", "课件");
    Intent next = shadowOf(f.requireActivity()).getNextStartedActivity();
    assertEquals(DownloadCurrentActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(file, next.getStringExtra("url"));
    assertEquals("免费模板", next.getStringExtra("title"));
  }

  @Test
  public void aiPptPageAllowsNoMixedContentAndHandsThePickedImageToThePage() {
    AiPPTFragment2 f = host(new AiPPTFragment2());
    WebView view = f.requireView().findViewById(R.id.mWebView);
    assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
    // A one-slot array lets the lambda record what the page's callback was given.
    Uri[][] got = new Uri[1][];
    ValueCallback<Uri[]> page = v -> got[0] = v;
    // Acts as the page asking for an image; the fragment must answer by starting an activity for a
    // result.
    shadowOf(view).getWebChromeClient().onShowFileChooser(view, page, new WebChromeClient.FileChooserParams() {
      @Override public int getMode() { return MODE_OPEN; }
      @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
      @Override public boolean isCaptureEnabled() { return false; }
      @Override public CharSequence getTitle() { return null; }
      @Override public String getFilenameHint() { return null; }
      @Override public Intent createIntent() { return null; }
    });
    Intent chooser = shadowOf(f.requireActivity()).getNextStartedActivityForResult().intent;
    Uri picked = Uri.parse("content://media/external/images/media/7");
    // Returns a picked image URI, and the page callback must receive exactly that single URI.
    shadowOf(f.requireActivity()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
    assertArrayEquals(new Uri[] {picked}, got[0]);
  }

  @Test
  public void outlineScreenWebPageAndDemoScreen() {
    smsLogin("13560000703");
    SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
    splash.findViewById(R.id.tv_add).performClick();
    // The answer appears in the same tv_add view and is recognised by the 《西游记》 it contains.
    TestServer.until("the answer", () -> text(splash.findViewById(R.id.tv_add)).contains("《西游记》"));

    Bundle b = new Bundle();
    b.putString(WebViewActivity.URL, Constant.h5Url + "privacy");
    WebViewActivity.Companion.actionStart(splash, b, false);
    WebViewActivity page = TestServer.next(splash, WebViewActivity.class);
    WebView webView = page.findViewById(R.id.webView);
    ShadowWebView web = shadowOf(webView);
    assertEquals(Constant.h5Url + "privacy", web.getLastLoadedUrl());
    // A title reported by the page replaces the screen title.
    web.getWebChromeClient().onReceivedTitle(webView, "隐私政策");
    assertEquals("隐私政策", text(page.findViewById(R.id.title)));
    // The progress bar stays visible while loading and is hidden at 100.
    web.getWebChromeClient().onProgressChanged(webView, 40);
    assertEquals(View.VISIBLE, page.findViewById(R.id.seekBar).getVisibility());
    web.getWebChromeClient().onProgressChanged(webView, 100);
    assertEquals(View.GONE, page.findViewById(R.id.seekBar).getVisibility());
    // Back goes back in the WebView while it can go back, and finishes the activity only once it
    // cannot.
    web.setCanGoBack(true);
    page.onBackPressed();
    assertEquals(1, web.getGoBackInvocations());
    assertTrue(!page.isFinishing());
    web.setCanGoBack(false);
    page.onBackPressed();
    assertTrue(page.isFinishing());

    DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
    // step lets the first tap's work settle; the login row must then open LoginActivity.
    demo.findViewById(R.id.rl_jk).performClick();
    TestServer.step();
    demo.findViewById(R.id.rl_login).performClick();
    assertNext(demo, LoginActivity.class);
  }
}
