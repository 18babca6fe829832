// Host stand-in, not the real game.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class CompoundTag implements ValueInput, ValueOutput {
    private final Map<String, Object> values = new HashMap<>();

    public void putString(String key, String value) { values.put(key, value); }

    public void putInt(String key, int value) { values.put(key, value); }

    public Optional<String> getString(String key) {
        return values.get(key) instanceof String value ? Optional.of(value) : Optional.empty();
    }

    public int getIntOr(String key, int fallback) {
        // Only stored ints count; the game converts any numeric tag.
        return values.get(key) instanceof Integer value ? value : fallback;
    }
}
