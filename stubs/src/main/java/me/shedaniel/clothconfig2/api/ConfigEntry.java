// Stand-in for Cloth Config's list entries: a label and a current value. A field entry turns typed
// text into a value (null refuses it) and a value into text; a toggle holds a Boolean; a text
// description holds neither; a sub-category holds its entries.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

public class ConfigEntry<T> {
    final class_2561 label;
    T value;
    public Function<String, T> parse;
    public Function<T, String> format;
    public Consumer<T> saveConsumer = value -> {};
    final List<ConfigEntry<?>> children;

    public ConfigEntry(class_2561 label, T value, List<ConfigEntry<?>> children) {
        this.label = label;
        this.value = value;
        this.children = children;
    }

    void save() {
        if (children != null) children.forEach(ConfigEntry::save);
        saveConsumer.accept(value);
    }
}
