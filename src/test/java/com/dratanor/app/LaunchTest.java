/*
 * Launches MainActivity under Robolectric with no stored session and checks the bottom bar: five
 * tabs, the 主站 tab checked with its fragment first in the fragment manager, and the 广场 tab hidden.
 */
package com.dratanor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dratanor.app.ui.home.activity.MainActivity;
import com.dratanor.app.ui.home.fragment.MasterStationFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launcher shows five tabs and the 主站 fragment; 广场 is hidden for a logged-out user. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() {
        TestBackend.url();
    }

    @Test
    public void launchShowsTabsAndMasterStation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Requests made while the activity is created answer on other threads, so the main looper
        // is run for about 1.5 seconds to deliver them before anything is asserted.
        TestBackend.settle();
        assertEquals("主站", activity.masterTab.getText().toString());
        assertEquals(5, activity.tabGroup.getChildCount());
        assertTrue(activity.masterTab.isChecked());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof MasterStationFragment);
        assertEquals(View.GONE, activity.squareTab.getVisibility());
        // Destroying the activity here keeps it from receiving events sent during later tests in
        // the same JVM.
        controller.destroy();
    }
}
