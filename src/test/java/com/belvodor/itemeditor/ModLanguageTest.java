/*
 * Checks ModLanguage's default language, switching, saving and fallback against the real config
 * file in the working directory. The file is deleted first, and the language is set back to ru_ru
 * at the end.
 */
package com.belvodor.itemeditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ModLanguageTest {
    @Test
    void russianByDefaultSetLangSwitchesAndPersistsAndMissingKeysFallBack() throws Exception {
        Path config = Path.of("config", "itemeditor-lang.json");
        Files.deleteIfExists(config);
        ModLanguage.init();
        assertEquals("ru_ru", ModLanguage.getLang());
        String russian = ModLanguage.get("itemeditor.modinfo.back");

        ModLanguage.setLang("en_us");
        String english = ModLanguage.get("itemeditor.modinfo.back");
        assertNotEquals(russian, english);
        assertNotEquals("itemeditor.modinfo.back", russian);
        assertNotEquals("itemeditor.modinfo.back", english);
        String saved = Files.readString(config);
        assertEquals("{\"lang\":\"en_us\"}", saved);

        // The language is switched back before the saved file is rewritten, so the en_us seen
        // after init can only have come from reading that file.
        ModLanguage.setLang("ru_ru");
        Files.writeString(config, saved);
        ModLanguage.init();
        assertEquals("en_us", ModLanguage.getLang());
        assertEquals(english, ModLanguage.get("itemeditor.modinfo.back"));

        // An unknown language gives the English strings, and a key missing from every language
        // comes back unchanged.
        ModLanguage.setLang("de_de");
        assertEquals(english, ModLanguage.get("itemeditor.modinfo.back"));
        assertEquals("itemeditor.no_such_key", ModLanguage.get("itemeditor.no_such_key"));
        ModLanguage.setLang("ru_ru");
    }
}
