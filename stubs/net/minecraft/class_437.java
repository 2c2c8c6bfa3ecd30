// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): Screen, with the widgets its init() adds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    private final class_2561 title;
    private final List<class_364> children = new ArrayList<>();
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** getTitle() */
    public class_2561 method_25440() { return title; }

    /** init(client, width, height): clears the widgets and adds them again */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        method_25426();
    }

    /** init() */
    protected void method_25426() {}

    /** addDrawableChild(child) */
    protected <T extends class_364> T method_37063(T child) {
        children.add(child);
        return child;
    }

    /** children() */
    public List<? extends class_364> method_25396() { return children; }
}
