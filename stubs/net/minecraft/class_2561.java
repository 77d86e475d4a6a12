package net.minecraft;

/** Stand-in for Minecraft's Text, as legacy chat writes it. */
public class class_2561 {
    private String text;

    private class_2561(String text) { this.text = text; }

    public static class_2561 method_43470(String literal) { return new class_2561(literal); }
    public class_2561 method_10852(class_2561 sibling) { text += sibling; return this; }
    /**
     * Minecraft sets a style instead; this stub puts the colour code in front of the text.
     */
    public class_2561 method_27692(class_124 formatting) { text = formatting + text; return this; }

    @Override public String toString() { return text; }
}
