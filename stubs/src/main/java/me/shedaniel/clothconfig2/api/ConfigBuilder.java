// Stand-in for Cloth Config's ConfigBuilder: collects the categories and builds the config screen.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;
import net.minecraft.class_437;

import java.util.ArrayList;
import java.util.List;

public class ConfigBuilder {
    final List<ConfigCategory> categories = new ArrayList<>();
    class_2561 title = class_2561.method_43470("");
    Runnable savingRunnable = () -> {};

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setTitle(class_2561 title) {
        this.title = title;
        return this;
    }

    /** No background is drawn here either way. */
    public ConfigBuilder setTransparentBackground(boolean transparent) {
        return this;
    }

    /** Sub-categories are always shown expanded here. */
    public ConfigBuilder setGlobalizedExpanded(boolean expanded) {
        return this;
    }

    /** The tabs are always shown here. */
    public ConfigBuilder setAlwaysShowTabs(boolean alwaysShow) {
        return this;
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public ConfigCategory getOrCreateCategory(class_2561 name) {
        for (ConfigCategory category : categories) if (category.name.getString().equals(name.getString())) return category;
        ConfigCategory category = new ConfigCategory(name);
        categories.add(category);
        return category;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public class_437 build() {
        return new ConfigScreen(this);
    }
}
