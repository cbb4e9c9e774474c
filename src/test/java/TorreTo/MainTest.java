/*
 * Drives the tag plug-in from outside, through chat events, placeholder lookups, commands,
 * inventory clicks and join events, and checks what the console and players receive. start writes
 * Steve's tags and boots a server, kept in server for call and click, so each test must start one
 * first.
 */
package TorreTo;

import static org.junit.Assert.*;

import br.com.devpaulo.legendchat.api.events.ChatMessageEvent;
import br.net.fabiozumbi12.UltimateChat.Bukkit.API.SendChannelMessageEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Each test starts the plug-in as the stand-in server does, with the tags file in a temporary folder.
public class MainTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final Player op = new Player("Admin", true);
	private final Player steve = new Player("Steve", false);
	private Server server;

	private Server start(String... tags) throws Exception {
		// Arrays.asList's toString gives a flow list, e.g. "<uuid>: ['&cVIP', Pro]"; callers quote
		// &cVIP since an unquoted & starts a YAML anchor.
		Files.write(tagsFile().toPath(), (steve.getUniqueId() + ": " + Arrays.asList(tags)).getBytes());
		return server = Server.start(folder.getRoot(), true);
	}

	private File tagsFile() {
		return new File(folder.getRoot(), "PlayerTagList");
	}

	private <T> T call(T event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	private InventoryClickEvent click(Inventory clicked, ItemStack item) {
		// op's open inventory is the view's top inventory; clicked may be that chest or another.
		return call(new InventoryClickEvent(op.openedInventory, clicked, item, op));
	}

	@Test
	public void startHooksChatPluginsAndPlaceholders() throws Exception {
		start("'&cVIP'", "Pro");
		// Both chat hooks get the tags joined with nothing between and & codes turned to §.
		assertEquals("\u00a7cVIPPro", call(new ChatMessageEvent(steve, "")).tagValues.get(""));
		assertEquals("\u00a7cVIPPro", call(new SendChannelMessageEvent(steve)).tags.get(""));
		assertEquals("<\u00a7cVIPPro>", PlaceholderExpansion.setPlaceholders(steve, "<%%>"));
		// The other placeholder plug-in is queried only after 60 ticks have run scheduled work.
		server.tick(60);
		assertEquals("<\u00a7cVIPPro>", be.maximvdw.placeholderapi.PlaceholderAPI.replacePlaceholders(steve, "<{}>"));
	}

	@Test
	public void hooksGiveNoTagsWithoutPlayerOrTags() throws Exception {
		start();
		// The console is no Player, so no tag is added; no tags or no player give empty values.
		assertTrue(call(new SendChannelMessageEvent(server.console)).tags.isEmpty());
		assertEquals("", call(new ChatMessageEvent(op, "")).tagValues.get(""));
		assertEquals("", PlaceholderExpansion.setPlaceholders(null, "%%"));
	}

	@Test
	public void startWithoutChatPluginsDisablesItself() throws Exception {
		server = Server.start(folder.getRoot(), false);
		op.openInventory(new Inventory(InventoryType.CHEST, 54, "Steve"));
		assertFalse(click(op.openedInventory, null).isCancelled());
	}

	@Test
	public void helpAndPermission() throws Exception {
		start();
		server.dispatch(server.console, "");
		assertEquals(5, server.consoleMessages.size());
		// Steve lacks permission: one message and no chest.
		server.dispatch(steve, "  Steve");
		assertEquals(1, steve.messages.size());
		assertNull(steve.openedInventory);
	}

	@Test
	public void consoleListsTags() throws Exception {
		start("'&cVIP'", "Pro");
		server.dispatch(server.console, "  Steve");
		server.dispatch(server.console, "  Alex");
		Main.getInstance().onCommand(server.console, new Command(""), "", new String[] {""});
		// Listing: the name, then each tag numbered from 1 with colours applied.
		assertEquals(Arrays.asList("Steve", "1\u00a7cVIP", "2Pro", "", ""), server.consoleMessages);
	}

	@Test
	public void playerListsTagsInChest() throws Exception {
		start("'&cVIP'", "Pro");
		server.dispatch(op, "  Steve");
		ItemStack[] skulls = op.openedInventory.getContents();
		assertEquals("Steve", op.openedInventory.getTitle());
		// One skull per tag, in list order, named with colours applied.
		assertEquals(54, skulls.length);
		assertEquals("\u00a7cVIP", skulls[0].getItemMeta().getDisplayName());
		assertEquals("Pro", skulls[1].getItemMeta().getDisplayName());
		assertNull(skulls[2]);
	}

	@Test
	public void clickRemovesTagOnlyFromChestSkull() throws Exception {
		start("VIP", "Pro");
		server.dispatch(op, "  Steve");
		Inventory chest = op.openedInventory;
		ItemStack vip = chest.getContents()[0];
		assertTrue(click(chest, null).isCancelled());
		click(chest, new ItemStack(Material.SKULL_ITEM, 1));
		click(new Inventory(InventoryType.PLAYER, 36, ""), vip);
		// Only this click, a chest skull in the chest, removes a tag; the two before leave both,
		// as the later listing of only VIP shows.
		click(chest, chest.getContents()[1]);
		assertEquals(1, op.messages.size());
		assertNull(op.openedInventory);
		// Deleting the file first shows the remaining tag is written again when the plug-in is
		// disabled.
		tagsFile().delete();
		server.stop();
		server = Server.start(folder.getRoot(), true);
		server.dispatch(server.console, "  Steve");
		assertEquals(Arrays.asList("Steve", "1VIP"), server.consoleMessages);
		server.dispatch(op, "  Steve");
		click(op.openedInventory, vip);
		// Removing the last tag drops Steve's key from the file.
		assertFalse(YamlConfiguration.loadConfiguration(tagsFile()).isSet(steve.getUniqueId().toString()));
	}

	@Test
	public void joinTellsOpsLater() throws Exception {
		start();
		call(new PlayerJoinEvent(op));
		call(new PlayerJoinEvent(steve));
		// Only the op is told, after 70 ticks and not at 69.
		server.tick(69);
		assertTrue(op.messages.isEmpty());
		server.tick(1);
		assertEquals(1, op.messages.size());
		assertTrue(steve.messages.isEmpty());
	}

	@Test
	public void getURLStringJoinsLines() throws Exception {
		File page = folder.newFile();
		Files.write(page.toPath(), "a\nb\n".getBytes());
		// The lines are joined with no separator; a file URL keeps the test off the network.
		assertEquals("ab", new Main().getURLString(page.toURI().toString()));
	}
}
