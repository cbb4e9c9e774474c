/*
 * Copies the sender's tags from Main into a LegendChat message whenever its tag list includes the
 * tag name decoded by UChat_Hook.IiiIIiiiII.
 */
package TorreTo.hooks;

import TorreTo.Main;

import br.com.devpaulo.legendchat.api.events.ChatMessageEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class LegendChat_Hook implements Listener {

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onChat(ChatMessageEvent event) {
        // The decoder is keyed by the calling class and method, so renaming onChat changes the tag
        // name that is checked and set.
        if (event.getTags().contains(UChat_Hook.IiiIIiiiII(""))) {
            event.setTagValue(UChat_Hook.IiiIIiiiII(""), Main.getInstance().getTags(event.getSender()));
        }
    }
}
