// Stand-in for the RealismPastelic mod.
package com.github.dimadencep.realismpastelic.capability;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.common.util.LazyOptional;

public class CapabilityRegistry {
    public static class PlayerData {
        public static final Map<PlayerEntity, PlayerData> ATTACHED = new HashMap<>();
        public int waterLevel;
        public static LazyOptional<PlayerData> get(PlayerEntity player) { return new LazyOptional<>(ATTACHED.get(player)); }
    }
}
