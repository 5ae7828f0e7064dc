/*
 * Shows one HTML text from the fragment arguments in a WebView after rewriting its markup, with
 * two links below it. One link opens another screen inside the app. The other is a house ad picked
 * at random that opens its URL in an outside viewer. Taps on either are logged as analytics
 * events.
 */
package com.vd.indianhistory.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.vd.indianhistory.R;
import com.vd.indianhistory.activity.OtherDictionariesActivity;
import com.vd.indianhistory.dto.LinkObj;
import com.vd.indianhistory.utils.AppUtils;
import com.vd.indianhistory.utils.Utils;

public class DataFragment extends Fragment {

	private String data;
	private WebView webView;
	private LinkObj houseAd;
	public TextView otherDict;
	public TextView houseAdLink;
	private FirebaseAnalytics mTracker;

	/**
	 * Runs after onCreateView, so the tracker is still null while the view is built; the click
	 * listeners read it only when tapped, and by then it is set.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (null != getActivity()) {
			mTracker = FirebaseAnalytics.getInstance(getActivity());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Needs an arguments Bundle holding a non-null "data" string; a missing value makes the
		// replaceAll calls below throw.
		data = getArguments().getString("data");

		// Disable links, images and scripts in the HTML before display
		data = data.replaceAll("href", "data-href");
		// These are plain substring replacements over the whole string, so the words also change
		// where they appear in visible text, not only inside tags.
		data = data.replaceAll("img", "span").replaceAll("script", "span");

		data = data.replaceAll("jagranjosh.com", "exampleapps.example");
		data = data.replaceAll("sansarlochan", "exampleapps");

		View rootView = inflater.inflate(R.layout.fragment_english, container,
				false);

		webView = rootView.findViewById(R.id.html);

		// Relative references left in the HTML resolve against this asset folder.
		webView.loadDataWithBaseURL("file:///android_asset/x/", data,
				"text/html", "UTF-8", null);

		otherDict = rootView.findViewById(R.id.otherDict);
		houseAdLink = rootView.findViewById(R.id.houseads);

		// Picked once per view; the label and the click handler share this object, so a tap opens
		// the link that is shown.
		houseAd = Utils.getRandomHouseAd(Utils.bigAds);

		otherDict.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppUtils.track_GA_EVENT(mTracker, "toplinkdtls", "otherdict");
				Intent intent = new Intent(getActivity(),
						OtherDictionariesActivity.class);

				startActivity(intent);

			}
		});

		houseAdLink.setText("Ad:  " + houseAd.getLinkName());
		houseAdLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtils.track_GA_EVENT(mTracker, "houseads",
						houseAd.getLinkName());
				Intent i = new Intent(Intent.ACTION_VIEW,
						Uri.parse(houseAd.getLinkUrl()));
				startActivity(i);
			}
		});

		return rootView;
	}

}
