/*
 * Drives the real account screens under Robolectric against one StubServer started for the whole
 * class. Clicks go through view bindings, and the checks read SP (token, user id, user info,
 * member flag), toasts, the clipboard and the next started intent. Asynchronous replies are
 * awaited either with TestServer.until on a condition, or with reply, which waits for the main
 * looper to get work and then runs it. Some tests queue an exact server answer with answerNext
 * before the request that should receive it, so error codes and malformed bodies reach the
 * screens.
 */
package com.course.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.course.app.activity.CustomerServiceActivity;
import com.course.app.activity.EnterpriseWechatActivity;
import com.course.app.activity.QuestionActivity;
import com.course.app.activity.download.BuyAndDownloadActivity;
import com.course.app.activity.login.BindPhoneActivity;
import com.course.app.activity.login.LogOutDialog;
import com.course.app.activity.login.LoginActivity;
import com.course.app.activity.login.SetVoiceActivity;
import com.course.app.activity.login.SmsLoginActivity;
import com.course.app.activity.login.UserInfoActivity;
import com.course.app.activity.vip.VipDetailActivity;
import com.course.app.activity.web.H5QuestionActivity;
import com.course.app.data.MsgEvent;
import com.course.app.data.event.EventConstant;
import com.course.app.databinding.FragmentMineBinding;
import com.course.app.fragment.MineFragment;
import com.course.app.lly.MainActivityJava;
import com.course.app.view.SP;
import com.course.app.view.SoundEffectManager;
import com.course.common.param.SPKeys;
import com.course.common.user.activity.FeedbackActivity;
import com.course.common.util.SPUtils;
import com.course.config.Configs;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** M1–M7: the fourth tab (我的), the logins and the account screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
  /**
   * Shared by every test; lastSmsCode and answerNext act on this one server.
   */
  static final StubServer server = TestServer.start();

  /** Consent (if asked), agreement checkbox, WeChat sign-in stand-in, courseLogin. */
  static void wxLogin(LoginActivity login) {
    // The first tap shows the consent dialog if consent is still needed; with the checkbox
    // unticked it does not sign in. Ticking the checkbox and tapping again starts the sign-in.
    login.getBinding().phone.performClick();
    Dialog d = ShadowDialog.getLatestDialog();
    if (d != null && d.isShowing()) d.findViewById(R.id.btnAgreed).performClick();
    login.getBinding().checkbox.performClick();
    login.getBinding().phone.performClick();
    // The login screen finishing is the sign of a successful sign-in.
    TestServer.until("WeChat login", login::isFinishing);
  }

  static SmsLoginActivity askCode(SmsLoginActivity sms, String phone) {
    sms.getBinding().edtPhone.setText(phone);
    sms.getBinding().sms.performClick();
    // Both the server having issued a code and the send button being disabled are required before
    // the code is read.
    TestServer.until("SMS code", () -> server.lastSmsCode(phone) != null && !sms.getBinding().sms.isEnabled());
    return sms;
  }

  /**
   * Reads the text of the first item of the primary clip, which the copy buttons under test fill.
   */
  static String clip(Activity a) {
    return ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
  }

  /**
   * Explicit intents give the class name. Implicit ones, such as the market: and web rows, have no
   * component, so their data URI is returned.
   */
  static String started(Activity from) {
    Intent i = shadowOf(from).getNextStartedActivity();
    return i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString();
  }

  /** Waits for the reply to the request just sent to reach the main looper, then runs it. */
  static void reply() throws InterruptedException {
    // Polls for up to 1500 × 10 ms = 15 s while the main looper has nothing queued, then runs
    // whatever has arrived.
    ShadowLooper main = shadowOf(Looper.getMainLooper());
    for (int i = 0; i < 1500 && main.isIdle(); i++) Thread.sleep(10);
    main.idle();
  }

  static FragmentMineBinding mine(MainActivityJava main) {
    // Taps the bottom tab labelled 我的, waits until MineFragment is visible, then takes its binding
    // from the fragment manager; AssertionError if it is not there.
    StartTest.find(main.findViewById(R.id.tab_bottom_layout), "我的").performClick();
    TestServer.until("我的", () -> StartTest.visible(main, MineFragment.class));
    for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof MineFragment) return ((MineFragment) f).getBinding();
    }
    throw new AssertionError();
  }

  @Test
  public void mineHeaderFollowsLoginAndLogoutAndOpensItsScreens() {
    ActivityController<MainActivityJava> c = Robolectric.buildActivity(MainActivityJava.class).setup();
    MainActivityJava main = c.get();
    FragmentMineBinding b = mine(main);
    assertEquals("点击登录/注册", b.name.getText().toString());
    b.loginInfo.performClick();
    wxLogin(TestServer.next(main, LoginActivity.class));
    // The header is checked only after a pause and resume, the point at which it is expected to
    // show the new sign-in state.
    c.pause().resume();
    assertEquals(SP.INSTANCE.getMUserInfo().getNickname(), b.name.getText().toString());
    assertTrue(b.name.getText().toString().startsWith("微信用户"));
    // A fresh sign-in is not a member, so the date line shows the membership offer.
    assertEquals("开通永久会员", b.tvDate.getText().toString());
    b.rlDataSta.performClick();
    assertEquals(BuyAndDownloadActivity.class.getName(), started(main));
    b.rlDress.performClick();
    assertEquals(VipDetailActivity.class.getName(), started(main));
    b.touxiang.performClick();
    UserInfoActivity user = TestServer.next(main, UserInfoActivity.class);
    user.getBinding().loginOut.performClick();
    // Lets the logout dialog be added before it is looked up among the profile's fragments.
    TestServer.step();
    ((LogOutDialog) user.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof LogOutDialog).findFirst().get()).getBinding().logout.performClick();
    TestServer.until("logout", user::isFinishing);
    assertNull(SP.INSTANCE.getMToken());
    // After logout and another pause and resume, the header returns to the signed-out prompt.
    c.pause().resume();
    assertEquals("点击登录/注册", b.name.getText().toString());
  }

  @Test
  public void mineRowsOpenTheirScreens() {
    MainActivityJava main = Robolectric.buildActivity(MainActivityJava.class).setup().get();
    RecyclerView rows = mine(main).rvMine;
    // Each row pairs its label with the expected target: an activity class name, or a URI for the
    // rating and record-filing rows.
    String[][] expected = {
        {"个人中心", LoginActivity.class.getName()},
        {"隐私政策", H5QuestionActivity.class.getName()},
        {"声音设置", SetVoiceActivity.class.getName()},
        {"去好评", "market://details?id=" + main.getPackageName()},
        {"联系客服/常见问题", CustomerServiceActivity.class.getName()},
        {Configs.beiAnIcp, "https://beian.miit.gov.cn/"},
        {"举报与投诉", FeedbackActivity.class.getName()}};
    for (int i = 0; i < expected.length; i++) {
      String[] row = expected[i];
      // RecyclerView lays out only rows near the visible area, so each row is scrolled to and
      // waited for before it is looked up.
      rows.scrollToPosition(i);
      TestServer.until(row[0], () -> StartTest.find(rows, row[0]) != null);
      View v = StartTest.find(rows, row[0]);
      assertNotNull(row[0], v);
      v.performClick();
      assertEquals(row[0], row[1], started(main));
    }
  }

  @Test
  public void ratingRowWithoutAnAppStoreSaysSo() {
    // With activity checking on, starting an intent that nothing resolves fails. The rating row
    // must then start nothing and show the toast instead.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app store here
    MainActivityJava main = Robolectric.buildActivity(MainActivityJava.class).setup().get();
    RecyclerView rows = mine(main).rvMine;
    rows.scrollToPosition(3);
    TestServer.until("去好评", () -> StartTest.find(rows, "去好评") != null);
    StartTest.find(rows, "去好评").performClick();
    assertNull(shadowOf(main).getNextStartedActivity());
    assertEquals("没有可以打开链接的应用", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void wechatLoginAsksConsentThenTheAgreementThenSignsIn() {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    Spanned agree = (Spanned) login.getBinding().agree.getText();
    // The agreement text holds two clickable spans: the first opens h5/agreement.html and the
    // second h5/privacy.html, both in H5QuestionActivity.
    ClickableSpan[] links = agree.getSpans(0, agree.length(), ClickableSpan.class);
    links[0].onClick(login.getBinding().agree);
    assertTrue(TestServer.next(login, H5QuestionActivity.class).getIntent().getStringExtra("url").endsWith("h5/agreement.html"));
    links[1].onClick(login.getBinding().agree);
    assertTrue(TestServer.next(login, H5QuestionActivity.class).getIntent().getStringExtra("url").endsWith("h5/privacy.html"));

    login.getBinding().phone.performClick();
    Dialog consent = ShadowDialog.getLatestDialog();
    assertTrue(consent.isShowing());
    consent.findViewById(R.id.btnAgreed).performClick();
    // Accepting consent while the agreement box is unticked only asks for the agreement, and no
    // token is stored.
    assertEquals("请先同意《隐私政策》", ShadowToast.getTextOfLatestToast());
    TestServer.step();
    assertNull(SP.INSTANCE.getMToken());
    login.getBinding().checkbox.performClick();
    login.getBinding().phone.performClick();
    TestServer.until("WeChat login", login::isFinishing);
    assertNotNull(SP.INSTANCE.getMToken());
    // The stored user id must match the user info, and a WeChat sign-in does not make the user a
    // member.
    assertEquals(SP.INSTANCE.getMUserId(), SP.INSTANCE.getMUserInfo().getUserId());
    assertFalse(SP.INSTANCE.getMMember());
  }

  @Test
  public void smsLoginShowsTheServerMessageForAWrongCodeThenClosesBothScreens() {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    login.getBinding().checkbox.performClick();
    login.getBinding().sms.performClick();
    // Each test uses its own phone number, so lastSmsCode reads only codes requested here.
    String phone = "13900000402";
    SmsLoginActivity sms = askCode(TestServer.next(login, SmsLoginActivity.class), phone);
    // Appending "1" makes the code wrong. The server's message must show, and no token is stored.
    sms.getBinding().edtSms.setText(server.lastSmsCode(phone) + "1");
    sms.getBinding().smsLogin.performClick();
    TestServer.until("wrong code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    assertNull(SP.INSTANCE.getMToken());
    sms.getBinding().edtSms.setText(server.lastSmsCode(phone));
    sms.getBinding().smsLogin.performClick();
    // A correct code closes the SMS screen and the login screen under it.
    TestServer.until("SMS login", () -> sms.isFinishing() && login.isFinishing());
    assertNotNull(SP.INSTANCE.getMToken());
    assertEquals(phone, SP.INSTANCE.getMUserInfo().getPhone());
  }

  @Test
  public void profileCopiesTheIdBindsAPhoneAndLogsOff() {
    wxLogin(Robolectric.buildActivity(LoginActivity.class).setup().get());
    UserInfoActivity user = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    String id = SP.INSTANCE.getMUserId();
    assertEquals(id, user.getBinding().userId.getText().toString());
    // The copy button must put exactly the shown user id on the clipboard.
    user.getBinding().tvDuplicate.performClick();
    assertEquals(id, clip(user));

    user.getBinding().rlPhoneBind.performClick();
    BindPhoneActivity bind = TestServer.next(user, BindPhoneActivity.class);
    String phone = "13900000403";
    bind.getBinding().edtPhone.setText(phone);
    bind.getBinding().sms.performClick();
    TestServer.until("SMS code", () -> server.lastSmsCode(phone) != null);
    bind.getBinding().edtSms.setText(server.lastSmsCode(phone));
    bind.getBinding().bindPhone.performClick();
    // The profile showing the new phone is the sign that binding finished; the bind screen must be
    // closing by then and the user id unchanged.
    TestServer.until("bound", () -> phone.equals(user.getBinding().phoneBind.getText().toString()));
    assertTrue(bind.isFinishing());
    assertEquals(id, user.getBinding().userId.getText().toString());

    user.getBinding().logOff.performClick();
    AlertDialog off = (AlertDialog) ShadowDialog.getLatestDialog();
    // Confirming deletion of the account must finish the profile and clear both user info and
    // token.
    off.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    TestServer.step();
    assertTrue(user.isFinishing());
    assertNull(SP.INSTANCE.getMUserInfo());
    assertNull(SP.INSTANCE.getMToken());
  }

  @Test
  public void profileRefreshWithATokenTheServerRefusesOpensLogin() {
    // The server does not know this token. The BIND_PHONE event makes the profile reload, and the
    // refusal must open login and clear the token.
    SP.INSTANCE.setMToken("unknown-token");
    UserInfoActivity user = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    EventBus.getDefault().post(new MsgEvent(EventConstant.BIND_PHONE));
    TestServer.next(user, LoginActivity.class);
    assertNull(SP.INSTANCE.getMToken());
  }

  @Test
  public void errorAnswersLeaveTheAccountScreensOpen() throws Exception {
    SmsLoginActivity sms = Robolectric.buildActivity(SmsLoginActivity.class).setup().get();
    sms.getBinding().edtPhone.setText("13900000406");
    // answerNext queues one answer for the next request to that path: here HTTP 500 with an empty
    // body for the code request.
    server.answerNext("api/xppt/data/white/phoneSms", 500, "");
    sms.getBinding().sms.performClick();
    reply();
    sms.getBinding().edtSms.setText("123456");
    // A 200 whose body is not JSON takes the parse-failure path.
    server.answerNext("api/xppt/user/phone/smsLogin", 200, "not json");
    sms.getBinding().smsLogin.performClick();
    reply();

    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    // Consent is pre-set, so the tap goes straight to courseLogin, which is answered with 401.
    SPUtils.put(login, SPKeys.getPrivacyKey(login), true);
    login.getBinding().checkbox.performClick();
    server.answerNext("api/xppt/user/weixin/courseLogin", 401, "");
    login.getBinding().phone.performClick();
    reply();
    reply();
    // None of the refused or broken replies may close a screen or leave a token.
    assertFalse(sms.isFinishing() || login.isFinishing());
    assertNull(SP.INSTANCE.getMToken());

    // A token is set first, so the bind screen sends its requests signed in; a 401 on bindPhone
    // must leave it open.
    SP.INSTANCE.setMToken("saved-token");
    BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
    bind.getBinding().edtPhone.setText("13900000407");
    server.answerNext("api/xppt/data/white/phoneSms", 500, "");
    bind.getBinding().sms.performClick();
    reply();
    bind.getBinding().edtSms.setText("123456");
    server.answerNext("api/xppt/user/phone/bindPhone", 401, "");
    bind.getBinding().bindPhone.performClick();
    reply();
    assertFalse(bind.isFinishing());

    UserInfoActivity user = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    // A 200 with an empty body on user info, reached by calling the event handler directly, must
    // send the user to login and clear the token.
    server.answerNext("api/xppt/user/info", 200, "");
    user.smsLoginSuccessEventBus(new MsgEvent(EventConstant.BIND_PHONE));
    TestServer.next(user, LoginActivity.class);
    assertNull(SP.INSTANCE.getMToken());
  }

  @Test
  public void loginReplyWithoutUserInfoStillSignsIn() {
    // The data holds only token and userId, with no user info; format fills in the token suffix
    // and the id, e.g. "t-wx" and "20001".
    String noUser = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"token\":\"t-%s\",\"userId\":\"%s\"}}";
    server.answerNext("api/xppt/user/weixin/courseLogin", 200, String.format(noUser, "wx", "20001"));
    wxLogin(Robolectric.buildActivity(LoginActivity.class).setup().get());
    assertEquals("t-wx", SP.INSTANCE.getMToken());
    assertFalse(SP.INSTANCE.getMMember());

    SmsLoginActivity sms = askCode(Robolectric.buildActivity(SmsLoginActivity.class).setup().get(), "13900000408");
    sms.getBinding().edtSms.setText(server.lastSmsCode("13900000408"));
    server.answerNext("api/xppt/user/phone/smsLogin", 200, String.format(noUser, "sms", "20002"));
    sms.getBinding().smsLogin.performClick();
    TestServer.until("SMS login", sms::isFinishing);
    assertEquals("t-sms", SP.INSTANCE.getMToken());
    assertEquals("20002", SP.INSTANCE.getMUserId());
  }

  /**
   * Counts sound effects instead of playing them. The counter is static, so the test resets it
   * before use.
   */
  @Implements(AudioManager.class)
  public static class CountingAudio extends ShadowAudioManager {
    static int played;

    @Implementation
    protected void playSoundEffect(int effect, float volume) {
      played++;
    }
  }

  @Test
  @Config(shadows = CountingAudio.class)
  public void keySoundRowTurnsTheClickSoundOff() {
    SetVoiceActivity voice = Robolectric.buildActivity(SetVoiceActivity.class).setup().get();
    CountingAudio.played = 0;
    SoundEffectManager.INSTANCE.playClick();
    assertEquals(1, CountingAudio.played);
    // The right switch turns the key sound off, so the second playClick must leave the count at 1.
    voice.findViewById(R.id.right_img).performClick();
    assertFalse(SP.INSTANCE.isOpenVoiceKey());
    SoundEffectManager.INSTANCE.playClick();
    assertEquals(1, CountingAudio.played);
  }

  @Test
  public void faqRowsOpenAnswersAndTheServiceScreensWork() {
    // Signs in by SMS first, so the service screens open for a signed-in user.
    TestServer.smsLogin("13900000405");
    MainActivityJava main = Robolectric.buildActivity(MainActivityJava.class).setup().get();
    RecyclerView rows = mine(main).rvMine;
    // The FAQ row is row 4, as in the row table of mineRowsOpenTheirScreens.
    rows.scrollToPosition(4);
    TestServer.until("联系客服/常见问题", () -> StartTest.find(rows, "联系客服/常见问题") != null);
    StartTest.find(rows, "联系客服/常见问题").performClick();
    CustomerServiceActivity contact = TestServer.next(main, CustomerServiceActivity.class);
    contact.getBinding().tvQuestion.performClick();
    QuestionActivity q = TestServer.next(contact, QuestionActivity.class);
    // Lets the question list load before the download question is looked up in it.
    TestServer.step();
    StartTest.find(q.findViewById(R.id.mFrameLayout_kf), "如何下载PPT？").performClick();
    H5QuestionActivity h5 = TestServer.next(q, H5QuestionActivity.class);
    assertTrue(h5.getIntent().getStringExtra("url").endsWith("h5/question/download.html"));
    q.findViewById(R.id.rl_ke_fu).performClick();
    CustomerServiceActivity service = TestServer.next(q, CustomerServiceActivity.class);
    service.getBinding().tvCopy.performClick();
    // Both the service screen and the enterprise screen copy the same Configs.customerService
    // text.
    assertEquals(Configs.customerService, clip(service));

    EnterpriseWechatActivity qy = Robolectric.buildActivity(EnterpriseWechatActivity.class).setup().get();
    qy.getBinding().save.performClick();
    assertEquals(Configs.customerService, clip(qy));

    FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    feedback.getBinding().tvSubmit.performClick();
    // An empty submit is refused with the five-character rule. "下载按钮没有反应" has eight characters, so
    // the second submit passes and the screen closes.
    assertEquals("请填写问题描述（至少5个字）", ShadowToast.getTextOfLatestToast());
    feedback.getBinding().etContent.setText("下载按钮没有反应");
    feedback.getBinding().etContact.setText("13900000404");
    feedback.getBinding().tvSubmit.performClick();
    assertTrue(feedback.isFinishing());
  }
}
