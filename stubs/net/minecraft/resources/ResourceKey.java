// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): ResourceKey, the id of a registry entry (a world's dimension id).
package net.minecraft.resources;

public final class ResourceKey<T> {
    private final ResourceLocation value;

    public ResourceKey(ResourceLocation value) {
        this.value = value;
    }

    public ResourceLocation location() { return value; }
}
