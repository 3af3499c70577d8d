// Stand-in for Fabric Loader's part at start-up: reads fabric.mod.json, boots Mixin with the mod's
// configs, then creates the client entrypoints and runs the game's main through the transforming loader.
package com.belvodor.launcher;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launcher {
    public static void main(String[] args) throws Throwable {
        ClassLoader parent = Launcher.class.getClassLoader();
        JsonObject mod;
        try (Reader in = new InputStreamReader(parent.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(in).getAsJsonObject();
        }

        ClassLoader loader = MixinServiceLauncher.loader = new TransformingClassLoader(parent);
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        MixinServiceLauncher.phases.accept(MixinEnvironment.Phase.DEFAULT);

        Thread.currentThread().setContextClassLoader(loader);
        Method init = Class.forName("net.fabricmc.api.ClientModInitializer", false, loader).getMethod("onInitializeClient");
        // Only the client entrypoints run here, and before the game's main. Fabric Loader runs the
        // main entrypoints first, then calls both from within the client's start-up.
        for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            init.invoke(Class.forName(name.getAsString(), true, loader).getDeclaredConstructor().newInstance());
        }
        Class.forName("net.minecraft.client.main.Main", true, loader)
                .getMethod("main", String[].class).invoke(null, (Object) args);
    }
}
