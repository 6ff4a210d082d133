// Stand-in for Minecraft's Font; it draws no glyphs.
package net.minecraft.client.gui;

public class Font {
}
