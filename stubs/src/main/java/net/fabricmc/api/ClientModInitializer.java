// Host stand-in, not the real game.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
