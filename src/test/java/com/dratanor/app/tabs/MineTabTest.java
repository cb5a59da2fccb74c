/*
 * Exercises the 我的 tab of MainActivity while logged out, as the owner and promoter accounts, and
 * with a replaced token, followed by SettingActivity and ServiceCodeActivity. setUp marks the
 * privacy prompt as agreed and removes the stored token and user info, so each test stays logged
 * out until openMine or TestBackend.login logs in an account. openMine opens the tab and returns
 * the fragment's root view. nextPage turns the next started intent into a string the tests can
 * compare: the URL for web pages, the short class name for other screens. Most tests click an
 * entry and compare nextPage with the expected page.
 */
package com.dratanor.app.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratanor.app.R;
import com.dratanor.app.TestBackend;
import com.dratanor.app.common.Constant;
import com.dratanor.app.common.MessageEvent;
import com.dratanor.app.ui.home.activity.MainActivity;
import com.dratanor.app.ui.login.LoginActivity;
import com.dratanor.app.ui.settings.activity.ServiceCodeActivity;
import com.dratanor.app.ui.settings.activity.SettingActivity;
import com.dratanor.app.ui.web.WebViewActivity;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import ui.dialog.widget.TwoButtonDialog;

import java.io.File;
import java.nio.file.Files;

