package net.minecraft;

/** Stand-in for Minecraft's PlayerInput: forward, backward, left, right, jump, sneak, sprint. */
public record class_10185(boolean comp_3159, boolean comp_3160, boolean comp_3161, boolean comp_3162,
        boolean comp_3163, boolean comp_3164, boolean comp_3165) {
    /** The keys that are on, as the client prints them. */
    @Override
    public String toString() {
        return (comp_3159 ? " forward" : "") + (comp_3160 ? " back" : "") + (comp_3161 ? " left" : "")
                + (comp_3162 ? " right" : "") + (comp_3163 ? " jump" : "") + (comp_3164 ? " sneak" : "") + (comp_3165 ? " sprint" : "");
    }
}
