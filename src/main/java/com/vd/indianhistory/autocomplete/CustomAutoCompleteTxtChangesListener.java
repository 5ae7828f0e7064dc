package com.vd.indianhistory.autocomplete;

import android.text.Editable;
import android.text.TextWatcher;

import com.vd.indianhistory.fragment.SearchFragment;

/**
 * Reloads the search results from their first page after each change of the keyword.
 */
public class CustomAutoCompleteTxtChangesListener implements TextWatcher {

	private SearchFragment fragment;

	public CustomAutoCompleteTxtChangesListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		fragment.wordLst.clear();
		// Same path as the "load more" button
		fragment.loadMore.performClick();
	}

}
