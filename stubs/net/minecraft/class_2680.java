package net.minecraft;

/** Stand-in for Minecraft's BlockState. */
public record class_2680(boolean method_26215, boolean solid) {
    public static final class_2680 AIR = new class_2680(true, false);

    /**
     * World and pos are ignored; only a non-solid state gives an empty shape.
     */
    public class_265 method_26220(class_638 world, class_2338 pos) { return new class_265(!solid); }
}
