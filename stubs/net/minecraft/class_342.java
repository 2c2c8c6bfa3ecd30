// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): TextFieldWidget, an editable line of text.
package net.minecraft;

public class class_342 implements class_364 {
    private final class_2561 message;
    private String text = "";

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        this.message = message;
    }

    /** setText(text) */
    public void method_1852(String text) { this.text = text; }

    /** getText() */
    public String method_1882() { return text; }

    /** getMessage() */
    public class_2561 method_25369() { return message; }
}
