/*
 * Feeds a ViewPager2 from a fixed list of ready-made fragments, returning the one at each
 * position, with the page count equal to the list size.
 */
package com.dratanor.app.common;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class TablePagerAdapter extends FragmentStateAdapter {
    private String[] titles;
    private List<Fragment> listFragment;

    public TablePagerAdapter(@NonNull FragmentActivity fragmentActivity, String[] titles, List<Fragment> listFragment) {
        super(fragmentActivity);
        this.titles = titles;
        this.listFragment = listFragment;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's own instance instead of building a new fragment, so list order must
        // match page order.
        return listFragment.get(position);
    }

    @Override
    public int getItemCount() {
        return listFragment.size();
    }
}
