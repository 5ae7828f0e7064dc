/*
 * Hosts the home screen as two tabs, List and Search, over a ViewPager whose pages come from
 * OuterViewPagerAdapter, given the tab count and the database helper. Tab selection and page
 * swipes are kept in step in both directions.
 */
package com.vd.indianhistory.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vd.indianhistory.R;
import com.vd.indianhistory.adapter.OuterViewPagerAdapter;
import com.vd.indianhistory.db.MyDatabase;
import com.vd.indianhistory.dto.LiveObjects;

public class MainFragment extends Fragment {

	public MyDatabase myDatabase;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		myDatabase = new MyDatabase(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		ViewGroup layout = (ViewGroup) inflater.inflate(
				R.layout.content_search_by_word, null);

		// Initializing the TabLayout
		final TabLayout tabLayout = layout.findViewById(R.id.tab_layout);
		tabLayout.addTab(tabLayout.newTab().setText("List"));
		tabLayout.addTab(tabLayout.newTab().setText("Search"));
		// GRAVITY_FILL spreads the two tabs across the full width.
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

		// Initializing ViewPager
		final ViewPager pager = layout.findViewById(R.id.pagerOuter);

		// Creating the pager adapter
		OuterViewPagerAdapter pagerAdapter = new OuterViewPagerAdapter(
				getActivity().getSupportFragmentManager(),
				tabLayout.getTabCount(), myDatabase);
		pager.setAdapter(pagerAdapter);

		// Keep the selected tab in sync with page swipes
		pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(
				tabLayout));

		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				pager.setCurrentItem(tab.getPosition());

				// Zero means ListTopicsFragment loaded no categories, so the database is copied
				// again on every tab selection until categories load.
				if (LiveObjects.topicsListLoadedSize == 0) {
					myDatabase.copyDb();
				}
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}
		});

		return layout;
	}

	/**
	 * Opens the URL with whatever app handles ACTION_VIEW; startActivity throws if no app can
	 * handle it.
	 */
	public void openUrl(View v, String url) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(i);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
