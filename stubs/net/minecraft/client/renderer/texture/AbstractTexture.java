// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): AbstractTexture, a texture known to the texture manager.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.textures.GpuTextureView;

public abstract class AbstractTexture implements AutoCloseable {
    protected GpuTextureView textureView;

    public GpuTextureView getTextureView() { return textureView; }

    /**
     * Frees nothing, unlike the game's close.
     */
    @Override
    public void close() {}
}
