// Stand-in for Cloth Config's field builders, one class for every kind of field the mod starts.
// A value outside min..max is refused like text that is not a number.
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.api.ConfigEntry;
import net.minecraft.class_2561;

import java.util.List;
import java.util.function.Consumer;

public class FieldBuilder<T> {
    private final ConfigEntry<T> entry;
    private Comparable<T> min;
    private Comparable<T> max;

    public FieldBuilder(ConfigEntry<T> entry) {
        this.entry = entry;
    }

    /** The reset button that would restore it is not rebuilt. */
    public FieldBuilder<T> setDefaultValue(T value) {
        return this;
    }

    /** Tooltips show on hover, which is not rebuilt. */
    public FieldBuilder<T> setTooltip(class_2561... tooltip) {
        return this;
    }

    /** The drop-down list is not rebuilt: its value is typed. */
    public FieldBuilder<T> setSelections(List<T> selections) {
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        entry.saveConsumer = saveConsumer;
        return this;
    }

    @SuppressWarnings("unchecked")
    public FieldBuilder<T> setMin(T min) {
        this.min = (Comparable<T>) min;
        return this;
    }

    @SuppressWarnings("unchecked")
    public FieldBuilder<T> setMax(T max) {
        this.max = (Comparable<T>) max;
        return this;
    }

    /** With alpha, a colour shows eight hex digits instead of six. */
    public FieldBuilder<T> setAlphaMode(boolean alpha) {
        entry.format = value -> String.format(alpha ? "#%08X" : "#%06X", value);
        return this;
    }

    public ConfigEntry<T> build() {
        if (entry.parse != null && (min != null || max != null)) {
            var parse = entry.parse;
            entry.parse = text -> {
                T value = parse.apply(text);
                boolean inRange = value != null && (min == null || min.compareTo(value) <= 0) && (max == null || max.compareTo(value) >= 0);
                return inRange ? value : null;
            };
        }
        return entry;
    }
}
