package com.ralderix.autosneak;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entry point for AutoSneak. Intentionally tiny: the real work
 * (toggle state + per-tick edge detection) lives entirely on the client
 * side, and gets applied to vanilla sneaking via {@code KeyboardInputMixin}.
 */
public class AutoSneakMod implements ModInitializer {
    /**
     * The logger is named after the mod id, so every line it writes is tagged "autosneak".
     */
    public static final String MOD_ID = "autosneak";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Nothing to do on the common side; behavior is client-only.
        LOGGER.info("AutoSneak initialized.");
    }
}
