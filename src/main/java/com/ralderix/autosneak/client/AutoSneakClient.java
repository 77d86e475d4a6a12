package com.ralderix.autosneak.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Client-side wiring:
 * <ul>
 *   <li>Registers the configurable "Toggle AutoSneak" key (default {@code J}).</li>
 *   <li>Listens for the key at {@code START_CLIENT_TICK} to flip the
 *       global enabled flag.</li>
 *   <li>Queries {@link EdgeDetector} once per tick and stashes the result
 *       for {@code KeyboardInputMixin}, which applies it to the sneak flag
 *       of the player input at the end of {@code KeyboardInput#tick}.</li>
 * </ul>
 */
public class AutoSneakClient implements ClientModInitializer {

    /**
     * Starts off on every launch and is held only in memory, so the toggle is not kept between
     * sessions.
     */
    private static boolean enabled = false;
    private static boolean forcingSneakThisTick = false;

    /** The registered toggle key. */
    public static class_304 toggleKey;

    /** Read by {@code KeyboardInputMixin} when deciding whether to force sneaking. */
    public static boolean isEnabled() {
        return enabled;
    }

    /** True only during ticks where the AutoSneak edge condition was met. */
    public static boolean isForcingSneakThisTick() {
        return forcingSneakThisTick;
    }

    @Override
    public void onInitializeClient() {
        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.autosneak.toggle",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_J,
                "category.autosneak.general"
        ));

        // The toggle is handled before the forcing decision, so switching off clears forcing in
        // that same tick.
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            // 1) Cycle the toggle on key-down edges.
            while (toggleKey.method_1436()) {
                enabled = !enabled;
                announce(client);
            }

            // 2) When enabled, compute this tick's forcing decision; the mixin will
            //    apply it to the player input later in the same tick.
            if (enabled && client.field_1724 != null && client.field_1687 != null) {
                forcingSneakThisTick = EdgeDetector.shouldSneak(client.field_1724, client.field_1687);
            } else {
                // Reset rather than left as is, so a true value from an earlier tick never
                // outlives disabling or a missing player or world.
                forcingSneakThisTick = false;
            }
        });
    }

    private static void announce(class_310 client) {
        // Tiny actionbar hint so it's obvious whether AutoSneak is currently armed.
        if (client.field_1724 == null) return;
        class_2561 msg = enabled
                ? class_2561.method_43470("AutoSneak: ").method_10852(class_2561.method_43470("Enabled").method_27692(class_124.field_1060))
                : class_2561.method_43470("AutoSneak: ").method_10852(class_2561.method_43470("Disabled").method_27692(class_124.field_1061));
        client.field_1724.method_7353(msg, true);
    }
}
