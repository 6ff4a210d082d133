// Stand-in for Minecraft's Component and MutableComponent: text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private final StringBuilder text;

    private Component(String text) { this.text = new StringBuilder(text); }

    public static Component m_237113_(String text) { return new Component(text); }

    public static Component m_237119_() { return new Component(""); }

    public Component m_130940_(ChatFormatting format) { return this; } // the stand-in draws no colour

    public Component m_7220_(Component sibling) {
        // Copies the sibling's text once, while the game keeps the sibling, so its later changes
        // still show.
        text.append(sibling.text);
        return this;
    }

    public String getString() { return text.toString(); }
}
