package com.vd.indianhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vd.indianhistory.activity.MainActivity;
import com.vd.indianhistory.activity.OtherDictionariesActivity;
import com.vd.indianhistory.activity.WordDetailsActivity;
import com.vd.indianhistory.dto.LiveObjects;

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
		LiveObjects.topicsListLoadedSize = 0;
		activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsTabsThatSwitchPages() {
		TabLayout tabs = activity.findViewById(R.id.tab_layout);
		ViewPager pager = activity.findViewById(R.id.pagerOuter);
		assertEquals("List", tabs.getTabAt(0).getText());
		assertEquals("Search", tabs.getTabAt(1).getText());
		tabs.getTabAt(1).select();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(activity.findViewById(R.id.keyword).isShown());
		pager.setCurrentItem(0);
		assertEquals(0, tabs.getSelectedTabPosition());
	}
}
