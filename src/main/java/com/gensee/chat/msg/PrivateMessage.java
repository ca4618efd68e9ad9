/*
 * Chat message that adds a receiver user id to the sender id it inherits.
 */
package com.gensee.chat.msg;

public class PrivateMessage extends AbsChatMessage {
	private long receiveUserId;

	public long getReceiveUserId() {
		return receiveUserId;
	}

	public void setReceiveUserId(long receiveUserId) {
		this.receiveUserId = receiveUserId;
	}
}
