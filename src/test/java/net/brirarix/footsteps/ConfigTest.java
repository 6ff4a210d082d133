/*
 * Checks the client config through text written to its file and reloaded, values set and baked
 * directly, and edits on the screen the mods list opens. reload returns the file as rewritten, so
 * a test can check the corrected text and FootstepsConfig's baked static fields together. Tests
 * share the config Host loaded and those fields, so each one begins with reload or openScreen.
 */
package net.brirarix.footsteps;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraftforge.client.gui.ModListScreen;
import org.junit.jupiter.api.Test;

class ConfigTest {
    /** Writes the file, reloads it as Forge does when it changes, and reads it back as corrected. */
    private static String reload(String toml) throws Exception {
        Files.writeString(Host.CONFIG.file, toml);
        Host.CONFIG.reload();
        return Files.readString(Host.CONFIG.file);
    }

    /** The config screen, as the mods list's Config button opens it. */
    private static ModListScreen openScreen() throws Exception {
        // An empty file reloads as all defaults, so the screen opens on known values such as
        // stride 0.75.
        reload("");
        ModListScreen mods = new ModListScreen();
        Host.MC.m_91152_(mods);
        mods.openConfig(FootstepsMod.MOD_ID);
        return mods;
    }

    @Test
    void theFileIsCorrectedAndBakedOnReload() throws Exception {
        // Opacity 7.0 is rewritten as 0.45, and 8 pixels bake to a half size of 0.25 (8 / 16 / 2).
        // Of the leg entries only spider=6 survives: bee has no count and 20 is over 12.
        String file = reload("[appearance]\nsizePixels = 8\nopacity = 7.0\n[behavior]\nstrideBlocks = 1.5\n"
                + "legOverrides = [\"minecraft:spider=6\", \"minecraft:bee\", \"minecraft:cow=20\"]\n");
        assertEquals(List.of(1.5D, 0.25F, 0.45D),
                List.of(FootstepsConfig.stride, FootstepsConfig.halfSize(), FootstepsConfig.opacity));
        assertEquals(Map.of("minecraft:spider", 6), FootstepsConfig.legOverrides);
        assertTrue(file.contains("#Print opacity. Lower is more transparent.\n\topacity = 0.45\n"), file);

        reload("[behavior]\nstrideBlocks = 2.5\n");
        assertEquals(2.5D, FootstepsConfig.stride);
    }

    @Test
    void bakeKeepsWellFormedOverridesOfOneToTwelveLegs() throws Exception {
        reload("");
        // Kept: cow, trimmed and lowercased, and ant and crab at the 1 and 12 bounds. Dropped: a
        // missing count, two '=' signs, a non-number, 0 and 13.
        FootstepsConfig.V_LEG_OVERRIDES.set(List.of(" Minecraft:Cow = 4 ", "minecraft:ant=1", "minecraft:crab=12",
                "minecraft:bee", "a=b=3", "minecraft:pig=x", "minecraft:wolf=0", "minecraft:squid=13"));
        FootstepsConfig.bake();
        assertEquals(Map.of("minecraft:cow", 4, "minecraft:ant", 1, "minecraft:crab", 12), FootstepsConfig.legOverrides);
    }

    @Test
    void theScreenEditsSavesAndRebakesTheFile() throws Exception {
        ModListScreen mods = openScreen();
        GuiGraphics g = new GuiGraphics();
        Host.MC.screen.m_88315_(g, 0, 0, 0.0F);
        for (String label : List.of("Simple Footsteps", "Animal tracks: ON", "Size (px): 4", "Stride: 0.75",
                "Legs per mob (entity=legs, comma separated)")) {
            // GuiGraphics here records each line as its position, ': ' and the text, so labels are
            // matched at the end.
            assertTrue(g.drawn.stream().anyMatch(line -> line.endsWith(": " + label)), label);
        }

        List<AbstractWidget> widgets = Host.MC.screen.widgets;
        widgets.get(1).click(); // Animal tracks
        ((AbstractSliderButton) widgets.get(7)).moveTo(1.0D); // Stride
        ((EditBox) widgets.get(9)).m_94144_("Minecraft:Bee=6, bad, minecraft:cow=0, minecraft:spider=8");
        // Done saves and rebakes: the legs text is lowercased and loses 'bad' and cow=0, and the
        // slider at its far end gives 4.0 blocks.
        widgets.get(10).click(); // Done

        String file = Files.readString(Host.CONFIG.file);
        assertTrue(file.contains("animalTracks = false") && file.contains("strideBlocks = 4.0")
                && file.contains("legOverrides = [\"minecraft:bee=6\", \"minecraft:spider=8\"]"), file);
        assertEquals(List.of(false, 4.0D, Map.of("minecraft:bee", 6, "minecraft:spider", 8)),
                List.of(FootstepsConfig.animalTracks, FootstepsConfig.stride, FootstepsConfig.legOverrides));
        assertSame(mods, Host.MC.screen);
    }

    @Test
    void theLegsBoxKeepsWellFormedEntriesLowercased() throws Exception {
        openScreen();
        ((EditBox) Host.MC.screen.widgets.get(9))
                .m_94144_(" MINECRAFT:ANT = 12 ,, =3, minecraft:pig=x, a=b=1, minecraft:squid=13,");
        Host.MC.screen.m_7379_(); // Escape closes it as Done does
        // Empty parts, '=3', 'pig=x', 'a=b=1' and 'squid=13' are dropped, and ant's entry is
        // trimmed around '=' and lowercased.
        assertEquals(List.of("minecraft:ant=12"), FootstepsConfig.V_LEG_OVERRIDES.get());
    }
}
