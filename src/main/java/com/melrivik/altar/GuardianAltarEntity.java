package com.melrivik.altar;

import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/**
 * NPC Guardián del Altar.
 *
 * <ul>
 *   <li>Extiende Villager para heredar rotación de cabeza/cuerpo, animaciones
 *       y todo el renderizado sin ningún asset personalizado.</li>
 *   <li>Quieto permanentemente: sin movimiento horizontal, IA reducida, persistencia obligatoria.</li>
 *   <li>Invencible salvo para jugadores en modo Creativo.</li>
 * </ul>
 */
public class GuardianAltarEntity extends Villager {

    // ── CONFIGURACIÓN GLOBAL (valores predeterminados) ──

    public static Item GLOBAL_COST_ITEM = Items.DIAMOND;
    /**
     * These are the defaults for any guardian without its own cost. Being static, a change reaches
     * every such guardian at its next installTrades.
     */
    public static int  GLOBAL_COST_COUNT = 10;

    //── Costo de configuración for esta instancia (null = usar GLOBAL) ────────
    private Item customCostItem  = null;
    /**
     * A null item and a count of 0 mean no own value, and the getters fall back to the global
     * ones.
     */
    private int  customCostCount = 0;

    // ── Constructor ────────────────────────────────────────────────────────────
    public GuardianAltarEntity(EntityType<? extends Villager> type, Level level) {
        super(type, level);
        // This is set again on load, so the guardian is never despawned for distance.
        setPersistenceRequired();
        setCustomName(Component.literal("Guardián")
                .withStyle(style -> style.withColor(ChatFormatting.GOLD).withBold(true)));
        setCustomNameVisible(true);
        // This may do nothing if the profession cannot be found yet; it is repeated in
        // readAdditionalSaveData.
        applyGuardianData();
    }

    /**
     * Devuelve SIEMPRE "Guardián" + formato en negrita,
     * independientemente de cualquier CustomName establecido externamente.
     */
    @Override
    public Component getCustomName() {
        // A fresh component is returned on every call, so the setCustomName in the constructor
        // does not decide what is shown.
        return Component.literal("Guardián")
                .withStyle(style -> style.withColor(ChatFormatting.GOLD).withBold(true));
    }

    /** El nombre de la entidad también es siempre "Guardián". */
    @Override
    public Component getName() {
        return Component.literal("Guardián")
                .withStyle(style -> style.withColor(ChatFormatting.GOLD).withBold(true));
    }

    /**
     * Configura el costo específico para esta instancia (mínimo 1).
     */
    public void setTradeConfig(Item item, int count) {
        this.customCostItem  = item;
        // Counts below 1 become 1. For example, 0 or -3 gives a cost of 1.
        this.customCostCount = Math.max(1, count);
        installTrades();  // Reemplaza todas las ofertas inmediatamente
    }

    /** Devuelve el ítem de costo activo (por entidad sobrescribe el GLOBAL). */
    public Item getCostItem() {
        return customCostItem != null ? customCostItem : GLOBAL_COST_ITEM;
    }

    /** Returns the active cost count (entity override → GLOBAL). */
    public int getCostCount() {
        // Only a positive own count overrides the global count.
        return customCostCount > 0 ? customCostCount : GLOBAL_COST_COUNT;
    }

    /** Establece profesión + nivel para que VillagerRenderer suministre los sprites correctos. */
    private void applyGuardianData() {
        try {
            // Both lookups throw if the profession is missing. The catch then leaves the villager
            // data unchanged.
            var profHolder = registryAccess()
                    .lookupOrThrow(Registries.VILLAGER_PROFESSION)
                    .getOrThrow(GuardianVillager.PROFESSION_KEY);
            // Nivel 5 = máximo
            setVillagerData(getVillagerData().withProfession(profHolder).withLevel(5));
        } catch (Exception ignored) {
            // Si la profesión aún no está disponible, se ignora.
        }
    }

    // ── IA ────────────────────

    /**
     * Sustituye las metas del aldeano: solo mira al jugador cercano y alrededor.
     */
    @Override
    protected void registerGoals() {
        // The guardian turns to face players within 8 blocks.
        goalSelector.addGoal(0, new LookAtPlayerGoal(this, Player.class, 8.0F));
        goalSelector.addGoal(1, new RandomLookAroundGoal(this));
    }

