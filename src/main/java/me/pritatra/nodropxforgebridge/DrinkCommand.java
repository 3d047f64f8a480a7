/*
 * Adds a drink chat command that sets the running player's thirst data to a waterLevel of 20 if
 * they hold the realism.drink permission. The constructor registers the literal node with the
 * dispatcher, and its executor calls execute. execute first resolves the player's capability data,
 * then finds the Bukkit player of the same profile name to check the permission, and only then
 * writes the value. Each outcome is reported back as a chat message.
 */
package me.pritatra.nodropxforgebridge;

import com.github.dimadencep.realismpastelic.capability.CapabilityRegistry;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Util;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.common.util.LazyOptional;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class DrinkCommand {
    public DrinkCommand(CommandDispatcher<CommandSource> dispatcher) {
        dispatcher.register(Commands.func_197057_a("drink")
                .executes(arg -> {
                    execute(arg);
                    // Brigadier always gets 0 here, whatever execute returns.
                    return 0;
                }));
    }

    private static int execute(CommandContext<CommandSource> arg) {
        // Sources whose entity is not a PlayerEntity get no reply, and nothing changes.
        if(arg.getSource().func_197022_f() instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity)arg.getSource().func_197022_f();
            LazyOptional<CapabilityRegistry.PlayerData> o = CapabilityRegistry.PlayerData.get(player);
            if(o.isPresent() && o.resolve().isPresent()) {
                Player p = Bukkit.getPlayer(player.func_146103_bH().getName());
                if(!p.hasPermission("realism.drink")) {
                    player.func_145747_a(new StringTextComponent("§cNo perm realism.drink"), Util.field_240973_b_);
                    // Without the permission, waterLevel is left unchanged.
                    return 1;
                }
                o.resolve().get().waterLevel = 20;
                player.func_145747_a(new StringTextComponent("§aThirst has been successfully removed"), Util.field_240973_b_);
            }
            else
                player.func_145747_a(new StringTextComponent("Error getting data of player"), Util.field_240973_b_);
        }
        return 1;
    }
}
