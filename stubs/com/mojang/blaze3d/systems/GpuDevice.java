// Stand-in for Mojang blaze3d (part of the game; needs a GPU): the GPU device; hands out new GL ids.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.textures.TextureFormat;

public class GpuDevice {
    private int nextId = 1000;

    /**
     * Only the label is used here, while the game makes a texture of that format and size.
     */
    public GpuTexture createTexture(String label, int usage, TextureFormat format, int width, int height,
            int depthOrLayers, int mipLevels) {
        return new GpuTexture(nextId++, label);
    }

    public GpuTextureView createTextureView(GpuTexture texture) {
        return new GpuTextureView(texture);
    }
}
