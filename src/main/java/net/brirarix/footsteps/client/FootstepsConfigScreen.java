/*
 * Builds an in-game options screen whose toggles and sliders write each change straight into the
 * FootstepsConfig values, while the leg-count text box is read only when the screen closes.
 * m_7856_ lays the widgets out in two centred columns, moving down one row at a time. m_7379_ then
 * parses the text box, saves the spec, rebakes the runtime config and returns to the parent
 * screen. The nested Slider maps its 0–1 position onto a min–max range and passes the mapped value
 * to a setter.
 */
package net.brirarix.footsteps.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.DoubleConsumer;

import net.brirarix.footsteps.FootstepsConfig;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;

/**
 * In-game options dialog (Mods -> Simple Footsteps). All widgets bind straight to
 * {@link FootstepsConfig} values; "Done" saves the spec to the config file and rebakes
 * the runtime snapshot.
 */
public class FootstepsConfigScreen extends Screen {

    /**
     * Width of each column; the two columns plus the gap make the full width of the text box and
     * the Done button.
     */
    private static final int COL_W = 150;
    private static final int COL_GAP = 10;
    private static final int ROW_H = 20;
    /**
     * Distance from the top of one row to the top of the next, leaving 4 px between 20 px rows.
     */
    private static final int ROW_GAP = 24;

    /**
     * Screen that m_7379_ switches back to.
     */
    private final Screen parent;
    /**
     * Kept as a field because m_7379_ reads its text and m_88315_ places its label from its
     * position.
     */
    private EditBox legBox;

    public FootstepsConfigScreen(Screen parent) {
        super(Component.m_237113_("Simple Footsteps"));
        this.parent = parent;
    }

    /** Registers the Mods-list "Config" button to open this screen. Client-only. */
    public static void registerScreen() {
        ModLoadingContext.get().registerExtensionPoint(
                ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory(
                        (mc, screen) -> new FootstepsConfigScreen(screen)));
    }

    @Override
    protected void m_7856_() {
        int cx = this.f_96543_ / 2;
        // Centres the pair of columns; with a width of 400, cx is 200, left is 45 and right is
        // 205, leaving a 10 px gap from 195 to 205.
        int left = cx - COL_GAP / 2 - COL_W;
        int right = cx + COL_GAP / 2;
        int y = 40;

        // Row 1: enabled + animal tracks
        m_142416_(CycleButton.m_168916_(FootstepsConfig.V_ENABLED.get())
                .m_168936_(left, y, COL_W, ROW_H,
                        Component.m_237113_("Footprints"),
                        (b, v) -> FootstepsConfig.V_ENABLED.set(v)));
        m_142416_(CycleButton.m_168916_(FootstepsConfig.V_ANIMALS.get())
                .m_168936_(right, y, COL_W, ROW_H,
                        Component.m_237113_("Animal tracks"),
                        (b, v) -> FootstepsConfig.V_ANIMALS.set(v)));
        y += ROW_GAP;

        m_142416_(CycleButton.m_168916_(FootstepsConfig.V_PLAYER.get())
                .m_168936_(left, y, COL_W, ROW_H,
                        Component.m_237113_("Player tracks"),
                        (b, v) -> FootstepsConfig.V_PLAYER.set(v)));
        m_142416_(CycleButton.m_168916_(FootstepsConfig.V_LANDING.get())
                .m_168936_(right, y, COL_W, ROW_H,
                        Component.m_237113_("Prints on landing"),
                        (b, v) -> FootstepsConfig.V_LANDING.set(v)));
        y += ROW_GAP;

        // Row 3: opacity + size
        m_142416_(new Slider(left, y, COL_W, ROW_H, "Opacity",
                FootstepsConfig.V_OPACITY.get(), 0.0, 1.0, true,
                v -> FootstepsConfig.V_OPACITY.set(v)));
        m_142416_(new Slider(right, y, COL_W, ROW_H, "Size (px)",
                FootstepsConfig.V_SIZE.get(), 1.0, 32.0, false,
                v -> FootstepsConfig.V_SIZE.set((int) Math.round(v))));
        y += ROW_GAP;

        // Row 4: lifetime + stride
        m_142416_(new Slider(left, y, COL_W, ROW_H, "Lifetime",
                FootstepsConfig.V_LIFETIME.get(), 20, 2400, false,
                v -> FootstepsConfig.V_LIFETIME.set((int) Math.round(v))));
        m_142416_(new Slider(right, y, COL_W, ROW_H, "Stride",
                FootstepsConfig.V_STRIDE.get(), 0.1, 4.0, true,
                v -> FootstepsConfig.V_STRIDE.set(v)));
        y += ROW_GAP;

        // Row 5: animal range
        m_142416_(new Slider(left, y, COL_W, ROW_H, "Animal range",
                FootstepsConfig.V_ANIMAL_RANGE.get(), 4.0, 128.0, true,
                v -> FootstepsConfig.V_ANIMAL_RANGE.set(v)));
        // The extra 12 px, plus the box's own 10 px offset below, make room for the label that
        // m_88315_ draws 11 px above the box.
        y += ROW_GAP + 12;

        // Row 6: leg overrides (single full-width edit box)
        int fullW = COL_W * 2 + COL_GAP;
        legBox = new EditBox(this.f_96547_, left, y + 10, fullW, ROW_H, Component.m_237113_("Legs per mob"));
        legBox.m_94199_(512);
        legBox.m_257771_(Component.m_237113_("minecraft:spider=8, minecraft:bee=6, minecraft:cow=4"));
        // Shows the current baked map as "id=n, id=n"; an empty map gives an empty box.
        legBox.m_94144_(joinOverrides(FootstepsConfig.legOverrides));
        legBox.m_94151_(s -> { }); // commit on save, not per keystroke
        m_142416_(legBox);
        y += ROW_H + 18;

        // Done
        m_142416_(Button.m_253074_(Component.m_237113_("Done"), b -> m_7379_())
                .m_252987_(cx - 100, Math.min(y, this.f_96544_ - 28), 200, ROW_H)
                .m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 14, 0xFFFFFF);
        // Skipped until m_7856_ has created the box.
        if (this.legBox != null) {
            g.m_280614_(this.f_96547_, Component.m_237113_("Legs per mob ")
                            .m_130940_(ChatFormatting.WHITE)
                            .m_7220_(Component.m_237113_("(entity=legs, comma separated)")
                                    .m_130940_(ChatFormatting.GRAY)),
                    this.legBox.m_252754_(), this.legBox.m_252907_() - 11, 0xFFFFFF, false);
        }
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        // The overrides must be written before SPEC.save so they reach the file, and bake runs
        // after the save so the runtime map reflects the new values.
        applyLegBox();
        FootstepsConfig.SPEC.save();
        FootstepsConfig.bake();
        this.f_96541_.m_91152_(this.parent);
    }

