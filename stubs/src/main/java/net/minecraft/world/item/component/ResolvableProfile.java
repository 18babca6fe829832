// Host stand-in, not the real game.
package net.minecraft.world.item.component;

import net.minecraft.server.level.ServerPlayer;

public record ResolvableProfile(ServerPlayer.GameProfile profile) {
    public static ResolvableProfile createResolved(ServerPlayer.GameProfile profile) { return new ResolvableProfile(profile); }
}
