// Stand-in for Minecraft's AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final int x, y;
    protected final int width, height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void m_93666_(Component message) { this.message = message; }

    public int m_252754_() { return x; }

    public int m_252907_() { return y; }

    public void render(GuiGraphics g) {
        g.m_280653_(Minecraft.m_91087_().font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    /**
     * Empty here, and Button and CycleButton override it, while the game's widgets take clicks
     * from mouse events.
     */
    public void click() {
    }
}
