// Stand-in for Mojang blaze3d (part of the game; needs a GPU): the render system and its device.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static final GpuDevice DEVICE = new GpuDevice();

    private RenderSystem() {}

    public static GpuDevice getDevice() { return DEVICE; }
}
