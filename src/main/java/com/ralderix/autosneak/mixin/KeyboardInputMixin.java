package com.ralderix.autosneak.mixin;

import com.ralderix.autosneak.client.AutoSneakClient;

import net.minecraft.class_10185;
import net.minecraft.class_743;
import net.minecraft.class_744;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Forces sneak at the end of {@code KeyboardInput#tick()}: while AutoSneak
 * wants to force sneaking, the player input is replaced by a copy with sneak
 * set and sprint cleared.
 */
@Mixin(class_743.class)
public abstract class KeyboardInputMixin extends class_744 {
    /**
     * True iff this mixin forced sneak on the most recent tick, so the
     * input is rebuilt once on the first tick after a forcing window.
     */
    private static boolean autosneak$weForcedLastTick = false;

    @Inject(method = "tick", at = @At("TAIL"))
    private void autosneak$forceSneak(CallbackInfo ci) {
        // AutoSneak disabled: forget any earlier forcing.
        if (!AutoSneakClient.isEnabled()) {
            // Cleared so that after re-enabling, the first non-forcing tick does not take the
            // rebuild branch.
            autosneak$weForcedLastTick = false;
            return;
        }

        class_10185 cur = field_54155;
        if (cur == null) return;

        boolean force = AutoSneakClient.isForcingSneakThisTick();

        if (force) {
            // The first five values are copied; the sixth is passed as true and the seventh as
            // false, which the class comment describes as sneak set and sprint cleared.
            field_54155 = new class_10185(cur.comp_3159(), cur.comp_3160(), cur.comp_3161(), cur.comp_3162(), cur.comp_3163(), true, false);
            autosneak$weForcedLastTick = true;
        } else if (autosneak$weForcedLastTick) {
            // First non-forcing tick after a forcing window — keep the
            // input exactly as this tick produced it.
            field_54155 = new class_10185(cur.comp_3159(), cur.comp_3160(), cur.comp_3161(), cur.comp_3162(), cur.comp_3163(), cur.comp_3164(), cur.comp_3165());
            // Only the first tick after a forcing window rebuilds; later non-forcing ticks leave
            // the input untouched.
            autosneak$weForcedLastTick = false;
        }
    }
}