    /**
     * Rebuilds the override list from scratch, so an empty box clears all overrides. Each entry
     * needs exactly one '=', a non-blank id, which is lowercased, and an integer from 1 to 12. For
     * "minecraft:Spider = 8, cow=, bee=20", only "minecraft:spider=8" is kept: "cow=" splits into
     * a single part and 20 is out of range.
     */
    private void applyLegBox() {
        if (this.legBox == null) return;
        List<String> entries = new ArrayList<>();
        for (String part : this.legBox.m_94155_().split(",")) {
            String token = part.trim();
            if (token.isEmpty()) continue;
            String[] kv = token.split("=");
            if (kv.length != 2) continue;
            String id = kv[0].trim().toLowerCase(Locale.ROOT);
            if (id.isEmpty()) continue;
            try {
                int n = Integer.parseInt(kv[1].trim());
                if (n >= 1 && n <= 12) entries.add(id + "=" + n);
            } catch (NumberFormatException ignored) { /* skip bad entry */ }
        }
        FootstepsConfig.V_LEG_OVERRIDES.set(entries);
    }

    /**
     * Entries appear in the map's iteration order, separated by ", ".
     */
    private static String joinOverrides(Map<String, Integer> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Integer> e : map.entrySet()) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    /** Generic labeled slider bound to a {@link DoubleConsumer} setter. */
    private static final class Slider extends AbstractSliderButton {
        private final String label;
        private final double min, max;
        private final boolean decimal;
        private final DoubleConsumer setter;

        Slider(int x, int y, int w, int h, String label, double current,
               double min, double max, boolean decimal, DoubleConsumer setter) {
            // Turns the current value into a fraction of the range; for Size 8 over 1–32 this is
            // (8-1)/31 ≈ 0.226.
            super(x, y, w, h, Component.m_237119_(), (current - min) / (max - min));
            this.label = label;
            this.min = min;
            this.max = max;
            this.decimal = decimal;
            this.setter = setter;
            // Sets the label once, so it shows the value before any drag.
            m_5695_();
        }

        /**
         * Inverse of the constructor mapping; a fraction of 0.226 over 1–32 gives back about 8.0.
         */
        private double value() { return min + this.f_93577_ * (max - min); }

        @Override
        protected void m_5695_() {
            // Decimal sliders show two places, for example "Opacity: 0.50". Integer sliders show
            // the rounded value, matching the Math.round the size and lifetime setters apply.
            String shown = decimal ? String.format("%.2f", value())
                    : String.valueOf(Math.round(value()));
            m_93666_(Component.m_237113_(label + ": " + shown));
        }

        @Override
        protected void m_5697_() {
            // Passes the unrounded value along; each setter lambda decides whether to round it.
            setter.accept(value());
        }
    }
}
