/*
 * Starts the server once with standard output redirected into a shared buffer and keeps what
 * loading printed. Each test then feeds console lines to Main.handle and compares the captured
 * text. The server state is static and shared, so each test uses its own player names.
 */
package me.pritatra.nodropxforgebridge;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import net.minecraft.server.Main;
import org.junit.BeforeClass;
import org.junit.Test;

public class NodropxforgebridgeTest {
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static String loadLog;

    @BeforeClass
    public static void start() throws Exception {
        // Autoflush makes each println reach OUT before the buffer is read as a string.
        System.setOut(new PrintStream(OUT, true, "UTF-8"));
        Main.start();
        loadLog = OUT.toString("UTF-8");
    }

    private static String run(String... lines) throws Exception {
        // Clearing first makes run return only the output of its own lines, not earlier tests'
        // output.
        OUT.reset();
        for (String line : lines) Main.handle(line);
        return OUT.toString("UTF-8");
    }

    @Test
    public void loadingDeliversImcAndRegistersDrink() throws Exception {
        assertTrue(loadLog, loadLog.contains("Got IMC [Hello world]"));
        assertEquals("", run("/drink"));
    }

    @Test
    public void deathKeepsNoDropItemsUntilRespawn() throws Exception {
        // Only the untagged stick and helmet are expected to drop; the untagged apple at main 7
        // also stays, matching the capacity entry 7 8 set for the tagged chest.
        assertEquals("Bob dropped stick\nBob dropped helmet\n", run("join Bob", "capacity chest 7 8", "give Bob main 0 stick",
                "give Bob main 5 chest nodrop", "give Bob main 7 apple", "give Bob armor 0 boots nodrop",
                "give Bob armor 3 helmet", "give Bob offhand 0 shield nodrop", "die Bob"));
        assertEquals("main 5 chest\nmain 7 apple\narmor 0 boots\noffhand 0 shield\nwater 0\n", run("respawn Bob", "inv Bob"));
        ApiProvider api = Nodropxforgebridge.noDropAPI;
        // With the API cleared, death is expected to report it and drop everything still held; the
        // API is restored before asserting.
        Nodropxforgebridge.noDropAPI = null;
        String out = run("die Bob");
        Nodropxforgebridge.noDropAPI = api;
        assertTrue(out, out.contains("no drop api null") && out.endsWith("Bob dropped shield\n"));
    }

    @Test
    public void drinkNeedsPermissionAndData() throws Exception {
        // Ann has both the permission and data, Cid lacks the permission, Dee lacks data, and a
        // bare console /drink prints nothing; only Ann's water level changes.
        assertEquals("[Ann] §aThirst has been successfully removed\n[Cid] §cNo perm realism.drink\n"
                + "[Dee] Error getting data of player\nwater 20\nwater 0\n", run("join Ann", "join Cid", "join Dee nodata",
                "perm Ann realism.drink", "perm Dee realism.drink", "Ann /drink", "Cid /drink", "Dee /drink", "/drink",
                "inv Ann", "inv Cid"));
    }
}
