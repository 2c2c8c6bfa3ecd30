// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): AbstractTexture, a texture known to the texture manager.
package net.minecraft;

import com.mojang.blaze3d.textures.GpuTextureView;

public abstract class class_1044 implements AutoCloseable {
    protected GpuTextureView field_60597;

    /** getGlTextureView() */
    public GpuTextureView method_71659() { return field_60597; }

    @Override
    public void close() {}
}
