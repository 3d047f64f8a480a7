package me.pritatra.nodropxforgebridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Data;

import net.minecraft.block.Block;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

// The value here should match an entry in the META-INF/mods.toml file
@Mod("nodropxforgebridge")
public class Nodropxforgebridge {

	// Directly reference a log4j logger.
	private static final Logger LOGGER = LogManager.getLogger();

	public Nodropxforgebridge() {
		// Register the setup method for modloading
		FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
		// Register the enqueueIMC method for modloading
		FMLJavaModLoadingContext.get().getModEventBus().addListener(this::enqueueIMC);
		// Register the processIMC method for modloading
		FMLJavaModLoadingContext.get().getModEventBus().addListener(this::processIMC);
		// Register ourselves for server and other game events we are interested in
		MinecraftForge.EVENT_BUS.register(this);
	}

	private void setup(final FMLCommonSetupEvent event) {

	}

	private void enqueueIMC(final InterModEnqueueEvent event)
	{
		// Some example code to dispatch IMC to another mod
		InterModComms.sendTo("nodropxforgebridge", "helloworld", () -> { LOGGER.info("Hello world from the MDK"); return "Hello world";});
	}

	private void processIMC(final InterModProcessEvent event)
	{
		// Some example code to receive and process InterModComms from other mods
		LOGGER.info("Got IMC {}", event.getIMCStream().
				map(m->m.getMessageSupplier().get()).
				collect(Collectors.toList()));
	}
	// You can use SubscribeEvent and let the Event Bus discover methods to call

	@SubscribeEvent
	public void onServerStarting(FMLServerStartingEvent event) {

	}

	// You can use EventBusSubscriber to automatically subscribe events on the contained class (this is subscribing to the MOD
	// Event bus for receiving Registry Events)
	@Mod.EventBusSubscriber(bus= Mod.EventBusSubscriber.Bus.MOD)
	public static class RegistryEvents {
		@SubscribeEvent
		public static void onBlocksRegistry(final RegistryEvent.Register<Block> blockRegistryEvent) {
		}
	}
	/**
	 * A kept stack together with the main-inventory slot it goes back into on respawn.
	 */
	@Data
	class Pair {
		private final ItemStack item;
		private final int slot;
	}
	/**
	 * Entries are held from death until the next respawn event for the same player key.
	 */
	private final Map<PlayerEntity, Pair[]> toRespawn = new HashMap<>();
	private final Map<PlayerEntity, ItemStack[]> toRespawnArmor = new HashMap<>();
	private final Map<PlayerEntity, ItemStack> toRespawnOffHand = new HashMap<>();
	/**
	 * Must be set from outside before any player dies; while it is null, the death handler logs an
	 * error and keeps nothing.
	 */
	public static ApiProvider noDropAPI = null;

