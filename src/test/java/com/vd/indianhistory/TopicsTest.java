/*
 * Robolectric tests that start MainActivity and follow its main paths. They cover the tabs and
 * pager staying in step, and the topic list opening a record in WordDetailsActivity, whose HTML
 * keeps link targets only as data-href attributes. They also cover the link list screen opening
 * addresses, the list rebuilding after the database file is recreated, and a header link opening
 * its address and logging an analytics event. Expected values come from the shipped database:
 * three categories, and id 9 for the first topic of the last one.
 */
package com.vd.indianhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vd.indianhistory.activity.MainActivity;
import com.vd.indianhistory.activity.OtherDictionariesActivity;
import com.vd.indianhistory.activity.WordDetailsActivity;
import com.vd.indianhistory.dto.LiveObjects;
import com.vd.indianhistory.fragment.ListTopicsFragment;
import com.vd.indianhistory.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The main screen, the topic list and the detail screen, as MainActivity joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

	MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.setupActivity(MainActivity.class);
		// Idles the main looper so the pager pages and the topic list are in place before each
		// test looks them up.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsTabsThatSwitchPages() {
		TabLayout tabs = activity.findViewById(R.id.tab_layout);
		ViewPager pager = activity.findViewById(R.id.pagerOuter);
		assertEquals("List", tabs.getTabAt(0).getText());
		assertEquals("Search", tabs.getTabAt(1).getText());
		tabs.getTabAt(1).select();
		// Selecting a tab moves the pager; setting the pager back afterwards checks that the tabs
		// follow it too.
		assertEquals(1, pager.getCurrentItem());
		assertTrue(activity.findViewById(R.id.keyword).isShown());
		pager.setCurrentItem(0);
		assertEquals(0, tabs.getSelectedTabPosition());
	}

	@Test
	public void listShowsCategoriesAndOpensTopicAsDisabledHtml() {
		ExpandableListView list = activity.findViewById(R.id.lvExp);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals(3, adapter.getGroupCount());
		assertEquals("Ancient India", adapter.getGroup(0));
		assertEquals("Modern India", adapter.getGroup(2));
		list.expandGroup(2);
		assertEquals(3, adapter.getChildrenCount(2));
		// Header, three groups, then the children of the last one
		list.performItemClick(null, 6, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WordDetailsActivity.class.getName(), intent.getComponent().getClassName());
		// The click stored the tapped topic in currObj before starting the details screen; 9 is
		// the id that topic has in the shipped data.
		assertEquals(9, LiveObjects.currObj.getId());

		// The captured intent is reused, but the details screen reads its topic from
		// LiveObjects.currObj, not from the intent.
		WordDetailsActivity details = Robolectric.buildActivity(WordDetailsActivity.class, intent)
				.setup().get();
		assertEquals("Quit India Movement", details.getTitle());
		// Reads the HTML last passed to the WebView's loadDataWithBaseURL.
		String html = shadowOf((WebView) details.findViewById(R.id.html))
				.getLastLoadDataWithBaseURL().data;
		// Link targets survive only as data-href attributes, so the page holds no image tags or
		// href anchors.
		assertTrue(html.contains("data-href=\"https://exampleapps.example/1942\""));
		assertFalse(html.contains("<img") || html.contains("<a href"));

		details.findViewById(R.id.otherDict).performClick();
		intent = shadowOf(details).getNextStartedActivity();
		assertEquals(OtherDictionariesActivity.class.getName(),
				intent.getComponent().getClassName());
		OtherDictionariesActivity other = Robolectric.buildActivity(
				OtherDictionariesActivity.class, intent).setup().get();
		ListView links = (ListView) ((ViewGroup) other.findViewById(android.R.id.content))
				.getChildAt(0);
		// Position 1 maps to the second entry of Utils.bigAds, the address the next assertion
		// expects.
		links.performItemClick(null, 1, 1);
		intent = shadowOf(other).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Utils.bigAds.get(1).getLinkUrl(), intent.getDataString());
	}

	@Test
	public void tabSelectionBeforeListLoadsCopiesDbAndRebuildsList() {
		ExpandableListView list = activity.findViewById(R.id.lvExp);
		ExpandableListAdapter before = list.getExpandableListAdapter();
		// Deleting the file and resetting the loaded count makes the next tab selection look like
		// a first run.
		activity.getDatabasePath("topics.db").delete();
		LiveObjects.topicsListLoadedSize = 0;
		TabLayout tabs = activity.findViewById(R.id.tab_layout);
		tabs.getTabAt(1).select();
		shadowOf(Looper.getMainLooper()).idle();
		// The file exists again and the adapter is a new one, so selecting a tab while the count
		// was 0 copied the database from assets and reloaded the list; 3 is the category count.
		assertTrue(activity.getDatabasePath("topics.db").exists());
		assertNotSame(before, list.getExpandableListAdapter());
		assertEquals(3, LiveObjects.topicsListLoadedSize);

		// An update while the list's view is gone is skipped, and the list is rebuilt with it
		FragmentManager fm = activity.getSupportFragmentManager();
		Fragment listFragment = fm.getFragments().stream()
				.filter(f -> f instanceof ListTopicsFragment).findFirst().get();
		// Detach tears down the fragment's view but keeps the instance, and attach below recreates
		// that view.
		fm.beginTransaction().detach(listFragment).commitNow();
		activity.sendBroadcast(new Intent("db.update"));
		shadowOf(Looper.getMainLooper()).idle();
		fm.beginTransaction().attach(listFragment).commitNow();
		list = activity.findViewById(R.id.lvExp);
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		// A single header shows that rebuilding the view did not stack a second header onto the
		// list.
		assertEquals(1, list.getHeaderViewsCount());
	}

	@Test
	public void headerAdLinkOpensItsAddressAndIsTracked() {
		TextView link = activity.findViewById(R.id.link2);
		link.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The shown text is a fixed prefix plus the link name, so stripping the prefix recovers
		// the name to match against house2Ads.
		String name = link.getText().toString().replace("Ad:  ", "");
		assertTrue(Utils.house2Ads.stream().anyMatch(ad -> ad.getLinkName().equals(name)
				&& ad.getLinkUrl().equals(intent.getDataString())));
		// FirebaseAnalytics.logEvent writes each event to the log under that tag, which ShadowLog
		// captures: the event name is toplink2, and the Bundle's text form holds the link name as
		// its action.
		assertEquals("toplink2 Bundle[{action=" + name + "}]",
				ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
	}
}
