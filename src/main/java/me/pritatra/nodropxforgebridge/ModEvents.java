/*
 * Constructs DrinkCommand with the dispatcher from each RegisterCommandsEvent, which registers the
 * drink command on the Forge bus.
 */
package me.pritatra.nodropxforgebridge;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nodropxforgebridge")
public class ModEvents {
    @SubscribeEvent
    public static void onCommandsRegister(RegisterCommandsEvent event){
        new DrinkCommand(event.getDispatcher());
    }
}
