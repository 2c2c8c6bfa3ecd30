// Stand-in for NeoForge / FML (needs the game; the event bus itself is the real net.neoforged:bus): the config screen a mod offers in the mod list.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

@FunctionalInterface
public interface IConfigScreenFactory {
    Screen createScreen(Minecraft minecraft, Screen modListScreen);

    default Screen createScreen(ModContainer container, Screen modListScreen) {
        return createScreen(Minecraft.getInstance(), modListScreen);
    }
}
