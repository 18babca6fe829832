/*
 * Client startup registers the guardian entity type to be drawn with the stock villager renderer,
 * so it needs no custom model.
 */
package com.melrivik.altar;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.renderer.entity.VillagerRenderer;

public class AltarRevivirClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		EntityRendererRegistry.register(GuardianVillager.ENTITY, VillagerRenderer::new);
	}
}
