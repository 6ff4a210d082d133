// Stand-in for Minecraft's CycleButton, of the on/off kind.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * Holds only a boolean shown as ON or OFF, where the game's CycleButton cycles through any list of
 * values.
 */
public class CycleButton extends AbstractWidget {
    private final Component name;
    private final OnValueChange onValueChange;
    private boolean value;

    public interface OnValueChange {
        void onValueChange(CycleButton button, Boolean value);
    }

    private CycleButton(int x, int y, int width, int height, Component name, boolean value, OnValueChange onValueChange) {
        super(x, y, width, height, name);
        this.name = name;
        this.value = value;
        this.onValueChange = onValueChange;
        showValue();
    }

    public static Builder m_168916_(boolean initial) { return new Builder(initial); }

    @Override
    public void click() {
        value = !value;
        showValue();
        onValueChange.onValueChange(this, value);
    }

    private void showValue() { m_93666_(Component.m_237113_(name.getString() + ": " + (value ? "ON" : "OFF"))); }

    public static class Builder {
        private final boolean initial;

        Builder(boolean initial) { this.initial = initial; }

        public CycleButton m_168936_(int x, int y, int width, int height, Component name, OnValueChange onValueChange) {
            return new CycleButton(x, y, width, height, name, initial, onValueChange);
        }
    }
}
