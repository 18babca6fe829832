// Host stand-in, not the real game.
package net.fabricmc.loader;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.world.item.Items;

public final class FabricLoader {
    private static boolean loaded;

    /** Reads every fabric.mod.json on the classpath and runs its `main` entrypoints, then its `client` ones; once. */
    public static synchronized void load() throws Exception {
        if (loaded) return;
        loaded = true;
        Objects.requireNonNull(Items.DIAMOND); // the game's own items are registered before any mod
        List<String> mods = new ArrayList<>();
        for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (InputStream in = url.openStream()) {
                mods.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        for (String entrypoint : List.of("main", "client")) {
            for (String mod : mods) {
                Matcher list = Pattern.compile("\"" + entrypoint + "\"\\s*:\\s*\\[([^\\]]*)]").matcher(mod);
                Matcher name = Pattern.compile("\"([^\"]+)\"").matcher(list.find() ? list.group(1) : "");
                while (name.find()) {
                    Object instance = Class.forName(name.group(1)).getDeclaredConstructor().newInstance();
                    if (instance instanceof ModInitializer main) main.onInitialize();
                    else ((ClientModInitializer) instance).onInitializeClient();
                }
            }
        }
    }
}