    /** Desactiva la IA de servidor heredada del aldeano. */
    @Override
    protected void customServerAiStep(ServerLevel level) {
        // Intencionadamente vacío.
    }

    /**
     * Detiene la navegación y el movimiento horizontal en cada tick;
     * en el servidor reinstala las ofertas si la lista está vacía.
     */
    @Override
    public void tick() {
        // Horizontal speed is zeroed after super.tick, while vertical speed is kept so it can
        // still fall.
        super.tick();
        getNavigation().stop();
        this.setDeltaMovement(this.getDeltaMovement().multiply(0, 1, 0));
        // An emptied offer list is rebuilt on the next server tick.
        if (this.level() instanceof ServerLevel && this.getOffers().isEmpty()) {
            installTrades();
        }
    }

    // ── Comercio: costo → 1 tótem ─────────────────────

    /**
     * (Re-)construye la lista de ofertas desde la configuración activa.
     * Llamado desde tick(), al cargar, por updateTrades() y por setTradeConfig().
     */
    public void installTrades() {
        // On the client this is a no-op; offers are only built on the server.
        if (!(level() instanceof ServerLevel)) return;
        MerchantOffers offers = getOffers();
        // Clearing first leaves exactly one offer: the configured cost for one totem.
        offers.clear();
        Item costItem  = getCostItem();
        int  costCount = getCostCount();
        // The arguments after the result are max uses 99999, 1 XP per trade and price multiplier
        // 0.05.
        MerchantOffer trade = new MerchantOffer(
                new ItemCost(costItem, costCount),
                Optional.empty(),
                new ItemStack(AltarRevivir.TOM_ITEM, 1),
                99999, 1, 0.05f
        );
        offers.add(trade);
    }

    /** Las ofertas vanilla se sustituyen por la del guardián. */
    @Override
    protected void updateTrades(ServerLevel level) {
        installTrades();
    }

    @Override
    public void travel(Vec3 travelVector) {
        // Only the vertical part of the movement input is passed on, so the guardian cannot walk.
        super.travel(new Vec3(0, travelVector.y, 0));
        this.setDeltaMovement(this.getDeltaMovement().multiply(0, 1, 0));
    }

    // ── Persistencia ───────────────────────────────────────────────────────────

    /** El guardián está anclado al lugar: no se puede empujar. */
    @Override
    public boolean isPushable() {
        return false;
    }

    /** Nunca se debe limpiar al estar lejos del jugador, siempre hay que quedarse. */
    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false;
    }

    // ── INMORTAL: solo vulnerable a jugadores en modo Creativo ───

    /** Solo recibe daño de jugadores en modo Creativo. */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        Entity attacker = source.getEntity();
        if (attacker instanceof Player player && player.isCreative()) {
            return super.hurtServer(level, source, amount);
        }
        // Returning false means the damage is not applied.
        return false;  // ignora cualquier otro daño
    }

    /** Solo muere si lo mata un jugador en modo Creativo. */
    @Override
    public void die(DamageSource damageSource) {
        Entity attacker = damageSource.getEntity();
        if (attacker instanceof Player player && player.isCreative()) {
            // Any other death source skips super.die, so vanilla death handling never runs for it.
            super.die(damageSource);
        }
    }

    // ── Guardar personalización ───────────────────────────────────────────────────────────────────
    @Override
    public void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Guardar el costo personalizado de esta entidad solo si se estableció
        if (customCostItem != null) {
            output.putString("altar_cost_item",
                    BuiltInRegistries.ITEM.getKey(customCostItem).toString());
            output.putInt("altar_cost_count", customCostCount);
        }
    }

    @Override
    public void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        setPersistenceRequired();
        applyGuardianData();
        // Restaurar costo personalizado por entidad
        input.getString("altar_cost_item").ifPresent(idStr -> {
            // The item is adopted only when the lookup gives non-null; otherwise the current item
            // stays.
            Item item = BuiltInRegistries.ITEM.getValue(Identifier.tryParse(idStr));
            if (item != null) customCostItem = item;
        });
        // If the key is missing, the current count is kept.
        customCostCount = input.getIntOr("altar_cost_count", customCostCount);
        // The offers are rebuilt from the restored cost so they match the saved settings.
        installTrades();
    }
}
