// Host stand-in, not the real game.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
