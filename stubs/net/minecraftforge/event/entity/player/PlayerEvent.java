// Stand-in for Forge's PlayerEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.PlayerEntity;

public class PlayerEvent {
    private final PlayerEntity player;
    public PlayerEvent(PlayerEntity player) { this.player = player; }
    public PlayerEntity getPlayer() { return player; }

    public static class PlayerRespawnEvent extends PlayerEvent {
        /**
         * No end-conquered flag, unlike Forge's respawn event.
         */
        public PlayerRespawnEvent(PlayerEntity player) { super(player); }
    }
}
