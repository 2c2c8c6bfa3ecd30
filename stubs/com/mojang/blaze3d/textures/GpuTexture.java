// Stand-in for Mojang blaze3d (part of the game; needs a GPU): a texture on the GPU; like the OpenGL one, it holds
// its GL id (the first int field).
package com.mojang.blaze3d.textures;

public class GpuTexture {
    private int glId;
    private final String label;

    public GpuTexture(int glId, String label) {
        this.glId = glId;
        this.label = label;
    }

    public int getGlId() { return glId; }

    @Override
    public String toString() { return label + "#" + glId; }
}
