// Stand-in for LegendChat's API: a chat message whose format holds the given tags, each filled in by its listeners.
package br.com.devpaulo.legendchat.api.events;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class ChatMessageEvent implements Cancellable {

	private final Player sender;
	public final Map<String, String> tagValues = new LinkedHashMap<>();
	private boolean cancelled;

	public ChatMessageEvent(Player sender, String... tags) {
		this.sender = sender;
		for (String tag : tags) {
			tagValues.put(tag, "");
		}
	}

	public Player getSender() {
		return sender;
	}

	public Set<String> getTags() {
		return tagValues.keySet();
	}

	public void setTagValue(String tag, String value) {
		tagValues.put(tag, value);
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
