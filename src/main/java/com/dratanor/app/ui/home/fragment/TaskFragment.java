/*
 * Holds four task pages in a ViewPager under a TabLayout, plus a button that opens the task
 * record. initView builds the four child fragments and the tabs each time the view is set up, then
 * links the tabs to the pager. isLogin is refreshed from the hosting activity in initData,
 * onFragmengShow and onFragmentUpdateUI. widgetClick reads it to choose between the record web
 * page and LoginActivity.
 */
package com.dratanor.app.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.dratanor.app.R;
import com.dratanor.app.common.BaseFragment;
import com.dratanor.app.entity.UserInfoBean;
import com.dratanor.app.ui.home.fragment.task.AllTaskFragment;
import com.dratanor.app.ui.home.fragment.task.ProductTaskFragment;
import com.dratanor.app.ui.home.fragment.task.SmallProgramTaskFragment;
import com.dratanor.app.ui.home.fragment.task.VideoTaskFragment;
import com.dratanor.app.ui.login.LoginActivity;

import java.util.ArrayList;

//任务广场
public class TaskFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.mContentViewPager)
    public ViewPager mContentViewPager;
    @BindView(R.id.imgTaskRecord)
    public ImageView imgTaskRecord;
    /**
     * Entry i labels page i of fragments, so both must keep the same length and order, as the
     * adapter indexes both by position.
     */
    public static final String[] titles = {"全部", "视频任务", "带货任务", "小程序任务"};
    public int currentTab = 0;
    public ArrayList<Fragment> fragments;
    public UserInfoBean userInfo;
    public boolean isLogin = false;

    public static TaskFragment newInstance(String param1, String param2) {
        TaskFragment fragment = new TaskFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        fragment.getArguments().getString("param1");
        return fragment;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_tab_task;
    }

    @Override
    public void initData() {
        refreshLoginState();
    }


    @Override
    public void initView() {
        imgTaskRecord.setOnClickListener(this);
        fragments = new ArrayList<Fragment>();
        fragments.add(AllTaskFragment.newInstance("",""));
        fragments.add(VideoTaskFragment.newInstance("",""));
        fragments.add(ProductTaskFragment.newInstance("",""));
        fragments.add(SmallProgramTaskFragment.newInstance("",""));
        // The pages are this fragment's children, so they live and come back with its view.
        MainFragmentPagerAdapter adapter = new MainFragmentPagerAdapter(getChildFragmentManager());
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        mContentViewPager.setAdapter(adapter);
        mContentViewPager.setCurrentItem(currentTab , false);
        // With four pages, a limit of 3 keeps every page alive from any tab; from tab 0, pages 1
        // to 3 are all within 3 of it, so switching tabs does not recreate them.
        mContentViewPager.setOffscreenPageLimit(3);
        // setupWithViewPager rebuilds the tabs from the adapter's getPageTitle, so the texts shown
        // come from titles through the adapter; false stops it from rebuilding again on adapter
        // changes.
        tabLayout.setupWithViewPager(mContentViewPager ,false);
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.imgTaskRecord:
                // Uses isLogin as last refreshed, not a new check against the activity.
                if (isLogin) {
                    String mUrl = "https://site.example/pages/task/record/index?platform=app";
                    jumpWebViewActivity(mUrl);
                }else{
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }



    /**
     * userInfo is only replaced while logged in; after a logout it keeps the previous user's
     * object.
     */
    public final void refreshLoginState() {
        isLogin = getBaseActivity().isLogin();
        if (isLogin) {
            userInfo = getBaseActivity().getUserInfo();
            userInfo.getSite_status();
        }
    }
    public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

        public MainFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Returns the instances built in initView rather than creating new ones per position.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // The base method reports every page as unchanged, so a notifyDataSetChanged call
            // would not replace any page.
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
    @Override
    public void onFragmengShow() {
        super.onFragmengShow();
        refreshLoginState();
    }

    @Override
    public void onFragmentUpdateUI() {
        refreshLoginState();
    }
}
