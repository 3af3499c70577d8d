// Stand-in for Cloth Config's SubCategoryBuilder: a titled group of entries.
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.api.ConfigEntry;
import net.minecraft.class_2561;

import java.util.ArrayList;

public class SubCategoryBuilder extends ArrayList<ConfigEntry<?>> {
    private final class_2561 label;

    public SubCategoryBuilder(class_2561 label) {
        this.label = label;
    }

    /** Tooltips show on hover, which is not rebuilt. */
    public SubCategoryBuilder setTooltip(class_2561... tooltip) {
        return this;
    }

    public ConfigEntry<Object> build() {
        return new ConfigEntry<>(label, null, this);
    }
}
