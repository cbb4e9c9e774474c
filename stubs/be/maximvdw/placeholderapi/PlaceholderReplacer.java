// Stand-in for MVdWPlaceholderAPI's API.
package be.maximvdw.placeholderapi;

public interface PlaceholderReplacer {

	String onPlaceholderReplace(PlaceholderReplaceEvent event);
}
