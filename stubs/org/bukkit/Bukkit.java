// Stand-in for Bukkit.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.entity.Player;

public class Bukkit {
    public static final Map<String, Player> PLAYERS = new HashMap<>();
    /**
     * Matches the exact name only; Bukkit also matches name prefixes.
     */
    public static Player getPlayer(String name) { return PLAYERS.get(name); }
}
