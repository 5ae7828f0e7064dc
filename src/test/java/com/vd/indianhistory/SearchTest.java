/*
 * Robolectric tests that start MainActivity, switch to the second tab and drive the search page
 * through its keyword box, result count, result list, clear button and load-more button against
 * the shipped topics database. Each assertion follows setText without idling the looper, so the
 * tests rely on the reload running inside the text change itself. Expected counts and names come
 * from the bundled data: nine topics in all, three of them with "empire" in the name.
 */
package com.vd.indianhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.vd.indianhistory.activity.MainActivity;
import com.vd.indianhistory.activity.WordDetailsActivity;
import com.vd.indianhistory.dto.LiveObjects;
import com.vd.indianhistory.dto.TabData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The Search tab, as MainActivity joins it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	MainActivity activity;
	EditText keyword;
	TextView count;
	ListView list;

	@Before
	public void openSearch() {
		activity = Robolectric.setupActivity(MainActivity.class);
		((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
		// Idles the main looper so the tab switch and page creation finish before the search views
		// are looked up.
		shadowOf(Looper.getMainLooper()).idle();
		keyword = activity.findViewById(R.id.keyword);
		count = activity.findViewById(R.id.wordsDtls);
		list = activity.findViewById(R.id.wordList);
	}

	String name(int position) {
		// Casts the adapter item, so this relies on the result list holding TabData.
		return ((TabData) list.getItemAtPosition(position)).getTopicName();
	}

	@Test
	public void keywordFiltersAndClearRestoresAll() {
		assertEquals("9", count.getText().toString());
		assertEquals("Delhi Sultanate", name(0));
		// Uppercase input still matches names stored in mixed case, and the results come back
		// sorted by name.
		keyword.setText("EMPIRE");
		assertEquals("3", count.getText().toString());
		assertEquals("Mauryan Empire", name(0));
		assertEquals("Vijayanagara Empire", name(2));
		activity.findViewById(R.id.clear).performClick();
		assertEquals("", keyword.getText().toString());
		// An empty keyword matches every name again, restoring the full count of 9.
		assertEquals("9", count.getText().toString());
	}

	@Test
	public void noMatchShowsToast() {
		keyword.setText("zzz");
		assertEquals("0", count.getText().toString());
		assertEquals("No Words Found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loadMoreAppendsPagesOfFifty() {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				activity.getDatabasePath("topics.db").getPath(), null, 0);
		// Adds 60 names containing "extra" (i from 10 to 69) straight into the database file, so
		// the search spans more than one page of 50.
		for (int i = 10; i < 70; i++)
			db.execSQL("INSERT INTO topics (topic_name, category, data) VALUES (?, ?, ?)",
					new Object[] { "Extra " + i, "Extra", "<p>" + i + "</p>" });
		db.close();
		keyword.setText("extra");
		View loadMore = activity.findViewById(R.id.loadMore);
		// The first page stops at the 50-row limit, and the button stays visible because a full
		// page may have more behind it.
		assertEquals("50", count.getText().toString());
		assertEquals(View.VISIBLE, loadMore.getVisibility());
		loadMore.performClick();
		// The second page starts at offset 50 and returns the last 10, making 60; since all the
		// numbers have two digits, text order puts "Extra 69" at index 59, and a short page leaves
		// the button hidden.
		assertEquals("60", count.getText().toString());
		assertEquals("Extra 69", name(59));
		assertEquals(View.INVISIBLE, loadMore.getVisibility());
	}

	@Test
	public void tappingResultOpensItsRecord() {
		// The counter is static and survives across tests, so the check is made relative to its
		// value before the tap.
		int seen = LiveObjects.noMeaningsSeen;
		// Position 1 is the second name in sorted order; the tap fetches the full record, so its
		// body text is present.
		list.performItemClick(null, 1, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WordDetailsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Gupta Period", LiveObjects.currObj.getTopicName());
		assertTrue(LiveObjects.currObj.getData().contains("Aryabhata"));
		assertEquals(seen + 1, LiveObjects.noMeaningsSeen);
	}
}
