/*
 * Adapter for a ViewPager over an array of fragments, with optional page titles matched to them by
 * index.
 */
package com.dratanor.app.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class VFragmentPagerAdapter extends FragmentPagerAdapter {
	private Fragment[] fragments;
	private String[] titles;

	public VFragmentPagerAdapter(FragmentManager fm, Fragment... fragments) {
		super(fm);
		// A null or empty argument leaves fragments null instead of an empty array.
		if (fragments != null && fragments.length != 0) {
			this.fragments = fragments;
		}
	}

	/**
	 * Titles are matched to fragments by index, so the titles array needs the same order and at
	 * least as many entries as pages.
	 */
	public VFragmentPagerAdapter(FragmentManager fm, String[] titles,
			Fragment... fragments) {
		this(fm, fragments);
		this.titles = titles;
	}

	/**
	 * Same as the first constructor with the arguments reversed, taking a plain array instead of
	 * varargs.
	 */
	public VFragmentPagerAdapter(Fragment[] fragments, FragmentManager fm) {
		super(fm);
		if (fragments != null && fragments.length != 0) {
			this.fragments = fragments;
		}
	}

	@Override
	public Fragment getItem(int position) {
		return fragments[position];
	}

	@Override
	public int getCount() {
		return fragments.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Without titles every page reports a null title.
		if (null == titles) {
			return null;
		}
		return titles[position];
	}
	
	public Fragment[] getFragments(){
		return fragments;
	}

}
