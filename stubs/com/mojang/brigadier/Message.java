// Stand-in for Mojang Brigadier (not served on Maven Central): a text shown to the player.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
