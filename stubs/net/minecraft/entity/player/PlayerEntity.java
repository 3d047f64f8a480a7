// Stand-in for Minecraft's PlayerEntity.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.entity.Entity;
import net.minecraft.util.text.StringTextComponent;

public class PlayerEntity extends Entity {
    public final PlayerInventory field_71071_by = new PlayerInventory();
    private final GameProfile profile;
    public PlayerEntity(String name) { profile = new GameProfile(name); }
    public GameProfile func_146103_bH() { return profile; }
    /**
     * Prints "[name] text" to standard output instead of sending a chat message.
     */
    public void func_145747_a(StringTextComponent text, UUID sender) { System.out.println("[" + profile.getName() + "] " + text.getString()); }
}
