package com.ralderix.autosneak;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;

import net.fabricmc.loader.Main;
import org.junit.jupiter.api.Test;

/** Runs the mod through the Fabric Loader stand-in and reads what the game prints, log included. */
class AutoSneakTest {
    /** A block under x = 10, z = 10, the player centred on it, AutoSneak on; then the player at its edge. */
    private static final String ON = "block 10 63 10\nat 10.5 64 10.5\npress J\n", EDGE = ON + "at 10.2 64 10.5\n";

    private static String run(String commands) throws Exception {
        PrintStream stdout = System.out, stderr = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(commands.getBytes()));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // Errors go to the same capture, because System.out is already the new stream at this
        // point.
        System.setErr(System.out);
        try {
            Main.main(null);
        } finally {
            System.setOut(stdout);
            System.setErr(stderr);
        }
        return out.toString("UTF-8");
    }

    @Test
    void loadsTheModAndItsKey() throws Exception {
        assertTrue(run("").endsWith("INFO autosneak - AutoSneak initialized.\nAutoSneak: Toggle AutoSneak = J\n"));
    }

    @Test
    void eachPressTogglesButOnlyAPlayerIsTold() throws Exception {
        // The first press comes before any player exists and prints nothing, yet it still turns
        // AutoSneak on, so the next two presses report Disabled and then Enabled. The last tick
        // sneaks at 0 64 0, where no block is placed.
        assertTrue(run("press J\ntick\nat 0 64 0\npress J\ntick\npress J\ntick\n").endsWith(
                "= J\naction bar: AutoSneak: \u00a7cDisabled\ninput:\naction bar: AutoSneak: \u00a7aEnabled\ninput: sneak\n"));
    }

    @Test
    void forcesWhereACornerHasNoFloor() throws Exception {
        assertTrue(run(ON + "tick\n").endsWith("input:\n"));
        assertTrue(run(EDGE + "tick\n").endsWith("input: sneak\n"));
        // A plant is not solid, so its collision shape is empty and the player centred at 10.5 is
        // still made to sneak.
        assertTrue(run(ON.replace("block", "plant") + "tick\n").endsWith("input: sneak\n"));
    }

    @Test
    void forcingKeepsTheOtherKeysUntilTheWindowEnds() throws Exception {
        assertTrue(run(EDGE + "hold forward left jump sprint\ntick\nat 10.5 64 10.5\ntick\n")
                .endsWith("input: forward left jump sneak\ninput: forward left jump sprint\n"));
        assertTrue(run(EDGE + "press J\ntick\n").endsWith("input:\n"));
    }

    @Test
    void forcesNothingOffTheGroundOrOutOfPlay() throws Exception {
        for (String state : "airborne flying swimming water climbing riding sleeping spectator screen".split(" ")) {
            assertTrue(run(EDGE + "set " + state + "\ntick\n").endsWith("input:\n"), state);
        }
    }
}
