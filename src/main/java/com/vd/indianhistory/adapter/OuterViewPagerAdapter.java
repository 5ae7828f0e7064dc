package com.vd.indianhistory.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.vd.indianhistory.db.MyDatabase;
import com.vd.indianhistory.fragment.ListTopicsFragment;
import com.vd.indianhistory.fragment.SearchFragment;

/**
 * The pages of the main screen: the topic list, then the search. Each page opens its own
 * database.
 */
public class OuterViewPagerAdapter extends FragmentStatePagerAdapter {

	private int numOfTabs;

	public OuterViewPagerAdapter(FragmentManager fm, int numOfTabs,
			MyDatabase myDatabase) {
		super(fm);
		this.numOfTabs = numOfTabs;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0)
			return new ListTopicsFragment();
		return new SearchFragment();
	}

	@Override
	public int getCount() {
		return numOfTabs;
	}

}
