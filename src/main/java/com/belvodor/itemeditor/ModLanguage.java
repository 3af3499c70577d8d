/*
 * Holds UI strings for two languages, loaded from bundled JSON tables, plus the chosen language
 * code, all as static state shared by every caller. init must run first: it loads the English and
 * Russian tables, then lets a saved choice in the config file replace the default code. get looks
 * a key up in the current table, then in English, and returns the key itself if neither has it.
 * setLang changes the code and writes it to the file at once.
 */
package com.belvodor.itemeditor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class ModLanguage {
    /**
     * Default when no config sets one. Any code is accepted; a code with no loaded table sends
     * every lookup to English.
     */
    private static String currentLang = "ru_ru";
    private static final Map<String, Map<String, String>> langs = new HashMap<>();
    private static final Gson GSON = new Gson();

    /**
     * A relative path, resolved against the working directory; it holds a JSON object such as
     * {"lang":"en_us"}.
     */
    private static final Path CONFIG_FILE = Path.of("config", "itemeditor-lang.json");

    public static void init() {
        loadLang("en_us");
        loadLang("ru_ru");
        loadConfig();
    }

    private static void loadLang(String code) {
        try (InputStream is = ModLanguage.class.getResourceAsStream("/assets/itemeditor/lang/" + code + ".json")) {
            if (is != null) {
                Map<String, String> map = GSON.fromJson(new InputStreamReader(is, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType());
                // A missing resource or an empty JSON file leaves that code without a table;
                // errors are printed and skipped.
                if (map != null) langs.put(code, map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String get(String key) {
        Map<String, String> current = langs.get(currentLang);
        if (current != null && current.containsKey(key)) return current.get(key);
        
        // Fallback to English
        Map<String, String> fallback = langs.get("en_us");
        if (fallback != null && fallback.containsKey(key)) return fallback.get(key);
        
        return key;
    }

    public static void setLang(String code) {
        currentLang = code;
        saveConfig();
    }

    public static String getLang() {
        return currentLang;
    }

    private static void loadConfig() {
        try {
            if (Files.exists(CONFIG_FILE)) {
                String content = Files.readString(CONFIG_FILE);
                Map<String, String> map = GSON.fromJson(content, new TypeToken<Map<String, String>>() {}.getType());
                if (map != null && map.containsKey("lang")) {
                    currentLang = map.get("lang");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void saveConfig() {
        try {
            Path dir = CONFIG_FILE.getParent();
            if (!Files.exists(dir)) Files.createDirectories(dir);
            Files.writeString(CONFIG_FILE, GSON.toJson(Map.of("lang", currentLang)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
