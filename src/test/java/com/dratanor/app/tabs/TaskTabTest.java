/*
 * Drives MainActivity's task tab under Robolectric against TestBackend. One test checks the rows
 * of the four page lists, their paging and their empty views. A second checks which screen or
 * toast each tap gives for a guest, a promoter and a site owner, and a third detaches and
 * reattaches the tab. Every test calls openTaskTab first, because it sets main, which the tap
 * assertions read through shadowOf. The waiting helpers step the main looper's clock so that
 * SmartRefreshLayout's animations can end.
 */
package com.dratanor.app.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratanor.app.R;
import com.dratanor.app.TestBackend;
import com.dratanor.app.common.Constant;
import com.dratanor.app.ui.home.activity.MainActivity;
import com.dratanor.app.ui.home.fragment.TaskFragment;
import com.dratanor.app.ui.home.fragment.task.AllTaskFragment;
import com.dratanor.app.ui.login.LoginActivity;
import com.dratanor.app.ui.web.WebViewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The 任务 tab's four task lists and its gated taps. */
@RunWith(RobolectricTestRunner.class)
public class TaskTabTest {
    /**
     * Set only by openTaskTab; shadowOf(main) hands out the activities that its taps start.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // The stored token and user info are removed so that each test starts logged out; login
        // later happens through TestBackend.login.
        TestBackend.url();
        MMKV.defaultMMKV().encode("dratanor", true);
        MMKV.defaultMMKV().removeValueForKey(Constant.JQQ_TOKEN);
        MMKV.defaultMMKV().removeValueForKey(Constant.USER_INFO);
    }

    private TaskFragment openTaskTab() {
        // setup() runs the activity through create, start and resume, so its tab views exist
        // before the click.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.taskTab.performClick();
        TaskFragment tasks = main.taskFragment;
        // Waits until page 3, the last of the four lists, has an adapter; the tests then read rows
        // from the other pages without waiting again.
        TestBackend.await(() -> list(tasks, 3).getAdapter() != null);
        return tasks;
    }

    private static RecyclerView list(TaskFragment tasks, int page) {
        // Index 0 to 3 picks the page fragment; getView() is null for a page with no view yet,
        // which would throw here.
        return tasks.fragments.get(page).getView().findViewById(R.id.mRecyclerView);
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Runs the looper with its clock moving so that the refresh layout's animations end. */
    private static void animateUntil(BooleanSupplier done) {
        TestBackend.await(() -> {
            // idleFor advances the looper clock by 200 ms on each poll, so delayed animation
            // frames run; idling without moving time would never run them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return done.getAsBoolean();
        });
    }

    /** Pulls the list down once its layout is at rest, as a user does. */
    private static void pullDown(SmartRefreshLayout layout) {
        // autoRefresh returns false when the layout does not start a refresh, so the layout must
        // first settle back to None.
        animateUntil(() -> layout.getState() == RefreshState.None);
        assertTrue(layout.autoRefresh());
    }

