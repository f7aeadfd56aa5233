package com.course.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import com.course.app.activity.login.SmsLoginActivity;

import stubs.server.StubServer;

/** Test helpers: one stand-in server for the whole run (the "course.server" setting), and waits. */
public final class TestServer {
  private static StubServer server;

  private TestServer() {}

  /**
   * Starts the stand-in server once and points the app's hosts at it. As on Android, the VM says it
   * is Dalvik, so Retrofit hands its replies to the main thread.
   */
  public static synchronized StubServer start() {
    System.setProperty("java.vm.name", "Dalvik");
    if (server == null) {
      server = StubServer.start(0);
      System.setProperty("course.server", server.url());
    }
    return server;
  }

  /** Runs the main looper (and its clock) until the condition holds; fails after 15 s. */
  public static void until(String what, BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 15_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
      step();
    }
  }

  /** Lets 50 ms pass on the main looper's clock and 10 ms for the server's threads. */
  public static void step() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    try {
      Thread.sleep(10);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }

  /** Signs the phone's user in through the SMS login screen, with the code the server issued. */
  public static void smsLogin(String phone) {
    SmsLoginActivity sms = Robolectric.buildActivity(SmsLoginActivity.class).setup().get();
    ((EditText) sms.findViewById(R.id.edt_phone)).setText(phone);
    sms.findViewById(R.id.sms).performClick();
    until("the SMS code", () -> server.lastSmsCode(phone) != null);
    ((EditText) sms.findViewById(R.id.edt_sms)).setText(server.lastSmsCode(phone));
    sms.findViewById(R.id.sms_login).performClick();
    until("the login", sms::isFinishing);
  }

  /** The activity that `from` started next, built and resumed from that Intent. */
  public static <T extends Activity> T next(Activity from, Class<T> type) {
    Intent[] intent = new Intent[1];
    until(type.getSimpleName() + " to start", () -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
    assertNotNull(intent[0].getComponent());
    assertEquals(type.getName(), intent[0].getComponent().getClassName());
    return Robolectric.buildActivity(type, intent[0]).setup().get();
  }
}
