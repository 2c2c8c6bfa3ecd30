// Stand-in for Mojang blaze3d (part of the game; needs a GPU): a texture's pixel format.
package com.mojang.blaze3d.textures;

public enum TextureFormat {
    RGBA8, RED8, RED8I, DEPTH32
}