    @Test
    public void fourTaskListsLoadPageByPage() throws Exception {
        TaskFragment tasks = openTaskTab();
        String[] titles = {"全部", "视频任务", "带货任务", "小程序任务"};
        // Page 0 (全部) shows a video task first, so the type check below reuses titles[1]: for i=0
        // it expects "视频任务".
        String[] firstTitles = {"任务1", "任务1", "任务商品2", "小程序3"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tasks.tabLayout.getTabAt(i).getText().toString());
            // getChildAt gives only views already laid out, so index 0 is the first visible row.
            View row = list(tasks, i).getChildAt(0);
            assertEquals(titles[i == 0 ? 1 : i], text(row, R.id.tv_task_type));
            assertEquals(firstTitles[i], text(row, R.id.tv_view_title));
        }
        assertEquals(4, list(tasks, 1).getAdapter().getItemCount());
        View product = list(tasks, 2).getChildAt(0);
        assertEquals("11月15日发布", text(product, R.id.tv_data));
        assertEquals("6位抖音达人已领", text(product, R.id.tv_num_people));
        assertEquals("10", text(product, R.id.tv_price));
        assertEquals("食品饮料", text(product, R.id.tv_view_name));
        assertEquals(View.VISIBLE, product.findViewById(R.id.tv_view_name).getVisibility());
        assertEquals(1, ((RecyclerView) product.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // 全部: 10 of the 12 tasks, load more appends the last 2, refresh goes back to page 1
        RecyclerView all = list(tasks, 0);
        SmartRefreshLayout refresh = tasks.fragments.get(0).getView().findViewById(R.id.smart_refresh);
        // 全部 shows a first page of 10 of its 12 tasks.
        assertEquals(10, all.getAdapter().getItemCount());
        refresh.autoLoadMore();
        // Also waits for state None, because the autoRefresh that follows would be ignored while
        // load-more is still animating.
        animateUntil(() -> all.getAdapter().getItemCount() == 12 && refresh.getState() == RefreshState.None);
        // After one load-more, pageNum is 2 and the list holds 10 + 2 = 12 rows; a refresh resets
        // it to the 10 rows of page 1.
        assertEquals(2, ((AllTaskFragment) tasks.fragments.get(0)).pageNum);
        refresh.autoRefresh();
        animateUntil(() -> all.getAdapter().getItemCount() == 10);

        // each list: a type with no tasks makes the first page empty and the empty view replaces
        // the list; a refresh that brings tasks shows the list again
        for (int i = 0; i < 4; i++) {
            Fragment f = tasks.fragments.get(i);
            // taskType is private in the page classes, so reflection sets it; was keeps the real
            // value so that it can be restored.
            Field type = f.getClass().getDeclaredField("taskType");
            type.setAccessible(true);
            int was = type.getInt(f);
            // Page 1's layout names its empty view emptyView, and the other three pages use
            // empty_view.
            View empty = f.getView().findViewById(i == 1 ? R.id.emptyView : R.id.empty_view);
            SmartRefreshLayout layout = f.getView().findViewById(R.id.smart_refresh);
            RecyclerView rows = list(tasks, i);
            // Type 9 gives an empty first page, which hides the list and shows the empty view.
            type.setInt(f, 9);
            pullDown(layout);
            animateUntil(() -> empty.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, rows.getVisibility());
            type.setInt(f, was);
            pullDown(layout);
            animateUntil(() -> rows.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, empty.getVisibility());
        }
    }

    @Test
    public void taskTapsNeedTokenAndSiteOwner() throws Exception {
        TaskFragment tasks = openTaskTab();
        // Each getNextStartedActivity call takes the next started intent off the queue, so every
        // assert reads the intent from the tap just before it.
        list(tasks, 1).getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tasks.imgTaskRecord.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        TestBackend.login(TestBackend.PROMOTER);
        list(tasks, 2).getChildAt(0).performClick();
        // A promoter is logged in but not a site owner, so the tap gives only this toast and
        // starts nothing.
        assertEquals("您不是站长，暂无权限!", ShadowToast.getTextOfLatestToast());

        TestBackend.login(TestBackend.OWNER);
        list(tasks, 3).getChildAt(0).findViewById(R.id.tv_receive_video).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The host comes from the task being tapped: id 3 opens on one host, and id 4 below opens
        // on another.
        assertEquals("https://site.taskportal.example/pages/task/desc?id=3&platform=app", web.getStringExtra(Constant.WEB_URL));
        list(tasks, 1).getChildAt(1).performClick();
        assertEquals("https://web.taskportal.example/pages/task/desc?id=4&platform=app",
                shadowOf(main).getNextStartedActivity().getStringExtra(Constant.WEB_URL));

        // the record icon follows the login state read when the tab is shown again
        main.masterTab.performClick();
        main.taskTab.performClick();
        Thread.sleep(1000); // BaseFragment drops a second click within 1 s
        tasks.imgTaskRecord.performClick();
        assertEquals("https://site.example/pages/task/record/index?platform=app",
                shadowOf(main).getNextStartedActivity().getStringExtra(Constant.WEB_URL));
    }

    @Test
    public void taskPagesComeBackWithTheTabsView() {
        TaskFragment tasks = openTaskTab();
        // commitNow detaches and then reattaches synchronously, which destroys and rebuilds the
        // tab's view and its pager.
        main.getSupportFragmentManager().beginTransaction().detach(tasks).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tasks).commitNow();
        // the four pages are the tab's children, shown again in its new pager
        TestBackend.await(() -> tasks.mContentViewPager.getChildCount() == 4);
        // The four pages stay in the child fragment manager across the detach, with no duplicates.
        assertEquals(4, tasks.getChildFragmentManager().getFragments().size());
    }
}
