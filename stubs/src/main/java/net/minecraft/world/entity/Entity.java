// Host stand-in, not the real game.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/** Health and effects are kept here too. */
public class Entity {
    public final List<MobEffectInstance> effects = new ArrayList<>();
    protected Level level;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private Component customName;
    private float health = getMaxHealth();

    public Entity(EntityType<?> type, Level level) { this.level = level; }

    public Level level() { return level; }

    public UUID getUUID() { return uuid; }

    public BuiltInRegistries.Access registryAccess() { return BuiltInRegistries.ACCESS; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    /**
     * Both rotations are always 0 here, unlike Minecraft's stored yaw and pitch.
     */
    public float getYRot() { return 0; }

    public float getXRot() { return 0; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double distanceToSqr(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }

    public void tick() { travel(deltaMovement); }

    public void travel(Vec3 movement) { setPos(x + movement.x, y + movement.y, z + movement.z); }

    public boolean isPushable() { return true; }

    public Component getCustomName() { return customName; }

    public void setCustomName(Component name) { this.customName = name; }

    public void setCustomNameVisible(boolean visible) {}

    /**
     * Without a custom name this gives null; Minecraft falls back to the entity type's name.
     */
    public Component getName() { return getCustomName(); }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Math.min(health, getMaxHealth()); }

    public float getMaxHealth() { return 20.0f; }

    public void addEffect(MobEffectInstance effect) { effects.add(effect); }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        health -= amount;
        // Damage comes straight off health and death removes the entity at once, with no armor or
        // invulnerability time as in Minecraft's living entities.
        if (health <= 0) die(source);
        return true;
    }

    public void die(DamageSource source) { level.entities.remove(this); }

    public void spawnAtLocation(ServerLevel level, ItemStack stack) { level.drops.add(stack); }

    public void addAdditionalSaveData(ValueOutput output) {}

    public void readAdditionalSaveData(ValueInput input) {}
}
