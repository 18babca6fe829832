// Host stand-in, not the real game.
package net.minecraft.client.renderer.entity;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

/** Draws nothing. */
public class VillagerRenderer {
    public VillagerRenderer(EntityRendererRegistry.Context context) {}
}
