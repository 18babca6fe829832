// Host stand-in, not the real game.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Entity;

/** The stand-in has no client to show where a mob looks: goals are only kept. */
public record LookAtPlayerGoal(Entity mob, Class<?> lookAtType, float lookDistance) {}
