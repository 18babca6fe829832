/*
 * Registers a villager profession, a matching villager entity type and a spawn egg, storing each
 * in a public static field for other classes to read. Each field stays null until register() runs,
 * so it must be called before any code reads them. Inside register() the order matters: the entity
 * type is registered before the egg because the egg's properties take ENTITY. The profession and
 * the entity type share one id, but they sit in separate registries, so the keys do not clash.
 */
package com.melrivik.altar;

import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.SpawnEggItem;

/**
 * Registers the Guardian Altar Villager profession, its entity type and its spawn-egg.
 *
 * Desc. key     : entity.minecraft.villager.altar_revivir.guardian_altar
 */
public final class GuardianVillager {

    /** Resource key for the registry entry */
    public static ResourceKey<VillagerProfession> PROFESSION_KEY;

    /** The actual profession instance – null until register() is called */
    public static VillagerProfession GUARDIAN_ALTAR;

    /** Entity type for our custom Guardian Altar villager */
    public static EntityType<GuardianAltarEntity> ENTITY;

    /** Item for spawning our custom villager easily */
    public static net.minecraft.world.item.Item SPAWN_EGG;

    /**
     * The class only holds static state and registration logic, so it is never instantiated.
     */
    private GuardianVillager() {}

    public static void register() {
        Identifier profId = AltarRevivir.id("guardian_altar");
        // The key is kept in a static field so other code can look the profession up by key as
        // well as by instance.
        PROFESSION_KEY = ResourceKey.create(Registries.VILLAGER_PROFESSION, profId);

        // Both job-site predicates return false for every holder, so no block is tied to this
        // profession. The two sets and the map are empty, and the translated name is shown in bold
        // gold.
        GUARDIAN_ALTAR = Registry.register(
            BuiltInRegistries.VILLAGER_PROFESSION,
            PROFESSION_KEY,
            new VillagerProfession(
                Component.translatable("entity.minecraft.villager.altar_revivir.guardian_altar")
                    .withStyle(style -> style.withColor(ChatFormatting.GOLD).withBold(true)),
                holder -> false,
                holder -> false,
                ImmutableSet.of(),
                ImmutableSet.of(),
                SoundEvents.VILLAGER_TRADE,
                new Int2ObjectOpenHashMap<>()
            )
        );

        // === Custom Villager Entity (Guardian Altar) ===
        ResourceKey<EntityType<?>> entityKey = ResourceKey.create(Registries.ENTITY_TYPE, profId);
        // Size 0.6 by 1.95 and eye height 1.62 match a vanilla villager. MISC places it outside
        // the usual mob categories, and the tracking range of 10 is counted in chunks.
        ENTITY = Registry.register(
                BuiltInRegistries.ENTITY_TYPE,
                entityKey,
                EntityType.Builder.<GuardianAltarEntity>of(GuardianAltarEntity::new, MobCategory.MISC)
                        .sized(0.6f, 1.95f)
                        .eyeHeight(1.62f)
                        .clientTrackingRange(10)
                        .build(entityKey)
        );

        // Assign attributes like a normal Villager
        FabricDefaultAttributeRegistry.register(ENTITY, net.minecraft.world.entity.npc.villager.Villager.createAttributes());

        // Spawn Egg
        Identifier eggId = AltarRevivir.id("guardian_altar_spawn_egg");
        // The egg's Item.Properties take this same key through setId, so the id inside the item
        // matches the entry it is registered under.
        ResourceKey<net.minecraft.world.item.Item> eggKey = ResourceKey.create(Registries.ITEM, eggId);
        // spawnEgg(ENTITY) links the egg to the type registered just above, which is why this must
        // come after the entity registration.
        SPAWN_EGG = Registry.register(
                BuiltInRegistries.ITEM,
                eggKey,
                new SpawnEggItem(new net.minecraft.world.item.Item.Properties().setId(eggKey).spawnEgg(ENTITY))
        );
    }
}
