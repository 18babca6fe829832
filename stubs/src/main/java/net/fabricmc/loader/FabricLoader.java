// Host stand-in, not the real game.
package net.fabricmc.loader;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.world.item.Items;

public final class FabricLoader {
    private static boolean loaded;

    /** Runs the `main` entrypoints of the fabric.mod.json on the classpath, then the `client` ones; once. */
    public static synchronized void load() throws Exception {
        if (loaded) return;
        loaded = true;
        Objects.requireNonNull(Items.DIAMOND); // the game's own items are registered before any mod
        String mod;
        try (InputStream in = FabricLoader.class.getResourceAsStream("/fabric.mod.json")) {
            mod = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String entrypoint : List.of("main", "client")) {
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
