/*
 * Loads four private messages into the shared queue, deletes one, prints the full history and then
 * user 1's messages, and empties the queue.
 */
import com.gensee.chat.ChatMsgQueue;
import com.gensee.chat.msg.AbsChatMessage;
import com.gensee.chat.msg.PrivateMessage;

import java.util.List;

public class ChatHistoryExample {
	public static void main(String[] args) {
		ChatMsgQueue queue = ChatMsgQueue.getIns();
		long[][] pairs = { { 1, 2 }, { 2, 1 }, { 2, 3 }, { 3, 1 } };
		for (long[] pair : pairs) {
			PrivateMessage msg = new PrivateMessage();
			msg.setSendUserId(pair[0]);
			msg.setReceiveUserId(pair[1]);
			queue.addMsg(msg);
		}
		// Index 1 is the 2 -> 1 message, so the history prints 1 -> 2, 2 -> 3, 3 -> 1.
		queue.deleteMsg(queue.getMsgList().get(1));
		System.out.println("history:");
		print(queue.getMsgList());
		System.out.println("user 1:");
		print(queue.getMsgListByUserId(1));
		queue.clearAll();
	}

	private static void print(List<AbsChatMessage> msgs) {
		// The cast holds because only PrivateMessage objects are queued here.
		for (AbsChatMessage msg : msgs)
			System.out.println(msg.getSendUserId() + " -> " + ((PrivateMessage) msg).getReceiveUserId());
	}
}
