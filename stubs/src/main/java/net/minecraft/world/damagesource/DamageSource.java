// Host stand-in, not the real game.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(Entity attacker) {
    public Entity getEntity() { return attacker; }
}
