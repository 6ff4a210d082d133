// Stand-in for Forge's ModConfigEvent.
package net.minecraftforge.fml.event.config;


public class ModConfigEvent {
    /**
     * Carries no config, unlike Forge, whose events return it from getConfig.
     */
    public static class Loading extends ModConfigEvent {
    }

    public static class Reloading extends ModConfigEvent {
    }
}
