/*
 * Holds one shared list of chat messages, capped at 10000 with the oldest dropped first, behind a
 * read-write lock so writes exclude each other and readers; reads return copies, one filtered to
 * messages a user sent or privately received.
 */
package com.gensee.chat;

import com.gensee.chat.msg.AbsChatMessage;
import com.gensee.chat.msg.PrivateMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ChatMsgQueue {
	protected ReentrantReadWriteLock mLock = new ReentrantReadWriteLock();
	private static final int MAX_COUNT = 10000;
	private List<AbsChatMessage> chatMsgList = new ArrayList<>();
	private static ChatMsgQueue msgManager = null;

	/**
	 * Lazily creates the single instance under the class monitor, so concurrent first calls share
	 * one queue.
	 */
	public static ChatMsgQueue getIns() {
		synchronized (ChatMsgQueue.class) {
			if (msgManager == null)
				msgManager = new ChatMsgQueue();
		}
		return msgManager;
	}

	public void addMsg(AbsChatMessage msg) {
		mLock.writeLock().lock();
		try {
			// drop the oldest message once the queue is full
			if (chatMsgList.size() >= MAX_COUNT) {
				chatMsgList.remove(0);
			}
			chatMsgList.add(msg);
		} finally {
			mLock.writeLock().unlock();
		}

	}

	public void deleteMsg(AbsChatMessage msg) {
		mLock.writeLock().lock();
		try {
			// Removes only the first equal element; an absent message leaves the list unchanged.
			chatMsgList.remove(msg);
		} finally {
			mLock.writeLock().unlock();
		}

	}

	public List<AbsChatMessage> getMsgList() {
		// Callers get a snapshot they can iterate without the lock while writers keep changing the
		// list.
		List<AbsChatMessage> temp = new ArrayList<>();
		mLock.readLock().lock();
		try {
			temp.addAll(chatMsgList);
			return temp;
		} finally {
			mLock.readLock().unlock();
		}
	}

	public void clearAll() {
		mLock.writeLock().lock();
		try {
			chatMsgList.clear();
		} finally {
			mLock.writeLock().unlock();
		}

	}

	public List<AbsChatMessage> getMsgListByUserId(long userId) {
		List<AbsChatMessage> temp = new ArrayList<>();
		mLock.readLock().lock();
		try {
			for (int i = 0; i < chatMsgList.size(); i++) {
				AbsChatMessage absChatMessage = chatMsgList.get(i);
				// A message the user sent is added once even if also private to them; other
				// private messages match on receiver.
				if (absChatMessage.getSendUserId() == userId) {
					temp.add(absChatMessage);
				} else if (absChatMessage instanceof PrivateMessage) {
					if (((PrivateMessage) absChatMessage).getReceiveUserId() == userId) {
						temp.add(absChatMessage);
					}
				}
			}
			return temp;
		} finally {
			mLock.readLock().unlock();
		}

	}

}
