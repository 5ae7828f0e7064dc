/*
 * Builds a plain ListView in code from the names in Utils.bigAds and, on a tap, opens that entry's
 * address with an ACTION_VIEW intent. Names and addresses line up only because the adapter and the
 * click handler both read the same list in the same order.
 */
package com.vd.indianhistory.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.vd.indianhistory.dto.LinkObj;
import com.vd.indianhistory.utils.Utils;

import java.util.ArrayList;

/**
 * Lists the app's other dictionaries and sites; a tap opens the address.
 */
public class OtherDictionariesActivity extends AppCompatActivity implements
		AdapterView.OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> names = new ArrayList<>();
		for (LinkObj link : Utils.bigAds)
			names.add(link.getLinkName());

		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<>(this,
				android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(this);
		setContentView(listView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list has no header, so position indexes bigAds directly: position 1 opens the second
		// link.
		Intent i = new Intent(Intent.ACTION_VIEW,
				Uri.parse(Utils.bigAds.get(position).getLinkUrl()));
		startActivity(i);
	}

}
