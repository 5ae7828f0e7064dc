package com.vd.indianhistory.dto;

/**
 * State shared across the screens.
 */
public class LiveObjects {

	// Number of categories ListTopicsFragment last loaded; 0 until it has loaded any
	public static int topicsListLoadedSize = 0;
	// Number of entries opened
	public static int noMeaningsSeen = 0;
	// The entry WordDetailsActivity shows
	public static TabData currObj;

}
