// Stand-in for Minecraft's GuiGraphics: keeps the text drawn and where.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * Records each text with its position instead of drawing it, unlike the game's GuiGraphics.
 */
public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void m_280653_(Font font, Component text, int centreX, int y, int colour) {
        drawn.add("centred on " + centreX + "," + y + ": " + text.getString());
    }

    public void m_280614_(Font font, Component text, int x, int y, int colour, boolean shadow) {
        drawn.add("at " + x + "," + y + ": " + text.getString());
    }
}
