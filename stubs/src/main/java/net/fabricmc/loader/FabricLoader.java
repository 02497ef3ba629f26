// Stand-in for Fabric Loader: reads each fabric.mod.json on the class path and calls its "main" entrypoints, then its "client" ones, once.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class FabricLoader {
    private static boolean started;

    public static synchronized void initializeMods() throws Exception {
        if (started) {
            return;
        }
        started = true;
        ClassLoader loader = FabricLoader.class.getClassLoader();
        List<JsonObject> entrypoints = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                entrypoints.add(JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints"));
            }
        }
        for (JsonObject mod : entrypoints) {
            for (JsonElement name : mod.getAsJsonArray("main")) {
                ((ModInitializer) create(loader, name)).onInitialize();
            }
        }
        for (JsonObject mod : entrypoints) {
            for (JsonElement name : mod.getAsJsonArray("client")) {
                ((ClientModInitializer) create(loader, name)).onInitializeClient();
            }
        }
    }

    private static Object create(ClassLoader loader, JsonElement name) throws Exception {
        // Each entry must be a plain class name with a no-argument constructor; Fabric Loader also
        // accepts entry objects with an adapter and Class::member references.
        return Class.forName(name.getAsString(), true, loader).getDeclaredConstructor().newInstance();
    }
}
