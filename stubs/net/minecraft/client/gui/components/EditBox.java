// Stand-in for Minecraft's EditBox.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94199_(int maxLength) { this.maxLength = maxLength; }

    public void m_257771_(Component hint) { this.hint = hint; }

    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (responder != null) {
            responder.accept(value);
        }
    }

    public void m_94151_(Consumer<String> responder) { this.responder = responder; }

    public String m_94155_() { return value; }

    @Override
    public void render(GuiGraphics g) {
        // Only the text is drawn, without Minecraft's border, background or cursor, and the hint
        // shows on an empty value even with focus, which Minecraft hides.
        Component shown = value.isEmpty() && hint != null ? hint : Component.m_237113_(value);
        g.m_280614_(font, shown, m_252754_() + 4, m_252907_() + (height - 8) / 2, 0xE0E0E0, true);
    }
}
