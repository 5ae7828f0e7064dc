/*
 * Adapts category names (listDataHeader) and a map from each name to its topics (listDataChild)
 * for an ExpandableListView. A group position indexes the header list, and every child lookup goes
 * from the header name to its map entry. Every header therefore needs a list in the map, or
 * getChild and getChildrenCount throw. Group and child rows both go through the row helper, using
 * one-line platform layouts that show the category name or the topic name.
 */
package com.vd.indianhistory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.vd.indianhistory.dto.TabData;

import java.util.HashMap;
import java.util.List;

/**
 * Categories as groups, each opening to the names of its topics.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<String> listDataHeader;
	private HashMap<String, List<TabData>> listDataChild;

	public ExpandableListAdapter(Context context, List<String> listDataHeader,
			HashMap<String, List<TabData>> listDataChild) {
		this.context = context;
		this.listDataHeader = listDataHeader;
		this.listDataChild = listDataChild;
	}

	@Override
	public TabData getChild(int groupPosition, int childPosition) {
		// Two-step lookup: header at groupPosition, then that header's list at childPosition; for
		// example group 2 gives the third category's topic list.
		return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are only positions, unique within a group, which is why hasStableIds answers false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		return row(android.R.layout.simple_list_item_1, convertView, parent,
				getChild(groupPosition, childPosition).getTopicName());
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return listDataChild.get(listDataHeader.get(groupPosition)).size();
	}

	@Override
	public String getGroup(int groupPosition) {
		return listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		return row(android.R.layout.simple_expandable_list_item_1, convertView,
				parent, getGroup(groupPosition));
	}

	// Fills a one-line platform row, reusing convertView when there is one
	private View row(int layout, View convertView, ViewGroup parent, String text) {
		// A recycled row is reused as is and only its text1 is overwritten, so each row shows just
		// the text passed in.
		if (null == convertView)
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(text);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// False because ids are positions that shift whenever the lists change.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// True so that a tap on a topic reaches the list's child click handling.
		return true;
	}

}
