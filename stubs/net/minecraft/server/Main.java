// Stand-in for the hybrid Forge + Bukkit server.
package net.minecraft.server;

import com.github.dimadencep.realismpastelic.capability.CapabilityRegistry.PlayerData;
import com.mojang.brigadier.CommandDispatcher;
import java.util.*;
import java.util.stream.Collectors;
import me.pritatra.nodropxforgebridge.Nodropxforgebridge;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Main {
    /**
     * Mods add commands to this dispatcher during start; handle runs every non-verb line against
     * it.
     */
    private static final CommandDispatcher<CommandSource> DISPATCHER = new CommandDispatcher<>();
    /**
     * player() looks names up here and throws a NullPointerException carrying the name when one is
     * absent, which handle prints as "Cannot run".
     */
    private static final Map<String, PlayerEntity> PLAYERS = new HashMap<>();
    /**
     * Maps an item key to the integer list from a "capacity" line; the API lambda in start serves
     * it and gives an empty list for unknown keys.
     */
    private static final Map<String, List<Integer>> CAPACITY = new HashMap<>();
    /**
     * Order matches the lists returned by slots(), so one index picks the list in "give" and
     * labels the line in stacks().
     */
    private static final List<String> PARTS = Arrays.asList("main", "armor", "offhand");

    public static void main(String[] args) throws Exception {
        start();
        for (Scanner console = new Scanner(System.in); console.hasNextLine(); ) handle(console.nextLine());
    }

    /**
     * Mods are loaded first, so the API assigned next replaces any value set while they loaded;
     * commands are registered before the server-starting event is posted.
     */
    public static void start() throws Exception {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        ModLoader.load();
        Nodropxforgebridge.noDropAPI = key -> CAPACITY.getOrDefault(key, Collections.emptyList());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
        MinecraftForge.EVENT_BUS.post(new FMLServerStartingEvent());
    }

    public static void handle(String line) {
        // Splitting on runs of spaces makes w[0] the verb, or the command sender for command
        // lines.
        String[] w = line.trim().split(" +");
        try {
            if (w[0].equals("join")) {
                PLAYERS.put(w[1], new PlayerEntity(w[1]));
                Bukkit.PLAYERS.put(w[1], new Player());
                // A trailing " nodata" attaches no PlayerData, so later data lookups for that
                // player find nothing.
                if (!line.endsWith(" nodata")) PlayerData.ATTACHED.put(player(w[1]), new PlayerData());
            } else if (w[0].equals("perm")) {
                Bukkit.getPlayer(w[1]).permissions.add(w[2]);
            } else if (w[0].equals("give")) {
                // The tag is built every time but attached only when the line ends with " nodrop";
                // an unknown part gives index -1, which throws and is caught below.
                CompoundNBT tag = new CompoundNBT();
                tag.func_74757_a("isNoDrop", true);
                slots(player(w[1])).get(PARTS.indexOf(w[2])).set(Integer.parseInt(w[3]), new ItemStack(w[4], line.endsWith(" nodrop") ? tag : null));
            } else if (w[0].equals("capacity")) {
                // For example, "capacity chest 7 8" stores [7, 8] under "chest"; a non-number
                // throws NumberFormatException, which is caught below.
                CAPACITY.put(w[1], Arrays.stream(w, 2, w.length).map(Integer::valueOf).collect(Collectors.toList()));
            } else if (w[0].equals("die")) {
                // Listeners run before the drop loop, so whatever they take out of the slots is
                // neither printed nor cleared.
                MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player(w[1])));
                stacks(w[1], true);
            } else if (w[0].equals("respawn")) {
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player(w[1])));
            } else if (w[0].equals("inv")) {
                stacks(w[1], false);
                PlayerData data = PlayerData.ATTACHED.get(player(w[1]));
                System.out.println(data == null ? "no data" : "water " + data.waterLevel);
            } else {
                // The command is the text after the first '/'; a leading '/' means a console
                // source with no entity, otherwise w[0] names the player. For example, "Ann
                // /drink" runs "drink" as Ann.
                DISPATCHER.execute(line.substring(line.indexOf('/') + 1), new CommandSource(w[0].startsWith("/") ? null : player(w[0])));
            }
        } catch (RuntimeException e) {
            System.out.println("Cannot run: " + e);
        }
    }

    private static PlayerEntity player(String name) { return Objects.requireNonNull(PLAYERS.get(name), name); }

    private static List<List<ItemStack>> slots(PlayerEntity player) {
        return Arrays.asList(player.field_71071_by.field_70462_a, player.field_71071_by.field_70460_b, player.field_71071_by.field_184439_c);
    }

    /**
     * With drop true, each filled slot prints "name dropped key" and is emptied; otherwise it
     * prints "part index key".
     */
    private static void stacks(String name, boolean drop) {
        List<List<ItemStack>> parts = slots(player(name));
        for (int part = 0; part < 3; part++) {
            List<ItemStack> slots = parts.get(part);
            for (int i = 0; i < slots.size(); i++) {
                String key = slots.get(i).func_77977_a();
                // Empty slots hold the shared air instance, so an identity check is enough to skip
                // them.
                if (slots.get(i) != ItemStack.field_190927_a) System.out.println(drop ? name + " dropped " + key : PARTS.get(part) + " " + i + " " + key);
                if (drop) slots.set(i, ItemStack.field_190927_a);
            }
        }
    }
}
