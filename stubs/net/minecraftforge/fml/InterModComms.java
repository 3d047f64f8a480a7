// Stand-in for Forge's InterModComms.
package net.minecraftforge.fml;

import java.util.*;
import java.util.function.Supplier;
import java.util.stream.Stream;

public class InterModComms {
    private static final Map<String, List<IMCMessage>> QUEUES = new HashMap<>();
    /**
     * Drops the method name, which Forge keeps in each message.
     */
    public static void sendTo(String modId, String method, Supplier<?> thing) { QUEUES.computeIfAbsent(modId, id -> new ArrayList<>()).add(() -> thing); }
    public static Stream<IMCMessage> getMessages(String modId) { return QUEUES.getOrDefault(modId, Collections.emptyList()).stream(); }

    public interface IMCMessage {
        Supplier<?> getMessageSupplier();
    }
}
