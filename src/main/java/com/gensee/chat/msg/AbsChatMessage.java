/*
 * Base chat message carrying only the sender's user id.
 */
package com.gensee.chat.msg;

public abstract class AbsChatMessage {
	private long sendUserId;

	public long getSendUserId() {
		return sendUserId;
	}

	public void setSendUserId(long sendUserId) {
		this.sendUserId = sendUserId;
	}
}
