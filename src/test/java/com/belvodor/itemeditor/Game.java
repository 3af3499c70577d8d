package com.belvodor.itemeditor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_9331;
import net.minecraft.client.main.Main;

/**
 * The mod as the game joins it: its client entrypoint called once, a client stand-in, and input
 * lines as the launcher takes them (each followed by one client tick). Widgets are found by the
 * label ModLanguage gives for a key (a label that is no key gives itself).
 */
final class Game {
    static {
        try {
            Files.deleteIfExists(Path.of("config", "itemeditor-lang.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        new ItemEditorClient().onInitializeClient();
    }

    final class_310 client = new class_310();

    Game run(String... lines) {
        for (String line : lines) assertTrue(Main.input(client, line), line);
        return this;
    }

    /** The n-th widget whose label, less colour codes and the selection mark, is the key's text. */
    class_339 widget(String key, int n) {
        String label = ModLanguage.get(key);
        return client.currentScreen.children().stream().map(child -> (class_339) child)
                .filter(w -> {
                    String shown = w.getMessage().getString().replaceAll("§.|» ?", "");
                    return shown.equals(label) || shown.startsWith(label + ": ");
                })
                .skip(n).findFirst().orElseThrow(() -> new AssertionError("no widget " + label));
    }

    Game click(String key) {
        return click(key, 0);
    }

    Game click(String key, int n) {
        class_339 w = widget(key, n);
        return run("click " + (w.x + 1) + " " + (w.y + 1));
    }

    Game set(String key, String text) {
        return set(key, 0, text);
    }

    Game set(String key, int n, String text) {
        return click(key, n).run("type " + text);
    }

    Game save() {
        return click("Save");
    }

    <T> T held(class_9331<T> type) {
        return held().method_57824(type);
    }

    class_1799 held() {
        return client.field_1724.method_6047();
    }
}
