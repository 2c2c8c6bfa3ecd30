// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): TextureManager, the client's textures by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {
    private final Map<class_2960, class_1044> textures = new HashMap<>();

    /** registerTexture(id, texture) */
    public void method_4616(class_2960 id, class_1044 texture) {
        class_1044 old = textures.put(id, texture);
        if (old != null && old != texture) old.close();
    }

    /** getTexture(id) */
    public class_1044 method_4619(class_2960 id) { return textures.get(id); }
}
