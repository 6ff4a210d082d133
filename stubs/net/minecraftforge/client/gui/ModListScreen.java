// Stand-in for Forge's mods list, with its Config button.
package net.minecraftforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoader;

public class ModListScreen extends Screen {
    public ModListScreen() { super(Component.m_237113_("Mods")); }

    // The Config button of a mod in the list.
    public void openConfig(String modId) {
        ConfigScreenHandler.ConfigScreenFactory factory =
                ModLoader.context(modId).extension(ConfigScreenHandler.ConfigScreenFactory.class);
        this.f_96541_.m_91152_(factory.screenFunction().apply(this.f_96541_, this));
    }
}