/** The 我的 tab, its entries and dialogs, SettingActivity and ServiceCodeActivity. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * Common prefix of the web page URLs the tab opens; each expected URL adds a path and
     * ?platform=app.
     */
    private static final String PAGES = "https://portal.example/pages/";
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        TestBackend.url();
        MMKV.defaultMMKV().encode("dratanor", true);
        // Removing the token and user info makes each test start logged out, whatever an earlier
        // test stored.
        MMKV.defaultMMKV().removeValueForKey(Constant.JQQ_TOKEN);
        MMKV.defaultMMKV().removeValueForKey(Constant.USER_INFO);
    }

    private View openMine(String phone) throws Exception {
        if (phone != null) {
            TestBackend.login(phone);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.mine_tab).performClick();
        if (phone != null) {
            // Logged in, the tab counts as loaded once the total money text is no longer "0.00";
            // the view is checked for null before its text is read.
            TestBackend.await(() -> main.mineFragment.getView().findViewById(R.id.txt_allMoney) != null
                    && !text(main.mineFragment.getView(), R.id.txt_allMoney).equals("0.00"));
            TestBackend.settle(); // the user and welfare answers each redraw the header
        } else {
            TestBackend.settle();
        }
        return main.mineFragment.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String nextPage() {
        Intent next = shadowOf(main).getNextStartedActivity();
        // For a web page this returns the URL extra, such as PAGES + "order/list?platform=app";
        // for any other activity it returns the short class name, such as
        // ".ui.login.LoginActivity". Reading the intent also removes it from the queue.
        return next.getComponent().getClassName().equals(WebViewActivity.class.getName())
                ? next.getStringExtra(Constant.WEB_URL) : next.getComponent().getShortClassName();
    }

    @Test
    public void loggedOutEveryEntryLeadsToLogin() throws Exception {
        View root = openMine(null);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ly_logout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ly_login).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.b_goAuth).getVisibility());
        RecyclerView grid = root.findViewById(R.id.recycler_table);
        // Logged out, the grid holds 6 entries; the owner below sees 8 and the promoter sees 6.
        assertEquals(6, grid.getAdapter().getItemCount());
        int[] entries = {R.id.ly_logout, R.id.txt_allMoney, R.id.b_order_toBePadiLayer, R.id.b_order_all,
                R.id.b_order_cashOrder, R.id.img_info, R.id.img_yitixian_tip};
        // Each of these header, order and tip views must start LoginActivity when clicked without
        // a login, instead of opening its own page.
        for (int id : entries) {
            root.findViewById(id).performClick();
            assertEquals(".ui.login.LoginActivity", nextPage());
        }
        grid.getChildAt(5).performClick();
        assertEquals(".ui.login.LoginActivity", nextPage());
    }

    @Test
    public void ownerSeesTotalsEntriesRulesAndWithdrawal() throws Exception {
        View root = openMine(TestBackend.OWNER);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ly_login).getVisibility());
        assertEquals("站长小王", text(root, R.id.nickname));
        assertEquals("234.50", text(root, R.id.txt_allMoney));
        assertEquals("45.00", text(root, R.id.txt_availableMoney));
        assertEquals("33.00", text(root, R.id.txt_yugu));
        assertEquals("500.00", text(root, R.id.txt_yitixian));
        assertEquals("12.50", text(root, R.id.txt_todayRed));
        assertEquals("987.60", text(root, R.id.txt_allRed));
        // The marker and the QR code button are shown to the owner; the promoter test below
        // expects both hidden.
        assertEquals(View.VISIBLE, root.findViewById(R.id.basic_marker).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.b_qrcode).getVisibility());

        RecyclerView grid = root.findViewById(R.id.recycler_table);
        String[] pages = {PAGES + "authentication/write?platform=app", PAGES + "order/list?platform=app",
                PAGES + "good/product?platform=app", PAGES + "collect/list?platform=app",
                PAGES + "storeMsg/index?platform=app", ".ui.settings.activity.ServiceCodeActivity",
                PAGES + "douyin/index?platform=app", ".ui.settings.activity.SettingActivity"};
        assertEquals(pages.length, grid.getAdapter().getItemCount());
        // Child i is compared with pages[i], so the order of the grid is checked as well as where
        // each entry leads.
        for (int i = 0; i < pages.length; i++) {
            grid.getChildAt(i).performClick();
            assertEquals(pages[i], nextPage());
        }
        root.findViewById(R.id.b_order_cashOrder).performClick();
        assertEquals(PAGES + "withdrawal/list?platform=app", nextPage());

        // Each tip icon opens a rules dialog whose title is titles[i]; its dismiss view must close
        // it.
        int[] icons = {R.id.img_info, R.id.img_allMoney_tip, R.id.img_yugu_tip, R.id.img_yitixian_tip};
        String[] titles = {"可提红包", "累计红包", "预估红包", "已提红包"};
        for (int i = 0; i < icons.length; i++) {
            root.findViewById(icons[i]).performClick();
            Dialog rules = ShadowDialog.getLatestDialog();
            assertEquals(titles[i], text(rules.getWindow().getDecorView(), R.id.txt_title));
            rules.findViewById(R.id.dismiss).performClick();
            assertFalse(rules.isShowing());
        }

        // certified (the server has a certification id): straight to the withdrawal form
        root.findViewById(R.id.b_goAuth).performClick();
        // The certification answer comes from the backend, so the test waits for the start; peek
        // leaves the intent in place for nextPage.
        TestBackend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(PAGES + "withdrawal/add?platform=app", nextPage());
    }

    @Test
    public void promoterWithoutCertificationGetsTheAuthDialog() throws Exception {
        View root = openMine(TestBackend.PROMOTER);
        assertEquals(View.GONE, root.findViewById(R.id.basic_marker).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.b_qrcode).getVisibility());
        RecyclerView grid = root.findViewById(R.id.recycler_table);
        // The promoter gets 6 entries, and the first one opens the order list rather than the
        // certification page the owner sees first.
        assertEquals(6, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        assertEquals(PAGES + "order/list?platform=app", nextPage());

        root.findViewById(R.id.b_goAuth).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof TwoButtonDialog);
        TwoButtonDialog dialog = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", dialog.titleText.getText().toString());
        assertEquals("去认证", dialog.rightButton.getText().toString());
        // The left button closes the dialog without starting anything.
        dialog.leftButton.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        root.findViewById(R.id.b_goAuth).performClick();
        // A second click builds a new dialog, so the wait is for one that differs from the first;
        // its right button opens certification.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != dialog);
        ((TwoButtonDialog) ShadowDialog.getLatestDialog()).rightButton.performClick();
        assertEquals(PAGES + "authentication/write?platform=app", nextPage());
    }

    @Test
    public void staleSessionOpensLogin() throws Exception {
        TestBackend.login(TestBackend.OWNER);
        // The login stays in place, but the stored token is replaced by a value the backend
        // answers as an ended session.
        MMKV.defaultMMKV().encode(Constant.JQQ_TOKEN, "ended");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.mine_tab).performClick();
        // The login screen is started from the application rather than from the activity, so the
        // application's shadow is checked.
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        TestBackend.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void certificationWithAnEndedSessionOpensLogin() throws Exception {
        View root = openMine(TestBackend.OWNER);
        // The token is replaced only after the tab has loaded, so only the certification request
        // meets the ended session.
        MMKV.defaultMMKV().encode(Constant.JQQ_TOKEN, "ended");
        root.findViewById(R.id.b_goAuth).performClick();
        TestBackend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(".ui.login.LoginActivity", nextPage());
    }

    @Test
    public void settingsCacheAccountsAndLogout() throws Exception {
        View root = openMine(TestBackend.OWNER);
        RecyclerView grid = root.findViewById(R.id.recycler_table);
        // Child 7 is the last owner entry, which the pages list above maps to SettingActivity.
        grid.getChildAt(7).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // 2048 bytes in the cache directory show as "2.00K", which is 2048 / 1024 with two
        // decimals; after clearing, the text reads "0.00K".
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp").toPath(), new byte[2048]);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        TextView cache = settings.findViewById(R.id.tv_cache_size);
        assertEquals("2.00K", cache.getText().toString());
        RecyclerView accounts = settings.findViewById(R.id.recycler_douyin);
        TestBackend.await(() -> accounts.getAdapter().getItemCount() == 2);
        // The test waits for both the adapter count and the laid-out rows before it reads the
        // first row's name.
        TestBackend.await(() -> accounts.getChildCount() == 2);
        assertEquals("小王好物", text(accounts.getChildAt(0), R.id.img_dy_name));
        settings.findViewById(R.id.ll_clear_cache).performClick();
        assertEquals("0.00K", cache.getText().toString());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());

        Events listener = new Events();
        EventBus.getDefault().register(listener);
        // MainActivity is stopped before the logout and restarted below, to check that the tab is
        // redrawn in its logged-out state.
        controller.pause().stop();
        settings.findViewById(R.id.tv_logout).performClick();
        // Unregistering right after the click leaves tag holding the last MessageEvent posted
        // during the logout.
        EventBus.getDefault().unregister(listener);
        assertEquals(MessageEvent.TAG_LOGOUT, listener.tag);
        assertTrue(settings.isFinishing());
        assertFalse(main.isLogin());
        assertNull(main.getUserInfo());
        controller.restart().resume();
        TestBackend.settle();
        assertEquals(View.VISIBLE, main.mineFragment.getView().findViewById(R.id.ly_logout).getVisibility());
        // 广场 stays visible after the logout; opening it first now still loads the list
        main.squareTab.performClick();
        TestBackend.await(() -> main.squareFragment.adapter != null);
        assertEquals(3, main.squareFragment.adapter.getItemCount());
    }

    /**
     * Bus subscriber for the logout step; tag keeps the tag of the last MessageEvent delivered and
     * stays 0 if none arrives.
     */
    public static class Events {
        int tag;

        @Subscribe
        public void onEvent(MessageEvent event) {
            tag = event.tag;
        }
    }

    @Test
    public void serviceCodeShowsTheUsersQrCode() throws Exception {
        TestBackend.login(TestBackend.PROMOTER);
        // Built on its own, without MainActivity, right after the promoter login.
        ServiceCodeActivity service = Robolectric.buildActivity(ServiceCodeActivity.class).setup().get();
        assertEquals("专属客服二维码", ((TextView) service.findViewById(R.id.tv_qr_code_name)).getText().toString());
    }
}