	/**
	 * Runs at highest priority so flagged items are taken out of the inventory before other
	 * handlers of this event see it.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public void onLivingDeath(LivingDeathEvent event) {
		if(noDropAPI == null) { LOGGER.error("no drop api null"); return; }
		if(event.getEntity() instanceof PlayerEntity) {
			PlayerEntity player = ((PlayerEntity)event.getEntity());
			List<Pair> toRemove = new ArrayList<Pair>();
			// A set, so a slot named by several no-drop items is collected only once.
			Set<Integer> slotsForSave = new HashSet<>();
			// First pass keeps each main-inventory stack whose tag holds a true isNoDrop flag, and
			// collects the extra slots the API names for it.
			for (int i = 0; i < player.field_71071_by.field_70462_a.size(); i++) {
				try {
					ItemStack item = player.field_71071_by.field_70462_a.get(i);
					if (item == null || item == ItemStack.field_190927_a) {
						continue;
					}
					if (item.func_77942_o() && item.func_77978_p() != null && item.func_77978_p().func_74764_b("isNoDrop") && item.func_77978_p().func_74767_n("isNoDrop")) {
						toRemove.add(new Pair(item, i));
						slotsForSave.addAll(noDropAPI.getCapacitySlots(item.func_77977_a()));
					}
				} catch (NoSuchElementException | NullPointerException ex) {

				}
			}
			// Second pass keeps whatever occupies the API-named slots, flagged or not; empty slots
			// are skipped.
			for(int i : slotsForSave) {
				try {
					ItemStack item = player.field_71071_by.field_70462_a.get(i);
					if (item == null || item == ItemStack.field_190927_a) {
						continue;
					}
					toRemove.add(new Pair(item, i));
				}
				catch (NoSuchElementException | NullPointerException ignored) {}
			}
			// Each flagged armor stack is held at the index of the armor slot it was worn in; the
			// other entries hold the empty stack, and respawn skips only null.
			ItemStack[] armorItems = new ItemStack[4];
			int armorCount = 0;
			for(ItemStack item : player.field_71071_by.field_70460_b) {
				armorItems[armorCount++] = ItemStack.field_190927_a;
				if (item == null || item == ItemStack.field_190927_a) {
					continue;
				}
				if (item.func_77942_o() && item.func_77978_p() != null && item.func_77978_p().func_74764_b("isNoDrop") && item.func_77978_p().func_74767_n("isNoDrop")) {
					armorItems[armorCount - 1] = item;
				}
			}
			toRespawnArmor.put(player, armorItems);
			// Entry i is cleared from armor slot i, the slot onRespawn puts it back into.
			for(int i = 0; i < 4; i++) {
				if(armorItems[i] != null) {
					if(armorItems[i] != ItemStack.field_190927_a) {
						player.field_71071_by.field_70460_b.set(i, ItemStack.field_190927_a);
					}
				}
			}
			// Only the first offhand slot is checked.
			if(player.field_71071_by.field_184439_c.get(0) != ItemStack.field_190927_a) {
				ItemStack item = player.field_71071_by.field_184439_c.get(0);
				if(item.func_77942_o() && item.func_77978_p() != null && item.func_77978_p().func_74764_b("isNoDrop") && item.func_77978_p().func_74767_n("isNoDrop")) {
					toRespawnOffHand.put(player, item);
					player.field_71071_by.field_184439_c.set(0, ItemStack.field_190927_a);
				}
			}
			// Armor and offhand are already stored at this point, so returning early here drops
			// only the main-inventory record.
			if(toRemove.isEmpty()) {
				return;
			}
			// Kept stacks are removed from the inventory so they are not dropped with the rest.
			for(Pair pair : toRemove) {
				player.field_71071_by.func_70304_b(pair.slot);
			}
			toRespawn.put(player, toRemove.toArray(new Pair[0]));
		}
	}

	/**
	 * Puts kept stacks back into their recorded slots, armor entry i into armor slot i, and the
	 * offhand stack into offhand slot 0.
	 */
	@SubscribeEvent
	public void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
		try {
			// Saved items are taken out of the maps so they are restored only once
			if (toRespawn.containsKey(event.getPlayer())) {
				for (Pair pair : toRespawn.remove(event.getPlayer())) {
					event.getPlayer().field_71071_by.func_70299_a(pair.slot, pair.item);
				}
			}
			if (toRespawnArmor.containsKey(event.getPlayer())) {
				for (int i = 0; i < 4; i++) {
					if (toRespawnArmor.get(event.getPlayer())[i] != null) {
						event.getPlayer().field_71071_by.field_70460_b.set(i, toRespawnArmor.get(event.getPlayer())[i]);
					}
				}
				toRespawnArmor.remove(event.getPlayer());
			}
			if (toRespawnOffHand.containsKey(event.getPlayer())) {
				event.getPlayer().field_71071_by.field_184439_c.set(0, toRespawnOffHand.remove(event.getPlayer()));
			}
		} catch (Throwable ex) {
			throw ex;
		}
	}

	/**
	 * The same tag test the death handler applies inline: a tag is present and isNoDrop is true.
	 */
	boolean isNoDrop(ItemStack item) {
		return item.func_77942_o() && item.func_77978_p() != null && item.func_77978_p().func_74764_b("isNoDrop") && item.func_77978_p().func_74767_n("isNoDrop");
	}
}
