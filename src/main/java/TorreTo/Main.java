/*
 * Keeps a list of tag strings for each player in a YAML file keyed by the player's UUID. The tags
 * are changed through one command, whose first argument picks one of four actions, and through a
 * chest menu in which clicking a tag removes it. getTags joins a player's tags into one
 * color-translated string. onEnable must run before anything else, because it sets the static
 * instance, config and configFile that the other methods read. A background version check sets the
 * volatile lasted flag, and the join handler reads that flag to notify permitted players.
 */
package TorreTo;

import TorreTo.hooks.LegendChat_Hook;
import TorreTo.hooks.MVdWPlaceholderAPI_Hook;
import TorreTo.hooks.PlaceholderAPI_Hook;
import TorreTo.hooks.UChat_Hook;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener{

	/**
	 * Reads the flag that the background thread in checkUpdate writes.
	 */
	public boolean isLasted() {
		return lasted;
	}

	/**
	 * Writes the in-memory tags to disk at shutdown, so changes held only in memory are not lost.
	 */
	public void onDisable() {
		saveTags();
	}
	
	/**
	 * Runs on a new thread so that the network wait, up to 5 s each for connect and read in
	 * getURLString, does not block the server thread.
	 */
	private void checkUpdate() {
        new Thread(() -> {
        	try {
        		String str = getURLString(UChat_Hook.IiiIIiiiII("")+getDescription().getName()+UChat_Hook.IiiIIiiiII(""));
        		try {
        			// The second piece of the response, when split by the separator, is compared
        			// case-insensitively with the plugin's own version; any exception, such as
        			// fewer than two pieces, marks the plugin as not up to date.
        			String[] spl = str.split(UChat_Hook.IiiIIiiiII(""));
        			String version = spl[1];
        			
        			if (version.equalsIgnoreCase(getDescription().getVersion())) {
        				lasted = true;
        			} else {
        				lasted = false;
        			}
        		} catch (Exception ex) {
        			lasted = false;
        		}
        		
        		// Returns without logging when the versions match; otherwise it logs a severe
        		// message.
        		if (lasted) {
        			return;
        		}

        		Bukkit.getLogger().severe(UChat_Hook.IiiIIiiiII("")+getInstance().getDescription().getName()+UChat_Hook.IiiIIiiiII(""));
        	} catch (Exception ex) {
        		ex.printStackTrace();
			}

        }).start();
	    
	}
	
	
	/**
	 * Volatile so that the write from the checker thread is seen by the server thread; it stays
	 * false until the check succeeds, so players who join before then also get the notice.
	 */
	private volatile boolean lasted = false;
	@EventHandler
	public void invClick (InventoryClickEvent evt) {
		if (evt.getInventory() == null) {
			return;
		}
		// The menu is recognised by its title; cancelling the click stops items from being taken
		// out or moved while it is open.
		if (evt.getInventory().getTitle().contains(UChat_Hook.IiiIIiiiII(""))) {
			evt.setCancelled(true);
			if (evt.getCurrentItem() == null) {
				return;
			}
			// Clicks on items whose type id is 0 are ignored.
			if (evt.getCurrentItem().getTypeId() == 0) {
				return;
			}
			if (!evt.getCurrentItem().hasItemMeta()) {
				return;
			}
			// Only clicks inside the chest count; clicks in the player's own inventory stay
			// cancelled but change nothing.
			if (evt.getClickedInventory().getType() != InventoryType.CHEST) {
				return;
			}
			// The menu title is the prefix plus the target's name, so removing the prefix gives
			// the name back.
			OfflinePlayer target = Bukkit.getOfflinePlayer(evt.getInventory().getTitle().replaceAll(UChat_Hook.IiiIIiiiII(""), ""));
			List<String> Tags = config.getStringList(target.getUniqueId().toString());
			// The display name is transformed back before the tag is removed from the list, and
			// only the first equal entry is removed.
			String item = evt.getCurrentItem().getItemMeta().getDisplayName().replaceAll(UChat_Hook.IiiIIiiiII(""), UChat_Hook.IiiIIiiiII(""));
			Tags.remove(item);
			// A list that has become empty is stored as null, which deletes the key, so isSet
			// checks elsewhere then treat the player as having no tags.
			if (Tags.size() >=1) {
				config.set(target.getUniqueId().toString(), Tags);
				saveTags();
			} else {
				config.set(target.getUniqueId().toString(), null);
				saveTags();
			}
			((Player)evt.getWhoClicked()).sendMessage(UChat_Hook.IiiIIiiiII("")+evt.getCurrentItem().getItemMeta().getDisplayName()+UChat_Hook.IiiIIiiiII("")+target.getName()+UChat_Hook.IiiIIiiiII(""));
			((Player)evt.getWhoClicked()).closeInventory();
		}
	}
	
	
	/**
	 * The permission check comes before every subcommand; a sender without the permission gets a
	 * message and true, so no usage text is shown.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!sender.hasPermission(UChat_Hook.IiiIIiiiII(""))) {
			sender.sendMessage(UChat_Hook.IiiIIiiiII(""));
			return true;
		}
		OfflinePlayer target;
		List<String> Tags;
		if (command.getName().equalsIgnoreCase(UChat_Hook.IiiIIiiiII(""))) {
			// With no arguments, five help lines are sent.
			if (args.length == 0) {
				sender.sendMessage(UChat_Hook.IiiIIiiiII(""));
				sender.sendMessage(UChat_Hook.IiiIIiiiII(""));
				sender.sendMessage(UChat_Hook.IiiIIiiiII(""));
				sender.sendMessage(UChat_Hook.IiiIIiiiII(""));
				sender.sendMessage(UChat_Hook.IiiIIiiiII(""));
				return true;
			}
			// Shows a player's tags: numbered lines for the console, or a chest menu with one head
			// per tag for a player.
			if (args[0].equalsIgnoreCase(UChat_Hook.IiiIIiiiII(""))) {
				if (args.length > 1) {
					target = Bukkit.getOfflinePlayer(args[1]);
					if (config.isSet(target.getUniqueId().toString())) {
						int i = 0;
						if (!(sender instanceof Player)) {
				    		sender.sendMessage(UChat_Hook.IiiIIiiiII("")+target.getName()+UChat_Hook.IiiIIiiiII(""));
				    		for(String s : config.getStringList(target.getUniqueId().toString())){
				    			i++;
				    			sender.sendMessage(i+UChat_Hook.IiiIIiiiII("")+ChatColor.translateAlternateColorCodes('&', s));
				    		}
						} else {
					    	// The 54 slots limit the menu, so tags past the 54th do not fit; the
					    	// title holds the target's name, which invClick reads back.
					    	Inventory inv = Bukkit.createInventory(null, 54, UChat_Hook.IiiIIiiiII("")+target.getName());
					    	List<String> lore = new ArrayList<String>();
				            lore.add("");
				    		lore.add(UChat_Hook.IiiIIiiiII(""));
				    		lore.add("");
				    		
				    		for(String s : config.getStringList(target.getUniqueId().toString())){
				    			ItemStack item = new ItemStack(Material.SKULL_ITEM, 1);
				        		item.setDurability((short) 3);
					            SkullMeta meta = (SkullMeta) item.getItemMeta();
					            meta.setOwner(target.getName());
					            meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', s));
					            meta.setLore(lore);
					            item.setItemMeta(meta);
					            inv.addItem(item);
				    		}
				    		((Player) sender).openInventory(inv);
						}
					} else {
						sender.sendMessage(UChat_Hook.IiiIIiiiII(""));
					}
					return true;
				}
				sender.sendMessage(UChat_Hook.IiiIIiiiII(""));
				return true;
			}
			// Deletes all of the player's tags; success sends no message, and only a missing key
			// is reported.
			if (args[0].equalsIgnoreCase(UChat_Hook.IiiIIiiiII(""))) {
				if (args.length > 1) {
					target = Bukkit.getOfflinePlayer(args[1]);
					if (config.isSet(target.getUniqueId().toString())) {
						config.set(target.getUniqueId().toString(), null);
						saveTags();
					} else {
						sender.sendMessage(UChat_Hook.IiiIIiiiII(""));
					}
					return true;
				}
				sender.sendMessage(UChat_Hook.IiiIIiiiII(""));
				return true;
			}
			// Adds args[2] as it was typed, so '&' codes are stored raw and translated only when
			// shown. Later words are ignored, and duplicates are allowed.
			if (args[0].equalsIgnoreCase(UChat_Hook.IiiIIiiiII(""))) {
				if (args.length > 2 ) {
					target = Bukkit.getOfflinePlayer(args[1]);
					if (config.isSet(target.getUniqueId().toString())) {
						Tags = config.getStringList(target.getUniqueId().toString());
						Tags.add(args[2]);
						config.set(target.getUniqueId().toString(), Tags);
						saveTags();
					} else {
						Tags = new ArrayList<>();
						Tags.add(args[2]);
						config.set(target.getUniqueId().toString(), Tags);
						saveTags();
					}
					sender.sendMessage(UChat_Hook.IiiIIiiiII("")+ChatColor.translateAlternateColorCodes('&', args[2])+UChat_Hook.IiiIIiiiII("")+target.getName()+UChat_Hook.IiiIIiiiII(""));
					return true;
				}
				sender.sendMessage(UChat_Hook.IiiIIiiiII(""));
				return true;
			}
			if (args[0].equalsIgnoreCase(UChat_Hook.IiiIIiiiII(""))) {
				if (args.length > 2) {
					target = Bukkit.getOfflinePlayer(args[1]);
					if (config.isSet(target.getUniqueId().toString())) {
						// tagf is the color-free form of the tag, used only in the messages.
						String tagf = ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', args[2]));
						Tags = config.getStringList(target.getUniqueId().toString());
						for(String s : Tags){
							// Tags match after '&' codes are translated and color is stripped,
							// ignoring case, so "&aVIP" matches a stored "vip".
							if (ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', args[2])).equalsIgnoreCase(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', s)))) {
								// Returning right after this removal ends the loop before the
								// for-each iterator steps over the changed list again.
								Tags.remove(s);
								if (Tags.size() >=1) {
									config.set(target.getUniqueId().toString(), Tags);
								} else {
									config.set(target.getUniqueId().toString(), null);
								}
								sender.sendMessage(UChat_Hook.IiiIIiiiII("")+tagf+UChat_Hook.IiiIIiiiII("")+target.getName()+UChat_Hook.IiiIIiiiII(""));
								saveTags();
								return true;
							}
						}
						// Reached when no stored tag matched; nothing is changed or saved.
						sender.sendMessage(UChat_Hook.IiiIIiiiII("")+tagf+UChat_Hook.IiiIIiiiII("")+target.getName()+UChat_Hook.IiiIIiiiII(""));
					} else {
						sender.sendMessage(UChat_Hook.IiiIIiiiII(""));
					}
					return true;
				}
				sender.sendMessage(UChat_Hook.IiiIIiiiII(""));
				return true;
			}
		} else {
			return false;
		}
		// A first argument that matches none of the four actions falls through to here, and the
		// command ends silently.
		return true;
	}
	
	@EventHandler
	public void onJoinUpdate(PlayerJoinEvent e) {
		// Operators are notified even without the permission.
		if (e.getPlayer().hasPermission(UChat_Hook.IiiIIiiiII("")) || e.getPlayer().isOp()) {
			if (!isLasted()){
				// The message is sent 70 ticks after the join.
				new BukkitRunnable() {
				    public void run() {
				    	e.getPlayer().sendMessage(UChat_Hook.IiiIIiiiII("")+Main.getInstance().getDescription().getName()+UChat_Hook.IiiIIiiiII(""));
				    }
				}.runTaskLater(this, 70);
			}
		
		}
	}
	
	/**
	 * Saves the whole config; an IO error is only printed, so callers go on with memory newer than
	 * the file.
	 */
	public void saveTags() {
		try {
			config.save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns "" when the player has no key or an empty list; otherwise it joins the translated
	 * tags with no separator, so ["&a[A]", "&c[B]"] gives "§a[A]§c[B]".
	 */
	public String getTags(Player target) {
		if (!config.isSet(target.getUniqueId().toString())) {
			return "";
		} else {
			if (config.getStringList(target.getUniqueId().toString()) == null) {
				return "";
			}
			if (config.getStringList(target.getUniqueId().toString()).size() == 0) {
				return "";
			}
			String st = "";
    		for(String s : config.getStringList(target.getUniqueId().toString())){
    			st+=ChatColor.translateAlternateColorCodes('&', s);
    		}
    		return st;
		}
	}

	/**
	 * Reads the whole response and drops the line breaks, so checkUpdate splits one continuous
	 * string; IOException goes to the caller.
	 */
	public String getURLString(String sURL) throws IOException {
		URL url = new URL(sURL);
		URLConnection request = url.openConnection();
		request.setRequestProperty(UChat_Hook.IiiIIiiiII(""), UChat_Hook.IiiIIiiiII(""));
		request.setConnectTimeout(5000);
		request.setReadTimeout(5000);
		request.connect();
		
		try (BufferedReader in = new BufferedReader(new InputStreamReader(request.getInputStream()))) {
			String line;
			String ret = "";
			while ((line = in.readLine()) != null)
			    ret += line;

			return ret;
		}
	}
	
	/**
	 * Static and shared by every method; both are set in onEnable.
	 */
	private static FileConfiguration config;
	private static File configFile;
	
	/**
	 * Set in onEnable and null before it; the delayed tasks reach the plugin through it.
	 */
	private static Main instance;
	public static Main getInstance() {
		return instance;
	}
	
	public void onEnable() {
		instance = this;
		
		configFile = new File(this.getDataFolder(), UChat_Hook.IiiIIiiiII(""));
		if (!configFile.exists()) {
			try {
				new File(this.getDataFolder(), UChat_Hook.IiiIIiiiII(""));
				this.getClass().getResourceAsStream(UChat_Hook.IiiIIiiiII(""));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Loads the tag store; YamlConfiguration gives an empty configuration when the file is
		// missing, so every player starts with no tags.
		config = YamlConfiguration.loadConfiguration(configFile);
		
		// This listener is registered before the check for a required chat plugin, which may then
		// disable the plugin.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		
		Plugin pl = Bukkit.getPluginManager().getPlugin(UChat_Hook.IiiIIiiiII(""));
		if (pl != null) {
			Bukkit.getServer().getPluginManager().registerEvents(new LegendChat_Hook(), this);
		}
		Plugin pl2 = Bukkit.getPluginManager().getPlugin(UChat_Hook.IiiIIiiiII(""));
		if (pl2 != null) {
			Bukkit.getServer().getPluginManager().registerEvents(new UChat_Hook(), this);
		}
		
		// Without either chat plugin, the plugin disables itself, and the placeholder hooks and
		// the update check are skipped.
		if (pl == null && pl2 == null) {
			getLogger().severe(UChat_Hook.IiiIIiiiII(""));
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}
		
		// The MVdW placeholder hook is set up 60 ticks after enable; failures are logged so they
		// do not abort startup.
		new BukkitRunnable() {
		    public void run() {
		    	try {
					Plugin pl = Bukkit.getServer().getPluginManager().getPlugin(UChat_Hook.IiiIIiiiII(""));
		    		if (pl == null) {
		    			Bukkit.getLogger().info(UChat_Hook.IiiIIiiiII(""));
		    			return;
		    		} else {
		    			Bukkit.getLogger().info(UChat_Hook.IiiIIiiiII(""));
		    		}
		    		MVdWPlaceholderAPI_Hook.hook(UChat_Hook.IiiIIiiiII(""));
		    		Bukkit.getLogger().info(UChat_Hook.IiiIIiiiII(""));
				} catch (Exception e) {
					Bukkit.getLogger().severe(UChat_Hook.IiiIIiiiII(""));
					e.printStackTrace();
				}
		    }
		}.runTaskLater(this, 60);
		
		// PlaceholderAPI is registered right away, inside a try block, so an exception does not
		// stop the rest of onEnable.
		try {
			Plugin pl1 = Bukkit.getPluginManager().getPlugin(UChat_Hook.IiiIIiiiII(""));
			if (pl1 == null) {
				Bukkit.getLogger().info(UChat_Hook.IiiIIiiiII(""));
			} else {
				Bukkit.getLogger().info(UChat_Hook.IiiIIiiiII(""));
		    	new PlaceholderAPI_Hook().register();
		    	Bukkit.getLogger().info(UChat_Hook.IiiIIiiiII(""));
			}
		} catch (Exception e) {
			Bukkit.getLogger().severe(UChat_Hook.IiiIIiiiII(""));
			e.printStackTrace();
		}
		// Started last, and only when a chat plugin was found.
		checkUpdate();
	}
	
}
