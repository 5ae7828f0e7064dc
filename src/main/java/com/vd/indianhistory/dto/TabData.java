package com.vd.indianhistory.dto;

/**
 * One topic: its id, name, category and HTML body. Lists carry only the id and name.
 */
public class TabData {

	private int id;
	private String topicName;
	private String category;
	private String data;

	public TabData(int id, String topicName, String category, String data) {
		this.id = id;
		this.topicName = topicName;
		this.category = category;
		this.data = data;
	}

	public int getId() {
		return id;
	}

	public String getTopicName() {
		return topicName;
	}

	public String getData() {
		return data;
	}

}
