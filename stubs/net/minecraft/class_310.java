package net.minecraft;

import java.util.*;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/** Stand-in for Minecraft's MinecraftClient: a game session driven by commands typed one a line. */
public class class_310 {
    public static final List<class_304> KEYS = new ArrayList<>();
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public class_636 field_1761 = new class_636();
    public class_437 field_1755;

    public static class_310 method_1551() { return instance; }

    /** Lists the key bindings as the controls screen does, then runs each command typed. */
    public static void run(Map<String, String> lang) {
        class_310 mc = instance = new class_310();
        // A letter key's GLFW code is its character.
        KEYS.forEach(k -> System.out.println(lang.get(k.category) + ": " + lang.get(k.name) + " = " + (char) k.code));
        class_638 world = new class_638();
        // Minecraft has no such loop; each line here changes the stub world, player or keys, or
        // runs ticks, and a line whose first word is unknown is ignored.
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String[] w = in.nextLine().trim().split("\\s+");
            List<String> rest = Arrays.asList(w).subList(1, w.length);
            switch (w[0]) {
                case "block", "plant" -> world.blocks.put(new class_2338(Integer.parseInt(w[1]), Integer.parseInt(w[2]),
                        Integer.parseInt(w[3])), new class_2680(false, w[0].equals("block")));
                case "at" -> {
                    if (mc.field_1724 == null) mc.field_1724 = new class_746();
                    mc.field_1687 = world;
                    mc.field_1724.pos = new class_243(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
                }
                case "set" -> {
                    mc.field_1724.states.addAll(rest);
                    mc.field_1724.abilities.field_7479 |= rest.contains("flying");
                    if (rest.contains("spectator")) mc.field_1761.mode = class_1934.field_9219;
                    if (rest.contains("screen")) mc.field_1755 = new class_437();
                }
                case "hold" -> mc.field_1724.field_3913.held = Set.copyOf(rest);
                case "press" -> KEYS.stream().filter(k -> k.code == w[1].charAt(0)).forEach(k -> k.presses++);
                case "tick" -> {
                    for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                        // Minecraft's tick does far more; here it only fires the start event, then
                        // rebuilds and prints the held input.
                        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(mc);
                        if (mc.field_1724 == null) continue;
                        mc.field_1724.field_3913.tick();
                        System.out.println("input:" + mc.field_1724.field_3913.field_54155);
                    }
                }
            }
        }
    }
}
