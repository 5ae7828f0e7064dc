/*
 * Shows the topic that the launching screen left in LiveObjects.currObj. It sets the title from
 * the topic's name and passes its HTML to a DataFragment as the "data" argument.
 */
package com.vd.indianhistory.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vd.indianhistory.dto.LiveObjects;
import com.vd.indianhistory.dto.TabData;
import com.vd.indianhistory.fragment.DataFragment;

/**
 * Shows LiveObjects.currObj: its name as the title and its HTML in DataFragment.
 */
public class WordDetailsActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// currObj must be set before this screen starts; if it is null, getTopicName throws.
		TabData obj = LiveObjects.currObj;
		setTitle(obj.getTopicName());

		// Only on first creation; after recreation the fragment manager restores the fragment
		// itself, and adding it again would stack a second copy.
		if (null == savedInstanceState) {
			Bundle args = new Bundle();
			args.putString("data", obj.getData());
			DataFragment fragment = new DataFragment();
			fragment.setArguments(args);
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, fragment).commit();
		}
	}

}
