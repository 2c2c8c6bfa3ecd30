// Stand-in for Mojang blaze3d (part of the game; needs a GPU): a view of a GPU texture, what rendering binds.
package com.mojang.blaze3d.textures;

public class GpuTextureView {
    private final GpuTexture texture;

    public GpuTextureView(GpuTexture texture) {
        this.texture = texture;
    }

    public GpuTexture texture() { return texture; }
}
