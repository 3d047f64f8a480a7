// Stand-in for Forge's InterModProcessEvent.
package net.minecraftforge.fml.event.lifecycle;

import java.util.stream.Stream;
import net.minecraftforge.fml.InterModComms;

public class InterModProcessEvent {
    private final String modId;
    public InterModProcessEvent(String modId) { this.modId = modId; }
    /**
     * Lacks Forge's overload that filters by method name.
     */
    public Stream<InterModComms.IMCMessage> getIMCStream() { return InterModComms.getMessages(modId); }
}
