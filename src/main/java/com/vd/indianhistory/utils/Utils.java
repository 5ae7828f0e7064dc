/*
 * Holds fixed lists of LinkObj entries, each a name paired with an address under one shared site
 * root, plus a random picker over any such list and a short toast helper. The lists come from
 * Arrays.asList, so they are fixed-size: add or remove throws, while callers read them by
 * position.
 */
package com.vd.indianhistory.utils;

import android.content.Context;
import android.widget.Toast;

import com.vd.indianhistory.dto.LinkObj;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * The app's own links, shown as house ads, and small UI helpers.
 */
public class Utils {

	private static final String SITE = "https://exampleapps.example/";

	/**
	 * The order here is the order OtherDictionariesActivity shows and indexes, so moving an entry
	 * changes which address a given row opens.
	 */
	public static List<LinkObj> bigAds = Arrays.asList(
			new LinkObj("Indian Polity Notes", SITE + "polity"),
			new LinkObj("World History Topics", SITE + "world-history"),
			new LinkObj("Geography of India", SITE + "geography"));

	public static List<LinkObj> house1Ads = Arrays.asList(
			new LinkObj("History Quiz", SITE + "history-quiz"),
			new LinkObj("Freedom Fighters", SITE + "freedom-fighters"));

	public static List<LinkObj> house2Ads = Arrays.asList(
			new LinkObj("Indian Economy", SITE + "economy"),
			new LinkObj("Art and Culture", SITE + "culture"));

	public static List<LinkObj> house3Ads = Arrays.asList(
			new LinkObj("Current Affairs", SITE + "current-affairs"),
			new LinkObj("General Science", SITE + "science"));

	public static List<LinkObj> smallAds = Arrays.asList(
			new LinkObj("More Apps", SITE + "apps"),
			new LinkObj("English Dictionary", SITE + "dictionary"));

	public static List<LinkObj> smallAds2 = Arrays.asList(
			new LinkObj("Hindi Dictionary", SITE + "hindi-dictionary"),
			new LinkObj("Exam Calendar", SITE + "exam-calendar"));

	/**
	 * One generator is shared by all picks, so repeated calls draw from one sequence.
	 */
	private static final Random random = new Random();

	// Picks one link at random
	public static LinkObj getRandomHouseAd(List<LinkObj> ads) {
		// nextInt(size) yields 0 to size-1, so with two links each comes up with equal chance; an
		// empty list makes nextInt throw IllegalArgumentException.
		return ads.get(random.nextInt(ads.size()));
	}

	/**
	 * Delegates unchanged to getRandomHouseAd.
	 */
	public static LinkObj getRandomHouseAdMainScreen(List<LinkObj> ads) {
		return getRandomHouseAd(ads);
	}

	public static void showShortToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

}
