/*
 * Serializable summary of one message in a list, filled by MessageListResponse from seven keys of
 * each smsList item; the read and delete flags are kept as the server's strings, not booleans.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class MessageContent implements Serializable {
	private String id;
	private String title;
	private String addTime;
	private String userSn;
	private String isRead;
	private String isDel;
	/**
	 * messageId is a separate key from id; both are copied as sent, and nothing here relates them.
	 */
	private String messageId;
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getIsRead() {
		return isRead;
	}

	public void setUserSn(String userSn) {
		this.userSn = userSn;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public void setIsDel(String isDel) {
		this.isDel = isDel;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	@Override
	public String toString() {
		// toString uses the reply's key names.
		return "MessageContent [id=" + id + ", title=" + title + ", add_time="
				+ addTime + ", user_sn=" + userSn + ", is_read=" + isRead
				+ ", is_del=" + isDel + ", message_id=" + messageId + "]";
	}
	
}
