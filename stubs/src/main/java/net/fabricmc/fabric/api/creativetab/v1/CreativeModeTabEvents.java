// Host stand-in, not the real game.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.ItemLike;

public final class CreativeModeTabEvents {
    private static final Map<CreativeModeTabs, Event<Consumer<Consumer<ItemLike>>>> EVENTS = new EnumMap<>(CreativeModeTabs.class);

    public static Event<Consumer<Consumer<ItemLike>>> modifyOutputEvent(CreativeModeTabs tab) {
        return EVENTS.computeIfAbsent(tab, t -> new Event<>());
    }

    /** Host: what the tab's listeners put in it. */
    public static List<ItemLike> contents(CreativeModeTabs tab) {
        List<ItemLike> out = new ArrayList<>();
        // Listeners run again on each call, filling a new list, so repeated calls never
        // accumulate.
        modifyOutputEvent(tab).listeners.forEach(listener -> listener.accept(out::add));
        return out;
    }
}
