package com.vd.indianhistory.dto;

/**
 * A link shown as text: its name and the address it opens.
 */
public class LinkObj {

	private String linkName;
	private String linkUrl;

	public LinkObj(String linkName, String linkUrl) {
		this.linkName = linkName;
		this.linkUrl = linkUrl;
	}

	public String getLinkName() {
		return linkName;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

}
