package com.ralderix.autosneak.client;

import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * Determines whether sneaking should be forced BY THIS MOD on the current
 * tick. Probes the floor just below the feet at the four corners of the
 * player's footprint (slightly widened) and reports an edge as soon as one
 * corner has no floor.
 *
 * <p>Whether the user is holding sneak right now is not read here.
 *
 * <p>Skipped (no forcing) when:
 * <ul>
 *   <li>not on the ground</li>
 *   <li>player is flying</li>
 *   <li>player is swimming or in water</li>
 *   <li>player is climbing, riding a vehicle, or sleeping</li>
 *   <li>the game mode is spectator</li>
 *   <li>a Screen is open (chat, inventory, etc.)</li>
 * </ul>
 */
public final class EdgeDetector {

    /** Half-width of the default player hitbox in vanilla Minecraft (X/Z). */
    private static final double HALF_WIDTH = 0.3;

    /** Extra horizontal distance beyond the hitbox edge at which the corners are probed. */
    private static final double SAFETY_MARGIN = 0.03;

    private EdgeDetector() {}

    /**
     * @param player   the local client player (may be {@code null} during transitions)
     * @param world    the active client world
     * @return true if the AutoSneak edge condition holds this tick
     */
    public static boolean shouldSneak(class_746 player, class_638 world) {
        // AutoSneakClient already checks both; this keeps the method usable from any other caller.
        if (player == null || world == null) {
            return false;
        }

        // ---- Hard skip conditions ----
        if (!player.method_24828()) return false;                   // airborne
        if (player.method_31549().field_7479) return false;                     // flying
        if (player.method_5681() || player.method_5799()) return false;    // swimming or in water
        if (player.method_6101()) return false;                         // climbing
        if (player.method_5765()) return false;                          // riding a vehicle
        if (player.method_6113()) return false;                         // sleeping

        // Spectators never get forced sneak.
        class_310 mc = class_310.method_1551();
        // When this is null the spectator test is skipped and probing goes on.
        if (mc.field_1761 != null) {
            if (mc.field_1761.method_2920() == class_1934.field_9219) return false;
        }

        // Any screen open → no forced sneak (gameplay not active).
        if (mc.field_1755 != null) return false;

        // ---- Four-corner edge probe ----
        class_243 pos = player.method_19538();
        // 0.3 + 0.03 = 0.33: centred at x = 10.5, both corners (10.17, 10.83) stay over block 10,
        // while at x = 10.2 one reaches 9.87, over block 9.
        double offset = HALF_WIDTH + SAFETY_MARGIN; // probe slightly outside the hitbox
        // Sample just below the feet.
        double checkY = pos.field_1351 - 0.05;

        // The four (x,z) corners relative to the player's center, along the world axes.
        double[] dxs = {-offset, offset, -offset, offset};
        // Paired by index, the arrays give the corners (-,-), (+,-), (-,+), (+,+); both must keep
        // length 4 for the loop.
        double[] dzs = {-offset, -offset, offset, offset};

        // checkY is 0.05 below the feet, so standing at y = 64.0 samples 63.95, in the block
        // underneath rather than the one occupied.
        for (int i = 0; i < 4; i++) {
            double cx = pos.field_1352 + dxs[i];
            double cz = pos.field_1350 + dzs[i];

            class_2338 check = class_2338.method_49637(cx, checkY, cz);

            // One corner without floor is enough; the remaining corners are not probed.
            if (!isSafeFloor(world, check)) {
                return true; // at least one corner has no floor → engage
            }
        }

        return false;
    }

    /**
     * Treat the block as "safe floor" if it is not air and has a non-empty
     * collision shape.
     */
    private static boolean isSafeFloor(class_638 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) return false; // air
        // A non-air block with an empty collision shape still counts as no floor, so standing
        // beside one reports an edge.
        class_265 shape = state.method_26220(world, pos);
        return !shape.method_1110();
    }
}
