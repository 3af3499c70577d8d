// Stand-in for Cloth Config's ConfigCategory: a tab of entries with a description.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;
import net.minecraft.class_5348;

import java.util.ArrayList;
import java.util.List;

public class ConfigCategory {
    final class_2561 name;
    final List<ConfigEntry<?>> entries = new ArrayList<>();
    class_5348[] description = {};

    ConfigCategory(class_2561 name) {
        this.name = name;
    }

    public ConfigCategory addEntry(ConfigEntry<?> entry) {
        entries.add(entry);
        return this;
    }

    public ConfigCategory setDescription(class_5348[] description) {
        this.description = description;
        return this;
    }
}
