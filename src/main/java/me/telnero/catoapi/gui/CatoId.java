package me.telnero.catoapi.gui;

import com.mojang.blaze3d.systems.GpuDevice;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.textures.TextureFormat;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import me.telnero.catoapi.utils.CatoResourceLocation;

import net.minecraft.class_1044;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import sun.misc.Unsafe;

/**
 * For maping raw texture ids to resource locations <br>
 * registered in the texture manager
 */
public class CatoId {
    // map that cache the resource locations for the texture it to have a unique identifier
    private static final Map<Integer, class_2960> textureCache = new HashMap<>();

    /**
     * Returns a resource location for an int id texture
     *
     * @param texture the texture id
     * @param width the width of the texture (not important for the resource location, but stored in the texture)
     * @param height the height of the texture (not important for the resource location, but stored in the texture)
     * @param start this is the start of the resource location
    */
    public static class_2960 getOrCreateTextureIdentifier(int texture, int width, int height, String start) {
        if(texture <= 0) return null;
        class_2960 id = textureCache.get(texture);
        if(id == null){
            id = CatoResourceLocation.parse(start + texture).getId();
            try{
                // Unsafe is needed here for creating the texture with the new rendering API
                Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
                unsafeField.setAccessible(true);
                Unsafe unsafe = (Unsafe) unsafeField.get(null);

                GpuDevice device = RenderSystem.getDevice();

                // we create the texture with the GPU
                GpuTexture gpuTexture = device.createTexture(
                        "WM_PVP_" + texture,
                        4, // usage flags
                        TextureFormat.RGBA8,
                        width > 0 ? width : 256,
                        height > 0 ? height : 256,
                        1,
                        1
                );
                // mapping the texture id
                for (Field f : gpuTexture.getClass().getDeclaredFields()) {
                    if (f.getType() == int.class && !Modifier.isStatic(f.getModifiers())) {
                        long offset = unsafe.objectFieldOffset(f);
                        unsafe.putInt(gpuTexture, offset, texture); // inyectamos el ID final
                        break;
                    }
                }

                // creating the texture view
                GpuTextureView textureView = device.createTextureView(gpuTexture);

                class_1044 abstractTexture = new class_1044() {
                    @Override public void close() {} // empty so that it can be instantiated
                };

                // instantiating the texture with the texture view
                for (Field f : class_1044.class.getDeclaredFields()) {
                    if (GpuTextureView.class.isAssignableFrom(f.getType()) && !Modifier.isStatic(f.getModifiers())) {
                        long offset = unsafe.objectFieldOffset(f);
                        unsafe.putObject(abstractTexture, offset, textureView);
                        break;
                    }
                }

                // registering the texture with the texture manager
                class_310.method_1551().method_1531().method_4616(id, abstractTexture);
                textureCache.put(texture, id);
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }
        return id;
    }
}
