// Host stand-in, not the real game.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Entity;

public record LookAtPlayerGoal(Entity mob, Class<?> lookAtType, float lookDistance) {}
