/*
 * Backs the search result list with a TabData list the caller owns and can swap with setItemList.
 * The swap does not notify the list, so the caller has to call notifyDataSetChanged afterwards.
 */
package com.vd.indianhistory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vd.indianhistory.dto.TabData;

import java.util.ArrayList;

/**
 * The names of the topics found by a search.
 */
public class WordsAdapter extends BaseAdapter {

	private ArrayList<TabData> itemList;
	private Context context;

	public WordsAdapter(ArrayList<TabData> itemList, Context context) {
		this.itemList = itemList;
		this.context = context;
	}

	public void setItemList(ArrayList<TabData> itemList) {
		this.itemList = itemList;
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public TabData getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are database ids, so a click listener receives the topic's id as its id
		// argument.
		return itemList.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The root of simple_list_item_1 is itself the TextView, which is why the row is cast
		// directly instead of searched for text1.
		if (null == convertView)
			convertView = LayoutInflater.from(context).inflate(
					android.R.layout.simple_list_item_1, parent, false);
		((TextView) convertView).setText(getItem(position).getTopicName());
		return convertView;
	}

}
