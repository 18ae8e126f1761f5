/*
 * Serializable full message (id, title, body text, time added), built by MessageDetailResponse
 * from the smsContent object; addTime stays the server's string, with no date parsing.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class MessageDetail implements Serializable {
	private String id;
	private String title;
	private String content;
	private String addTime;
	
	public String getTitle() {
		return title;
	}
	
	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	@Override
	public String toString() {
		// toString prints the whole content string.
		return "MessageDetail [id=" + id + ", title=" + title + ", content="
				+ content + ", add_time=" + addTime + "]";
	}
}
