// Stand-in for Minecraft's Button.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    public interface OnPress {
        void onPress(Button button);
    }

    private Button(int[] bounds, Component message, OnPress onPress) {
        super(bounds[0], bounds[1], bounds[2], bounds[3], message);
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); }

    @Override
    public void click() { onPress.onPress(this); }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int[] bounds;

        Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            bounds = new int[]{x, y, width, height};
            return this;
        }

        /**
         * bounds stays null unless m_252987_ was called, so this throws, where the game's builder
         * defaults to 150 by 20 at 0, 0.
         */
        public Button m_253136_() { return new Button(bounds, message, onPress); }
    }
}
