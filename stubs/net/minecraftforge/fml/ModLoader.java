// Stand-in for Forge's mod loader.
package net.minecraftforge.fml;

import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.block.Block;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModLoader {
    public static void load() throws Exception {
        Path toml = Paths.get(ModLoader.class.getResource("/META-INF/mods.toml").toURI());
        String declared = new String(Files.readAllBytes(toml), "UTF-8");
        Path root = toml.getParent().getParent();
        EventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        List<String> ids = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                if (!name.endsWith(".class")) continue;
                Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // Matches modId="id" as plain text in mods.toml; Forge parses the TOML.
                if (mod != null && !declared.contains("modId=\"" + mod.value() + "\"")) {
                    System.out.println("Refused mod " + mod.value() + ": not in mods.toml");
                } else if (mod != null) {
                    ids.add(mod.value());
                    type.getConstructor().newInstance();
                }
                if (subscriber != null) (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // Only these four events are posted here; Forge also posts further lifecycle events and
        // one registry event per registry.
        modBus.post(new RegistryEvent.Register<Block>());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new InterModEnqueueEvent());
        for (String id : ids) modBus.post(new InterModProcessEvent(id));
    }
}
