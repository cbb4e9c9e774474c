/*
 * Registers an MVdWPlaceholderAPI placeholder whose value is the requesting player's tags from
 * Main; nothing is registered until hook runs.
 */
package TorreTo.hooks;

import TorreTo.Main;

import be.maximvdw.placeholderapi.PlaceholderAPI;
import be.maximvdw.placeholderapi.PlaceholderReplaceEvent;
import be.maximvdw.placeholderapi.PlaceholderReplacer;

public class MVdWPlaceholderAPI_Hook implements PlaceholderReplacer {

    public String onPlaceholderReplace(PlaceholderReplaceEvent event) {
        return Main.getInstance().getTags(event.getPlayer());
    }

    public static void hook(String placeholder) {
        // Each call registers a new replacer under the given placeholder name.
        PlaceholderAPI.registerPlaceholder(Main.getInstance(), placeholder, new MVdWPlaceholderAPI_Hook());
    }

}
