/*
 * Builds the main expandable list of topic categories from the local database, with a header row
 * of three randomly chosen house-ad links. onCreateView inflates the layout and registers a
 * receiver for the "db.update" broadcast. onActivityCreated opens the database and fills the list,
 * and each broadcast repeats that fill with fresh records. Tapping a child row loads the full
 * record by id, stores it in LiveObjects.currObj and opens the detail screen. The number of
 * categories loaded is published in LiveObjects.topicsListLoadedSize.
 */
package com.vd.indianhistory.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.vd.indianhistory.R;
import com.vd.indianhistory.activity.WordDetailsActivity;
import com.vd.indianhistory.adapter.ExpandableListAdapter;
import com.vd.indianhistory.db.MyDatabase;
import com.vd.indianhistory.dto.LinkObj;
import com.vd.indianhistory.dto.LiveObjects;
import com.vd.indianhistory.dto.TabData;
import com.vd.indianhistory.utils.AppUtils;
import com.vd.indianhistory.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ListTopicsFragment extends Fragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

	private BroadcastReceiver mReceiver;
	private FirebaseAnalytics mTracker;
	private ExpandableListView expandableListView;
	private ExpandableListAdapter listAdapter;

	public MyDatabase myDatabase;

	private TextView link1;
	private TextView link2;
	private TextView link3;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mTracker = FirebaseAnalytics.getInstance(getActivity());

		myDatabase = new MyDatabase(getActivity());

		ArrayList<HashMap<String, ArrayList<TabData>>> tabsList = myDatabase
				.fetchAllRecords();

		prepareListData(tabsList);
	}

	HashMap<String, List<TabData>> listDataChild;
	List<String> listDataHeader;

	/**
	 * Flattens the list of maps into header names and a name-to-children map. It does nothing on
	 * null or empty input, leaving the previous list and the link fields as they were. It needs
	 * getView() to be non-null, so it may run only after onCreateView. Category order within one
	 * map follows that map's key iteration. A name found in two maps is listed twice as a header,
	 * while its children come from the last map.
	 */
	private void prepareListData(
			ArrayList<HashMap<String, ArrayList<TabData>>> tabsList) {

		if (null == tabsList || tabsList.size() == 0)
			return;

		listDataHeader = new ArrayList<>();
		listDataChild = new HashMap<>();
		for (int i = 0; i < tabsList.size(); i++) {
			HashMap<String, ArrayList<TabData>> map = tabsList.get(i);
			Iterator<String> iterator = map.keySet().iterator();
			while (iterator.hasNext()) {
				String cat = iterator.next();
				ArrayList<TabData> subCatsLst = map.get(cat);
				listDataHeader.add(cat);
				listDataChild.put(cat, subCatsLst);
			}
		}

		// MainFragment reads this and copies the database while it stays zero.
		LiveObjects.topicsListLoadedSize = listDataHeader.size();

		listAdapter = new ExpandableListAdapter(getActivity(), listDataHeader,
				listDataChild);

		expandableListView = getView().findViewById(R.id.lvExp);

		View header = getActivity().getLayoutInflater().inflate(
				R.layout.header_links, null);

		// Once a header is shown, the links stay on it.
		if (expandableListView.getHeaderViewsCount() == 0) {
			link1 = header.findViewById(R.id.link1);
			link2 = header.findViewById(R.id.link2);
			link3 = header.findViewById(R.id.link3);
		}

		// Runs before the header is attached, so its links already carry ad text; on later calls
		// the link fields still point at the first header.
		updateHouseAdsUrls();

		if (expandableListView.getHeaderViewsCount() == 0) {
			expandableListView.addHeaderView(header);

		}
		listAdapter = new ExpandableListAdapter(getActivity(), listDataHeader,
				listDataChild);
		expandableListView.setAdapter(listAdapter);
		// Listview Group click listener
		expandableListView
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						// Indicate that we haven't "handled" the click so
						// that the default expand/collapse behaviour can be
						// executed.
						return false;
					}
				});

		// ListView on child click listener
		expandableListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {

						// Counts every detail view opened from this list; SearchFragment bumps the
						// same counter.
						LiveObjects.noMeaningsSeen++;
						TabData obj = listDataChild.get(
								listDataHeader.get(groupPosition)).get(
								childPosition);

						AppUtils.track_GA_EVENT(mTracker, "mainCat",
								obj.getTopicName());

						Intent intent = new Intent(getActivity(),
								WordDetailsActivity.class);

						LiveObjects.currObj = obj;
						// The detail screen gets no extras, so the full record fetched by id is
						// handed over only through this shared field, which must be set before
						// startActivity.
						LiveObjects.currObj = myDatabase
								.fetchWordDataFromId(LiveObjects.currObj.getId());

						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.enter,
								R.anim.exit);

						return false;
					}
				});
	}

	/**
	 * Picks a fresh random link from each of three ad pools and rebinds each label and click
	 * handler. A null link field is skipped, as happens before any list has loaded or when the
	 * database returned nothing. This is called on every resume, so the ads change each time the
	 * screen comes back.
	 */
	public void updateHouseAdsUrls() {
		final LinkObj linkObj = Utils
				.getRandomHouseAdMainScreen(Utils.house1Ads);

		if (null != link1) {
			link1.setText("Ad:  " + linkObj.getLinkName());
			link1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppUtils.track_GA_EVENT(mTracker, "toplink1",
							linkObj.getLinkName());
					openUrl(v, linkObj.getLinkUrl());
				}
			});
		}

		final LinkObj linkObj2 = Utils
				.getRandomHouseAdMainScreen(Utils.house2Ads);

		if (null != link2) {
			link2.setText("Ad:  " + linkObj2.getLinkName());
			link2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppUtils.track_GA_EVENT(mTracker, "toplink2",
							linkObj2.getLinkName());
					openUrl(v, linkObj2.getLinkUrl());
				}
			});
		}

		final LinkObj linkObj3 = Utils
				.getRandomHouseAdMainScreen(Utils.house3Ads);

		if (null != link3) {
			link3.setText("Ad:  " + linkObj3.getLinkName());
			link3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppUtils.track_GA_EVENT(mTracker, "toplink3",
							linkObj3.getLinkName());
					openUrl(v, linkObj3.getLinkUrl());
				}
			});
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.main_menu_frag,
				null);

		// The receiver is registered on the application context; onDestroyView unregisters it, so
		// it only fires while this view exists.
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Reloads all records and rebuilds the list and its adapter from scratch.
				if (intent.getAction().contentEquals("db.update")) {
					ArrayList<HashMap<String, ArrayList<TabData>>> tabsList = myDatabase
							.fetchAllRecords();
					prepareListData(tabsList);
				}
			}
		};

		IntentFilter intentFilter = new IntentFilter("db.update");
		getActivity().getApplicationContext().registerReceiver(mReceiver,
				intentFilter);

		return view;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Delegates to onItemClick, which does nothing; list taps are handled by the child click
		// listener instead.
		onItemClick(parent, view, position, id);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	public void openUrl(View v, String url) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(i);
	}

	@Override
	public void onResume() {
		super.onResume();
		updateHouseAdsUrls();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getActivity().getApplicationContext().unregisterReceiver(mReceiver);
	}

}
