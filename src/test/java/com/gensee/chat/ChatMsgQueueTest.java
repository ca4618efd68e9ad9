/*
 * Tests the shared chat queue's singleton access, its 10000-message cap, deletion, the copy that
 * getMsgList returns, clearing, and filtering by user id.
 */
package com.gensee.chat;

import static org.junit.Assert.*;

import com.gensee.chat.msg.AbsChatMessage;
import com.gensee.chat.msg.PrivateMessage;

import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

public class ChatMsgQueueTest {
	private final ChatMsgQueue queue = ChatMsgQueue.getIns();

	private static PrivateMessage msg(long from, long to) {
		PrivateMessage m = new PrivateMessage();
		m.setSendUserId(from);
		m.setReceiveUserId(to);
		return m;
	}

	/**
	 * Every test uses the same queue instance, so it is emptied first to drop messages left by
	 * earlier tests.
	 */
	@Before
	public void clear() {
		queue.clearAll();
	}

	@Test
	public void getInsIsShared() {
		assertSame(queue, ChatMsgQueue.getIns());
	}

	@Test
	public void addDropsOldestPastLimit() {
		PrivateMessage first = msg(1, 2), second = msg(2, 1), last = msg(3, 1);
		queue.addMsg(first);
		queue.addMsg(second);
		// Two named messages plus 9998 fillers bring the queue to exactly 10000.
		for (int i = 2; i < 10000; i++)
			queue.addMsg(msg(9, 9));
		assertEquals(Arrays.asList(first, second), queue.getMsgList().subList(0, 2));
		// This 10001st add should evict the oldest message, first, leaving second at index 0 and
		// last at index 9999.
		queue.addMsg(last);
		List<AbsChatMessage> list = queue.getMsgList();
		assertEquals(10000, list.size());
		assertSame(second, list.get(0));
		assertSame(last, list.get(9999));
	}

	@Test
	public void deleteRemovesOnlyPresent() {
		PrivateMessage a = msg(1, 2), b = msg(2, 1);
		queue.addMsg(a);
		queue.addMsg(b);
		queue.deleteMsg(a);
		// A separate object with the same ids as a must leave the list unchanged.
		queue.deleteMsg(msg(1, 2));
		assertEquals(Arrays.asList(b), queue.getMsgList());
	}

	@Test
	public void msgListIsCopy() {
		PrivateMessage a = msg(1, 2);
		queue.addMsg(a);
		// Changes to the returned list must not reach the queue.
		queue.getMsgList().clear();
		queue.getMsgList().add(msg(2, 1));
		assertEquals(Arrays.asList(a), queue.getMsgList());
	}

	@Test
	public void clearAllEmpties() {
		queue.addMsg(msg(1, 2));
		queue.clearAll();
		assertTrue(queue.getMsgList().isEmpty());
	}

	@Test
	public void byUserIdListsSentAndReceived() {
		// A plain message from user 2 has no receiver, so it must not appear in user 1's list.
		AbsChatMessage publicFromOther = new AbsChatMessage() {
		};
		publicFromOther.setSendUserId(2);
		PrivateMessage sent = msg(1, 2), received = msg(3, 1), self = msg(1, 1);
		queue.addMsg(sent);
		queue.addMsg(msg(2, 3));
		queue.addMsg(publicFromOther);
		queue.addMsg(received);
		// A message from user 1 to user 1 is expected once, not twice.
		queue.addMsg(self);
		assertEquals(Arrays.asList(sent, received, self), queue.getMsgListByUserId(1));
	}
}
