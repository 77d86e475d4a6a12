package net.minecraft;

import java.util.Set;

/** Stand-in for Minecraft's KeyboardInput: the input from the keys held. */
public class class_743 extends class_744 {
    public Set<String> held = Set.of();

    public void tick() {
        // Unlike Minecraft, no movement amounts are computed here.
        field_54155 = new class_10185(held.contains("forward"), held.contains("back"), held.contains("left"),
                held.contains("right"), held.contains("jump"), held.contains("sneak"), held.contains("sprint"));
    }
}
