/*
 * Keeps chat messages oldest first and merges a run of messages from one sender into a single
 * entry. Once the list holds Settings.defaultLimit entries, a new entry from a different sender
 * drops the oldest. ChatDialog reads messages and isRepeat to decide whether to prefix the author.
 */
package app.online.game;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

public class ChatHistory
{
	public List<ChatMessage> messages = new ArrayList<ChatMessage>();

	/// Consecutive messages from the same sender are merged into the last entry;
	/// the oldest entry is dropped when the limit is reached
	public void addMessage(String sender, String text)
	{
		if (StringUtils.isEmpty(text)) return;
		// Only the first letter is uppercased: "hello there" becomes "Hello there".
		if (text != null && text.length() >= 1) text = text.substring(0, 1).toUpperCase() + text.substring(1);

		// Example: if the last entry by Bob reads "Hi" and Bob sends "how are you", the entry
		// becomes "Hi. How are you".
		if (messages.size() > 0 && messages.get(messages.size() - 1).author.equals(sender))
		{
			ChatMessage message = messages.get(messages.size() - 1);
			message.text = StringUtils.trimEnd(message.text, ".");
			message.text = message.text + ". " + text;
		}
		else
		{
			// The check is equality, so at the limit one entry is removed before the new one is
			// added.
			if (messages.size() == Settings.defaultLimit) messages.remove(0);
			ChatMessage message = new ChatMessage(sender, text);
			messages.add(message);
		}
	}

	/// Returns true if an earlier message has the same author
	public boolean isRepeat(ChatMessage message)
	{
		if (message == null) return false;
		if (StringUtils.isEmpty(message.author)) return false;

		// A message not in the list gives indexOf -1, so the loop is skipped and the result is
		// false.
		for (int count = 0; count < messages.indexOf(message); count++)
		{
			ChatMessage earlier = messages.get(count);
			if (earlier == null) continue;
			if (StringUtils.isEmpty(earlier.author)) continue;
			if (earlier.author.equals(message.author)) return true;
		}

		return false;
	}

	public boolean containsSender(String sender)
	{
		if (StringUtils.isEmpty(sender)) return false;

		for (int index = 0; index < messages.size(); index++)
		{
			ChatMessage message = messages.get(index);
			if (message == null) continue;
			if (StringUtils.isEmpty(message.author)) continue;
			if (message.author.equals(sender)) return true;
		}

		return false;
	}
}
