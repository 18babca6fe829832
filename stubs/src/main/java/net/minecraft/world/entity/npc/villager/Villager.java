// Host stand-in, not the real game.
package net.minecraft.world.entity.npc.villager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public class Villager extends Entity {
    protected final GoalSelector goalSelector = new GoalSelector();
    private final Navigation navigation = new Navigation();
    private MerchantOffers offers;
    /**
     * Default profession is null here; Minecraft defaults to the none profession.
     */
    private VillagerData villagerData = new VillagerData(null, 1);
    private boolean persistenceRequired;

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
        registerGoals();
    }

    public static Map<String, Double> createAttributes() {
        return Map.of("max_health", 20.0);
    }

    protected void registerGoals() {}

    protected void customServerAiStep(ServerLevel level) {}

    @Override
    public void tick() {
        if (level() instanceof ServerLevel serverLevel) customServerAiStep(serverLevel);
        super.tick();
    }

    public Navigation getNavigation() { return navigation; }

    public MerchantOffers getOffers() {
        if (offers == null) {
            offers = new MerchantOffers();
            if (level() instanceof ServerLevel serverLevel) updateTrades(serverLevel);
        }
        return offers;
    }

    protected void updateTrades(ServerLevel level) {}

    /**
     * Gives true until setPersistenceRequired is called, whereas Minecraft's Villager always
     * returns false here.
     */
    public boolean removeWhenFarAway(double distanceToClosestPlayer) { return !persistenceRequired; }

    public void setPersistenceRequired() { persistenceRequired = true; }

    public VillagerData getVillagerData() { return villagerData; }

    public void setVillagerData(VillagerData data) { villagerData = data; }

    public record VillagerData(Holder<VillagerProfession> profession, int level) {
        public VillagerData withProfession(Holder<VillagerProfession> profession) { return new VillagerData(profession, level); }
        public VillagerData withLevel(int level) { return new VillagerData(profession, level); }
    }

    public static final class GoalSelector {
        public final List<Object> goals = new ArrayList<>();

        /**
         * Priority is dropped and the goals are never run, unlike Minecraft's goal selector.
         */
        public void addGoal(int priority, Object goal) { goals.add(goal); }
    }

    /** No path-finding. */
    public static final class Navigation {
        public void stop() {}
    }
}
