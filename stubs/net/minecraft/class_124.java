package net.minecraft;

/** Stand-in for Minecraft's Formatting: green, red. */
public enum class_124 {
    field_1060, field_1061;

    /** The colour code, as legacy chat writes it. */
    @Override public String toString() { return "\u00a7" + "ac".charAt(ordinal()); }
}
