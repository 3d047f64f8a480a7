// Stand-in for authlib's GameProfile.
package com.mojang.authlib;

public class GameProfile {
    private final String name;
    /**
     * Takes only a name, unlike authlib, whose constructor also takes a UUID.
     */
    public GameProfile(String name) { this.name = name; }
    public String getName() { return name; }
}
