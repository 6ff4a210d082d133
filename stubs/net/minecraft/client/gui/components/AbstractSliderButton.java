// Stand-in for Minecraft's AbstractSliderButton: a value in 0..1.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double f_93577_;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    protected abstract void m_5695_();

    protected abstract void m_5697_();

    /**
     * Public here for tests, while the game does this in a private setter driven by mouse and
     * keys.
     */
    public void moveTo(double value) {
        double before = f_93577_;
        f_93577_ = Math.max(0.0D, Math.min(1.0D, value));
        if (f_93577_ != before) {
            m_5697_();
        }
        m_5695_();
    }
}
