/*
 * Drives MainActivity under Robolectric through its privacy prompt, tab switching and MessageEvent
 * handling, back-key exit and app-update download. Most tests start activities through launch,
 * which clears recorded dialogs, keeps the controller for tearDown and calls TestBackend.settle
 * before returning. The "dratanor" flag in the default MMKV decides whether the privacy prompt
 * appears, so tests about other things set it to true first. A process exit is caught by
 * assertExits, which installs a SecurityManager for the length of one action.
 */
package com.dratanor.app.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dratanor.app.R;
import com.dratanor.app.TestBackend;
import com.dratanor.app.common.MessageEvent;
import com.dratanor.app.ui.home.activity.MainActivity;
import com.dratanor.app.ui.home.fragment.MasterStationFragment;
import com.dratanor.app.ui.web.WebViewActivity;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import ui.dialog.widget.TwoButtonDialog;

/** Privacy prompt, tabs and events, double back to exit, update check and download. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * Each controller from launch, or added by hand, is kept here so tearDown can take it down
     * after the test.
     */
    private final List<ActivityController<MainActivity>> launched = new ArrayList<>();
    private final MMKV mmkv = MMKV.defaultMMKV();

    @Before
    public void setUp() {
        TestBackend.url();
    }

    @After
    public void tearDown() {
        // Drives each kept activity through pause, stop and destroy, so no activity from one test
        // stays alive into the next.
        for (ActivityController<MainActivity> c : launched) {
            c.pause().stop().destroy();
        }
    }

    private MainActivity launch() {
        // After this reset, the dialog lookups that follow see only dialogs shown since this
        // launch, not those of an earlier activity in the same test.
        ShadowDialog.reset();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        launched.add(c);
        TestBackend.settle();
        return c.get();
    }

    private static Dialog privacyDialog() {
        // Takes the first dialog that is still showing and has a tv_agree view; a dismissed prompt
        // or any other dialog is skipped, and null means no prompt is up.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_agree) != null) {
                return d;
            }
        }
        return null;
    }

    /** Runs the action and checks that it ends the process with status 0 (stopped before it does). */
    private static void assertExits(Runnable action) {
        // Only checkExit throws; checkPermission does nothing, so every other permission check
        // passes while this manager is installed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The status is carried in the message, so an exit with status 1 reads "exit 1"
                // and fails the equality check below.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            // fail throws AssertionError, which the catch below does not take, so an action that
            // returns normally fails the test.
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restoring null in finally means a failed assertion cannot leave the exit hook in
            // place for later tests.
            System.setSecurityManager(null);
        }
    }

    private static String openedUrl(MainActivity a) {
        // getNextStartedActivity also removes the intent from the queue, so each call reads the
        // next page that was started.
        return shadowOf(a).getNextStartedActivity().getStringExtra("url");
    }

    @Test
    public void privacyPromptUntilAgreed() {
        launch();
        // Disagreeing must end the process with status 0 and store false; passing true as the
        // default to decodeBool shows that the key was really written.
        assertExits(() -> privacyDialog().findViewById(R.id.tv_disagree).performClick());
        assertFalse(mmkv.decodeBool("dratanor", true));

        MainActivity second = launch();
        Dialog dialog = privacyDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.tv_service_agreement).performClick();
        assertTrue(openedUrl(second).contains("type=siteInfoServe"));
        dialog.findViewById(R.id.tv_privacy_policy).performClick();
        // peek leaves the intent queued, so openedUrl on the next line still reads this same
        // start.
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(second).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(openedUrl(second).contains("type=siteAppPrivacyPolicy"));
        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(mmkv.decodeBool("dratanor"));

        launch();
        assertNull(privacyDialog());
    }

    /** Delivers the event as EventBus does, to this activity only: others' may still be registered. */
    private static void event(MainActivity a, int tag) {
        // Calls the handler directly, then runs pending main-looper work so that tab and fragment
        // changes are applied before the asserts.
        a.onEvent(new MessageEvent(tag));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tabsAreCreatedOnceAndFollowEvents() throws Exception {
        mmkv.encode("dratanor", true);
        MainActivity a = launch();
        MasterStationFragment master = a.masterStationFragment;
        // before 商品, 任务 and 我的 are opened only 主站 is there to refresh
        event(a, 9);
        event(a, 23);
        a.productTab.performClick();
        a.taskTab.performClick();
        a.findViewById(R.id.mine_tab).performClick();
        TestBackend.settle();
        assertTrue(a.mineFragment.isVisible());
        assertTrue(master.isHidden() && a.productFragment.isHidden() && a.taskFragment.isHidden());
        assertFalse(a.taskFragment.isLogin);

        String token = TestBackend.login(TestBackend.OWNER);
        // shown again: the same fragment, refreshed through onFragmengShow
        a.taskTab.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.taskFragment.isVisible() && a.taskFragment.isLogin);
        // assertSame, not assertEquals: switching tabs must reuse the 主站 fragment rather than
        // create a new one.
        assertSame(master, a.masterStationFragment);

        event(a, 20);
        assertTrue(a.productTab.isChecked() && a.productFragment.isVisible());
        event(a, 21);
        assertTrue(a.taskFragment.isVisible());
        event(a, 22);
        TestBackend.settle();
        assertTrue(a.squareTab.isChecked() && a.squareFragment.isVisible());
        event(a, 24);
        assertTrue(a.masterTab.isChecked() && master.isVisible());
        a.squareTab.performClick();
        // through the bus, as the app posts it (BaseActivity registered the activity)
        EventBus.getDefault().post(new MessageEvent(19));
        ShadowLooper.idleMainLooper();
        assertTrue(master.isVisible() && a.squareFragment.isHidden());

        // 9 (login) and 16 (logout) refresh 主站, 商品 and 任务; 23 refreshes 我的 and 主站
        event(a, 9);
        assertEquals(token, master.token);
        assertTrue(a.productFragment.isLogin);
        // With the token key removed before event 16, master's token is expected to become the
        // empty string.
        mmkv.removeValueForKey("jqq_token");
        event(a, 16);
        assertEquals("", master.token);
        assertFalse(a.productFragment.isLogin || a.taskFragment.isLogin);
        String again = TestBackend.login(TestBackend.PROMOTER);
        event(a, 23);
        assertEquals(again, master.token);
        TestBackend.settle();
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws Exception {
        mmkv.encode("dratanor", true);
        MainActivity a = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出金圈圈", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Sleeping 2100 ms passes the two-second window, so this press again counts as a first
        // press and only toasts; the third press, made at once, ends the process with status 0.
        Thread.sleep(2100);
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出金圈圈", ShadowToast.getTextOfLatestToast());
        assertExits(() -> a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
    }

    private static AlertDialog awaitUpdateDialog() {
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void updateIgnoredOrDownloadedThenInstallChecked() throws Exception {
        mmkv.encode("dratanor", true);
        TestBackend.login(TestBackend.OWNER);
        // Built without launch, so recorded dialogs are not reset and settle is not called; the
        // controller is still added for tearDown.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        launched.add(c);
        MainActivity a = c.get();
        AlertDialog update = awaitUpdateDialog();
        assertEquals("发现新版本1.0.1", shadowOf(update).getTitle().toString());
        assertEquals("修复已知问题，优化体验", shadowOf(update).getMessage().toString());
        // The negative button stores 0 under ignore_update_app, and the restart below must not
        // show the dialog again.
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, mmkv.decodeInt("ignore_update_app", -1));
        ShadowDialog.reset();
        c.pause().stop().restart().resume();
        TestBackend.settle();
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(a.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a = launch();
        update = awaitUpdateDialog();
        // without the write permission nothing starts
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(a.progressDialog.isShowing());
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a folder where the APK goes: the file cannot be opened and the download fails
        File blocked = new File(android.os.Environment.getExternalStorageDirectory(), "dratanor.apk");
        blocked.delete();
        // mkdirs must succeed, so a directory now sits at the exact path the download writes to.
        assertTrue(blocked.mkdirs());
        MainActivity failing = launch();
        awaitUpdateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> !failing.progressDialog.isShowing());
        assertEquals("下载失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(blocked.delete());
        ShadowToast.reset();
        a = launch();
        update = awaitUpdateDialog();
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The progress dialog is shown once the download begins; the test then waits for the
        // install question that follows it.
        assertTrue(ShadowDialog.getShownDialogs().contains(a.progressDialog));
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof TwoButtonDialog);
        TwoButtonDialog install = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        assertFalse(a.progressDialog.isShowing());
        assertEquals("是否立即安装?", install.contentText.getText().toString());
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "dratanor.apk");
        // The saved APK has the same length as the stub file the backend serves, so the whole body
        // was written.
        assertEquals(new File("stubs/backend/dratanor.apk").length(), apk.length());
        // Clearing the queue means the null check at the end sees only what the install button
        // starts.
        shadowOf(a).clearNextStartedActivities();
        // 确定: the placeholder download is no package of this app, so nothing is installed
        install.rightButton.performClick();
        assertEquals("下载失败！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
