package net.minecraft;

/** Stand-in for Minecraft's VoxelShape. */
public record class_265(boolean method_1110) {
}
