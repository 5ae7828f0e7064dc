/*
 * Lets the user search words. Typing in the keyword box drives a text listener that receives this
 * fragment. The Load More button pages matches from the database into wordLst, treating a full
 * page of 50 as a sign that more may follow, and shows the running count. Tapping a row loads that
 * word's full record and opens the detail screen through LiveObjects.currObj. Two house-ad links
 * are chosen at random when the view is built and again on each resume.
 */
package com.vd.indianhistory.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.vd.indianhistory.R;
import com.vd.indianhistory.activity.WordDetailsActivity;
import com.vd.indianhistory.adapter.WordsAdapter;
import com.vd.indianhistory.autocomplete.CustomAutoCompleteTxtChangesListener;
import com.vd.indianhistory.db.MyDatabase;
import com.vd.indianhistory.dto.LinkObj;
import com.vd.indianhistory.dto.LiveObjects;
import com.vd.indianhistory.dto.TabData;
import com.vd.indianhistory.utils.AppUtils;
import com.vd.indianhistory.utils.Utils;

import java.util.ArrayList;

public class SearchFragment extends Fragment implements AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {

	private FirebaseAnalytics mTracker;

	public ArrayList<TabData> wordLst = new ArrayList<TabData>();
	public MyDatabase myDatabase;
	public ListView wordsLstView;
	public EditText keyword;
	public WordsAdapter wordsAdapter;
	public TextView moreApps;
	public TextView getPro;
	public TextView wordsTxt;
	public TextView clear;
	public Button loadMore;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (null != getActivity()) {
			mTracker = FirebaseAnalytics.getInstance(getActivity());
		}

		myDatabase = new MyDatabase(getActivity());
		// Loads the first page once the database exists; the click handler queries myDatabase, so
		// this has to follow its creation.
		if (null != loadMore)
			loadMore.performClick();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		ViewGroup llMain = (ViewGroup) inflater.inflate(
				R.layout.search_by_topic, null);

		keyword = llMain.findViewById(R.id.keyword);
		wordsTxt = llMain.findViewById(R.id.wordsDtls);
		getPro = llMain.findViewById(R.id.getPro);
		moreApps = llMain.findViewById(R.id.moreapps);

		keyword.addTextChangedListener(new CustomAutoCompleteTxtChangesListener(
				this));

		wordsAdapter = new WordsAdapter(wordLst, getActivity());
		wordsLstView = llMain.findViewById(R.id.wordList);
		wordsLstView.setOnItemClickListener(this);

		View footer = getActivity().getLayoutInflater().inflate(
				R.layout.footer_loadmore, null);
		// The footer is added before setAdapter, which older ListView versions require for footers
		// to show.
		wordsLstView.addFooterView(footer);

		wordsLstView.setAdapter(wordsAdapter);

		loadMore = llMain.findViewById(R.id.loadMore);

		loadMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Fetch the next page of matches, starting after the ones already shown
				ArrayList<TabData> lst = myDatabase
						.fetchWordListAccToPattern(keyword.getText()
								.toString(), wordLst.size());

				for (int i = 0; i < lst.size(); i++) {
					wordLst.add(lst.get(i));
				}

				// A page of exactly 50 means another may exist: with 120 matches the button stays
				// after the first two fetches and hides after the third, which returns 20. If the
				// total is a multiple of 50, one last click returns nothing and then hides it.
				if (lst.size() == 50)
					loadMore.setVisibility(View.VISIBLE);
				else
					loadMore.setVisibility(View.INVISIBLE);

				wordsTxt.setText("" + wordLst.size());

				wordsAdapter.setItemList(wordLst);

				wordsAdapter.notifyDataSetChanged();
				// Checks the whole list, not this page, so the toast appears only when nothing has
				// matched at all.
				if (null == wordLst || wordLst.size() == 0) {
					Utils.showShortToast(getActivity(), "No Words Found");
					AppUtils.track_GA_EVENT(mTracker, "word_not_found",
							keyword.getText().toString());
				}

			}
		});

		final LinkObj linkObj1 = Utils
				.getRandomHouseAdMainScreen(Utils.smallAds2);

		getPro.setText("Ad:  " + linkObj1.getLinkName());
		getPro.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppUtils.track_GA_EVENT(mTracker, "toplink",
						linkObj1.getLinkName());
				openUrl(v, linkObj1.getLinkUrl());
			}
		});

		final LinkObj linkObj = Utils
				.getRandomHouseAdMainScreen(Utils.smallAds);

		moreApps.setText("Ad:  " + linkObj.getLinkName());
		moreApps.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppUtils.track_GA_EVENT(mTracker, "toplink",
						linkObj.getLinkName());
				openUrl(v, linkObj.getLinkUrl());
			}
		});

		clear = llMain.findViewById(R.id.clear);
		clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Setting the text fires the keyword's text listener just as typing does.
				keyword.setText("");
			}
		});

		return llMain;
	}

	public void openUrl(View v, String url) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(i);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		onItemClick(parent, view, position, id);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The footer row has position wordLst.size(), so this bound keeps taps on it from reading
		// past the list.
		if (position < wordLst.size()) {
			TabData payload = wordLst.get(position);
			fetchData(payload.getId());
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Counts the view, loads the full record by id and hands it to the detail screen through
	 * LiveObjects.currObj, which must be set before the activity starts because the intent has no
	 * extras.
	 */
	public void fetchData(int wordId) {

		LiveObjects.noMeaningsSeen++;

		TabData payload = myDatabase.fetchWordDataFromId(wordId);

		LiveObjects.currObj = payload;

		Intent intent = new Intent(getActivity(), WordDetailsActivity.class);

		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Picks new ads on every resume, replacing the ones set in onCreateView before the screen
		// was first shown; the captured final objects keep each label and its tap target matched.
		final LinkObj linkObj = Utils
				.getRandomHouseAdMainScreen(Utils.smallAds);

		moreApps.setText("Ad:  " + linkObj.getLinkName());
		moreApps.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppUtils.track_GA_EVENT(mTracker, "toplink",
						linkObj.getLinkName());
				openUrl(v, linkObj.getLinkUrl());
			}
		});

		final LinkObj linkObj1 = Utils
				.getRandomHouseAdMainScreen(Utils.smallAds2);

		getPro.setText("Ad:  " + linkObj1.getLinkName());
		getPro.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppUtils.track_GA_EVENT(mTracker, "toplink",
						linkObj1.getLinkName());
				openUrl(v, linkObj1.getLinkUrl());
			}
		});
	}

}
