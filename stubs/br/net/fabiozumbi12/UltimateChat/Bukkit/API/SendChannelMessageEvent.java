// Stand-in for UltimateChat's API: a message sent to a channel, to whose format listeners add tags.
package br.net.fabiozumbi12.UltimateChat.Bukkit.API;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;

public class SendChannelMessageEvent {

	private final CommandSender sender;
	public final Map<String, String> tags = new LinkedHashMap<>();

	public SendChannelMessageEvent(CommandSender sender) {
		this.sender = sender;
	}

	public CommandSender getSender() {
		return sender;
	}

	public void addTag(String tag, String value) {
		tags.put(tag, value);
	}
}
