package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Minecraft's ClientPlayerEntity, in the states that the client's "set" gives. */
public class class_746 {
    public final class_743 field_3913 = new class_743();
    public final class_1656 abilities = new class_1656();
    public final Set<String> states = new HashSet<>();
    public class_243 pos;

    public boolean method_24828() { return !states.contains("airborne"); }
    public class_1656 method_31549() { return abilities; }
    public boolean method_5681() { return states.contains("swimming"); }
    public boolean method_5799() { return states.contains("water"); }
    public boolean method_6101() { return states.contains("climbing"); }
    public boolean method_5765() { return states.contains("riding"); }
    public boolean method_6113() { return states.contains("sleeping"); }
    public class_243 method_19538() { return pos; }

    /**
     * Minecraft shows this message on screen; this stub prints it to standard output instead.
     */
    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println((actionBar ? "action bar: " : "chat: ") + message);
    }
}
