// Stand-in for Minecraft's Screen: a title and widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    protected int f_96543_, f_96544_; // width, height
    protected Font f_96547_;
    protected Minecraft f_96541_;
    /**
     * Public and kept in the order widgets are added, so tests pick them by index, where the game
     * keeps its widget lists private.
     */
    public final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) { this.f_96539_ = title; }

    // Called when shown, with the client and the window size.
    public void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.font;
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        widgets.forEach(w -> w.render(g));
    }

    public void m_280273_(GuiGraphics g) { } // the stand-in draws no background

    public void m_7379_() { f_96541_.m_91152_(null); }
}
