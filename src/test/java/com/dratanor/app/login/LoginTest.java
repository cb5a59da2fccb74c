/*
 * Drives LoginActivity and MainActivity under Robolectric against TestBackend. It checks the site
 * lookup made at start, phone and code validation with the send-code countdown, login and the
 * stored session, the jump to login when a stored token is refused, and the toasts BaseObserver
 * shows for each kind of failure. setUp waits until the activity has its site account id, so every
 * test starts with site info loaded. Every controller a test builds is kept in `opened` so
 * tearDown can end its lifecycle. Only the login test registers on EventBus; it collects the tags
 * of received events in `events`.
 */
package com.dratanor.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.dratanor.app.R;
import com.dratanor.app.TestBackend;
import com.dratanor.app.common.MessageEvent;
import com.dratanor.app.entity.response.BaseResp;
import com.dratanor.app.ui.home.activity.MainActivity;
import com.dratanor.app.ui.login.LoginActivity;
import com.google.gson.JsonSyntaxException;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import app.net.ApiClient;
import app.net.BaseObserver;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** Site info, send code, log in, the stored session, 403 and the BaseObserver errors. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Holds every controller a test builds, including the MainActivity one in
     * endedSessionOpensLogin, so tearDown can pause, stop and destroy each of them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Holds the tags of MessageEvents delivered while this object is registered;
     * loginChecksInputThenStoresSession looks for tag 9 here.
     */
    private final List<Integer> events = new ArrayList<>();
    private LoginActivity login;

    @Before
    public void setUp() {
        TestBackend.url();
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        opened.add(c);
        login = c.get();
        // Blocks until the site-info answer has set siteAccountId, so no test reads the activity
        // before that request has finished.
        TestBackend.await(() -> login.siteAccountId != null);
    }

    @After
    public void tearDown() {
        // Only loginChecksInputThenStoresSession calls register, so every other test reaches this
        // line without having registered.
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> c : opened) {
            // Runs each activity through pause, stop and destroy in that order, so none outlives
            // its test.
            c.pause().stop().destroy();
        }
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.tag);
    }

    /**
     * The reset comes first so that only a toast raised by this click can end the wait; a toast
     * left over from an earlier step would otherwise satisfy it at once and return stale text.
     */
    private String toastAfter(Runnable click) {
        ShadowToast.reset();
        click.run();
        TestBackend.await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void siteInfoIsKept() {
        // The site id is kept in three places: on the activity, as a long under site_account_id,
        // and inside the JSON stored under site_account.
        assertEquals(1001L, (long) login.siteAccountId);
        assertEquals(1001L, MMKV.defaultMMKV().decodeLong("site_account_id"));
        assertTrue(MMKV.defaultMMKV().decodeString("site_account").contains("\"site_account_id\":1001"));
    }

    @Test
    public void sendCodeChecksPhoneAndCountsDown() {
        Runnable send = () -> login.codeButton.performClick();
        // An empty field and a ten-digit number are turned away by the app's own checks, each with
        // a different toast.
        assertEquals("请输入手机号码", toastAfter(send));
        login.etTel.setText("1380000000");
        assertEquals("请输入正确的手机号码", toastAfter(send));
        // eleven characters pass the app's check; the server refuses and the button stays as it is
        login.etTel.setText("1380000000a");
        assertEquals("请输入正确的手机号", toastAfter(send));
        // A refused send leaves the button enabled and does not start the countdown.
        assertTrue(login.codeButton.isEnabled());

        login.etTel.setText(TestBackend.OWNER);
        send.run();
        // With a valid number a progress dialog shows during the request; once the code is sent it
        // is dismissed, and the button is disabled and counts down from 59s.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        TestBackend.await(() -> "59s".contentEquals(login.codeButton.getText()));
        assertFalse(login.codeButton.isEnabled());
        assertFalse(progress.isShowing());
        assertEquals(6, TestBackend.codeFor(TestBackend.OWNER).length());
        // With times set to 2 the countdown runs out after a few ticks. The button is then
        // re-enabled, its label is restored, and times is back at 60 for the next send.
        login.times = 2; // skip to the last seconds
        TestBackend.await(() -> login.codeButton.isEnabled());
        assertEquals("获取验证码", login.codeButton.getText().toString());
        assertEquals(60, login.times);
    }

    @Test
    public void loginChecksInputThenStoresSession() throws Exception {
        Runnable tap = () -> login.loginBtn.performClick();
        // Checks come in a fixed order: empty phone, phone format, empty code, unchecked
        // agreement. Each one stops the tap before any request is made.
        assertEquals("请输入手机号码", toastAfter(tap));
        login.etTel.setText("1390000000");
        assertEquals("请输入正确的手机号码", toastAfter(tap));
        login.etTel.setText(TestBackend.PROMOTER);
        assertEquals("请输入验证码", toastAfter(tap));
        login.edCode.setText("000000");
        assertEquals("请阅读并同意《星辰系统服务条款》", toastAfter(tap));
        login.agreeCheckbox.setChecked(true);
        // Sends a code straight to the backend so that PROMOTER has a known code. The wrong code
        // is then picked to differ from it: if the real code were 000000 the test would type
        // 000001.
        TestBackend.post("/api/v1/promoter/send", "{\"phone\":\"" + TestBackend.PROMOTER + "\"}", "token");
        String code = TestBackend.codeFor(TestBackend.PROMOTER);
        login.edCode.setText(code.equals("000000") ? "000001" : "000000");
        assertEquals("验证码错误", toastAfter(tap));
        // A refused code leaves no session behind.
        assertFalse(login.isLogin());

        // Registering only now means `events` holds just what the successful login posts.
        EventBus.getDefault().register(this);
        login.edCode.setText(code);
        tap.run();
        // The activity finishes itself after a successful login, and the test waits on that.
        TestBackend.await(login::isFinishing);
        assertTrue(login.isLogin());
        // the user was fetched with the new token in the header
        assertEquals(2, login.getUserInfo().getSite_status());
        assertEquals(Long.valueOf(TestBackend.PROMOTER), login.getUserInfo().getAccount_mobile());
        // A successful login also stores 1 under ignore_update_app and starts MainActivity.
        assertEquals(1, MMKV.defaultMMKV().decodeInt("ignore_update_app"));
        assertTrue(events.contains(9));
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void endedSessionOpensLogin() {
        // Stores a token the backend refuses, a stored user and the remaining flag, so
        // MainActivity opens as if already logged in.
        MMKV.defaultMMKV().encode("jqq_token", "ended");
        MMKV.defaultMMKV().encode("user_info", "{\"site_status\":2,\"site_account_id\":1001}");
        MMKV.defaultMMKV().encode("dratanor", true);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(c);
        // isLogin is true here from the stored values alone, before any request has been answered.
        assertTrue(c.get().isLogin());
        c.get().findViewById(R.id.mine_tab).performClick();
        // The start of LoginActivity is read from the application's shadow and must carry
        // FLAG_ACTIVITY_NEW_TASK.
        TestBackend.await(() -> shadowOf(login.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(login.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void failuresBecomeToasts() {
        // Each row pairs a failure with the toast BaseObserver must show. An HTTP error puts its
        // status into the text, so 502 gives a message ending in 502. The final row shows that an
        // exception of any other type shows its own message.
        Object[][] cases = {
                {new HttpException(Response.error(502, ResponseBody.create(null, ""))), "网络错误502"},
                {new UnknownHostException("service.example"), "网络连接错误，请检查网络"},
                {new SocketTimeoutException("timeout"), "连接超时"},
                {new JsonSyntaxException("bad"), "解析错误"},
                {new IllegalStateException("其他错误"), "其他错误"}};
        for (Object[] c : cases) {
            List<Throwable> handed = new ArrayList<>();
            // The observer asks for a progress dialog so the test can check that an error
            // dismisses it; onBaseError records whatever the observer passes on.
            BaseObserver<BaseResp> observer = new BaseObserver<BaseResp>(login) {
                @Override
                public boolean isNeedProgressDialog() {
                    return true;
                }

                @Override
                public String getTitleMsg() {
                    return null;
                }

                @Override
                public void onBaseNext(BaseResp data) {
                }

                @Override
                public void onBaseError(Throwable e) {
                    handed.add(e);
                }
            };
            Observable<BaseResp> failed = Observable.error((Throwable) c[0]);
            assertEquals(c[1], toastAfter(() -> ApiClient.subscribe(failed, observer)));
            // After each failure the dialog is closed and onBaseError received the same exception
            // object, not a wrapped copy.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(c[0], handed.get(0));
        }
    }
}
