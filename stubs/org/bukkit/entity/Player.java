// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

public class Player {
    public final Set<String> permissions = new HashSet<>();
    /**
     * Only nodes added here count; Bukkit also applies default and operator permissions.
     */
    public boolean hasPermission(String node) { return permissions.contains(node); }
}
