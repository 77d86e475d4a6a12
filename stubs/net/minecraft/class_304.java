package net.minecraft;

/** Stand-in for Minecraft's KeyBinding: counts the presses not yet taken. */
public class class_304 {
    public final String name, category;
    public final int code;
    int presses;

    /**
     * Unlike Minecraft, this stub ignores the type and registers nothing.
     */
    public class_304(String name, class_3675.class_307 type, int code, String category) {
        this.name = name;
        this.code = code;
        this.category = category;
    }

    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }
}
