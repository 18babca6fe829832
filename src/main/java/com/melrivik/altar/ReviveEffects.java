/*
 * Runs timed revive animations on the server. start() queues an Anim and plays two charging
 * sounds. tick(), hooked by init() to the end of every server tick, ages every queued Anim by one
 * and spawns orbiting particles and periodic sounds for it. When an Anim reaches age 55, it sends
 * a final burst and revives the target if that player is online. It then broadcasts a message and
 * is removed from the shared ACTIVE list. Nothing advances until init() has been called;
 * registering it twice would run tick twice per server tick.
 */
package com.melrivik.altar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.GameType;

/**
 * Plays the "ritual" animation at an altar position and revives
 * the target player when it finishes.
 *
 * Sequence:
 *  1–55 ticks → swirling totem + soul fire particles rise while the circle shrinks,
 *               with hearts every 10 ticks and a rising chime every 8 ticks
 *  55 ticks   → RELEASE (particle burst, sounds) and the target is revived
 */
public class ReviveEffects {

    /**
     * Running animations in the order they were started; tick() drops each one once it reaches its
     * release.
     */
    private static final List<Anim> ACTIVE = new ArrayList<>();

    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(ReviveEffects::tick);
    }

    /** Starts a revive animation at the given position */
    public static void start(ServerLevel level, BlockPos pos, ServerPlayer payer, UUID targetId) {
        // The new Anim has age 0, and its first frame is drawn on the next end-of-tick, at age 1.
        ACTIVE.add(new Anim(level, pos, payer, targetId));
        // Charging sound immediately
        level.playSound(null, pos, SoundEvents.RESPAWN_ANCHOR_CHARGE, SoundSource.BLOCKS, 1.2f, 0.8f);
        // A null player means every nearby listener hears both sounds, the payer included.
        level.playSound(null, pos, SoundEvents.BEACON_ACTIVATE,       SoundSource.BLOCKS, 1.0f, 1.2f);
    }

    private static void tick(MinecraftServer server) {
        // Skips all work on ticks with no running animations.
        if (ACTIVE.isEmpty()) return;
        // An explicit iterator lets finished animations be removed with it.remove() while the loop
        // is still running.
        Iterator<Anim> it = ACTIVE.iterator();
        while (it.hasNext()) {
            Anim a = it.next();
            // Age rises before use, so the frames run at ages 1 to 55 and progress goes from about
            // 0.018 to 1.0.
            a.age++;

            ServerLevel level = a.level;
            BlockPos pos = a.pos;
            // The centre is the middle of the block horizontally and one block above its base.
            double cx = pos.getX() + 0.5;
            double cy = pos.getY() + 1.0;
            double cz = pos.getZ() + 0.5;

            // ---- ambient swirling pillars (totem + soul fire) ----
            double progress = a.age / 55.0;  // 0.0 → 1.0
            // At age 1 the radius is 1.8 × (1 − 0.018 × 0.7) ≈ 1.78. At age 55 it is 1.8 × 0.3 =
            // 0.54, so within 55 ticks the 0.4 floor is not reached.
            double radius   = Math.max(0.4, 1.8 * (1.0 - progress * 0.7));  // radius shrinks
            // Height climbs linearly from about 0.06 to 3.5 blocks above cy.
            double height   = progress * 3.5;                                // rises higher
            // Turning 0.45 radians per tick gives 24.75 radians over 55 ticks, close to four full
            // turns.
            double angle1   = a.age * 0.45;
            // The offset of π keeps the soul-fire stream exactly opposite the totem stream across
            // the circle.
            double angle2   = angle1 + Math.PI;

            double x1 = cx + Math.cos(angle1) * radius;
            double z1 = cz + Math.sin(angle1) * radius;
            double x2 = cx + Math.cos(angle2) * radius;
            double z2 = cz + Math.sin(angle2) * radius;

            // Totem particles on one side
            level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, x1, cy + height, z1, 3, 0.05, 0.05, 0.05, 0.02);
            // Soul fire on the opposite side
            level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,  x2, cy + height, z2, 2, 0.05, 0.05, 0.05, 0.02);
            // Central enchanted-hit particles
            level.sendParticles(ParticleTypes.ENCHANTED_HIT,    cx, cy + height * 0.8, cz, 4, 0.3, 0.1, 0.3, 0.05);

            // ---- Hearts throughout the charge ----
            if (a.age % 10 == 0) {
                // Hearts fire at ages 10, 20, 30, 40 and 50, five bursts in all, at a fixed height
                // of 2.5 above cy.
                level.sendParticles(ParticleTypes.HEART, cx, cy + 2.5, cz, 2, 0.2, 0.2, 0.2, 0);
                level.sendParticles(ParticleTypes.CRIMSON_SPORE, cx, cy + 2.5, cz, 8, 0.3, 0.3, 0.3, 0.05);
            }

            // ---- Pitch-rising sound every 8 ticks ----
            if (a.age % 8 == 0) {
                // Chimes play at ages 8 to 48 in steps of 8, six in all. The pitch is 0.6 +
                // progress, for example about 0.75 at age 8 and about 1.47 at age 48.
                float pitch = 0.6f + (float)(progress * 1.0);
                level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.BLOCKS, 1.0f, pitch);
            }

            // ---- 55: THE RELEASE ----
            if (a.age >= 55) {
                // Dramatic totem burst
                level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, cx, cy + 2.0, cz, 120, 0.8, 1.2, 0.8, 0.4);
                // This burst and the three sounds below play whether or not the target is online.
                level.sendParticles(ParticleTypes.END_ROD,          cx, cy + 2.5, cz, 15,  0.2, 0.4, 0.2, 0.1);
                level.sendParticles(ParticleTypes.HAPPY_VILLAGER,   cx, cy + 1.5, cz, 40,  0.8, 0.8, 0.8, 0.1);
                level.sendParticles(ParticleTypes.REVERSE_PORTAL,   cx, cy + 1.5, cz, 50,  0.5, 0.8, 0.5, 0.1);

                level.playSound(null, pos, SoundEvents.TOTEM_USE,                    SoundSource.BLOCKS, 1.5f, 1.0f);
                level.playSound(null, pos, SoundEvents.UI_TOAST_CHALLENGE_COMPLETE,  SoundSource.BLOCKS, 1.0f, 1.0f);
                level.playSound(null, pos, SoundEvents.LIGHTNING_BOLT_THUNDER,        SoundSource.WEATHER,1.0f, 1.4f);

                // Actually revive the player
                ServerPlayer target = server.getPlayerList().getPlayer(a.targetId);
                // If the target is offline, there is no revive and no message, but the animation
                // still ends below.
                if (target != null) {
                    // The target moves into the animation's level, three blocks above the altar
                    // block's base, keeping its current facing. The empty set makes the
                    // coordinates absolute.
                    target.teleportTo(level, cx, pos.getY() + 3.0, cz, Set.of(), target.getYRot(), target.getXRot(), true);
                    // The game mode is forced to survival whatever the target's current mode.
                    target.setGameMode(GameType.SURVIVAL);
                    target.setHealth(target.getMaxHealth());
                    target.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 900, 1));
                    target.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 800, 0));
                    target.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 120, 1));
                    target.playSound(SoundEvents.TOTEM_USE, 1.5f, 1.0f);

                    // The payer name comes from the copy taken in start(), so the message works
                    // even if the payer has since left. The argument false sends it to chat rather
                    // than the action bar.
                    server.getPlayerList().broadcastSystemMessage(
                        Component.literal("§6§l⚡ §e" + target.getName().getString() +
                            " §afue resucitado por §e" + a.payerName + " §aen el Gran Altar Sagrado! §6§l⚡"),
                        false
                    );
                }
                // Removal happens on every branch at age 55 or more, so an animation never runs
                // past its release tick.
                it.remove();
            }
        }
    }

    // ---------------------------------------------------------------------- //

    private static class Anim {
        final ServerLevel level;
        final BlockPos pos;
        final String payerName;
        final UUID targetId;
        int age = 0;

        Anim(ServerLevel level, BlockPos pos, ServerPlayer payer, UUID targetId) {
            this.level = level;
            this.pos = pos;
            // Only the payer's name string is kept, not the ServerPlayer object.
            this.payerName = payer.getName().getString();
            this.targetId = targetId;
        }
    }
}
