// Stand-in for Cloth Config's ConfigEntryBuilder: starts each kind of entry the mod adds.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.DropdownMenuBuilder;
import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;
import net.minecraft.class_2561;

import java.util.List;
import java.util.function.Function;

public class ConfigEntryBuilder {
    public FieldBuilder<Object> startTextDescription(class_2561 text) {
        return new FieldBuilder<>(new ConfigEntry<>(text, null, null));
    }

    public FieldBuilder<String> startStrField(class_2561 label, String value) {
        return field(label, value, text -> text, text -> text);
    }

    /** The items are typed in one field, separated by ';'. */
    public FieldBuilder<List<String>> startStrList(class_2561 label, List<String> value) {
        return field(label, value, text -> text.isEmpty() ? List.of() : List.of(text.split(";", -1)), list -> String.join(";", list));
    }

    public FieldBuilder<Integer> startIntField(class_2561 label, int value) {
        return field(label, value, text -> Integer.valueOf(text.trim()), String::valueOf);
    }

    public FieldBuilder<Double> startDoubleField(class_2561 label, double value) {
        return field(label, value, text -> Double.valueOf(text.trim()), String::valueOf);
    }

    public FieldBuilder<Boolean> startBooleanToggle(class_2561 label, boolean value) {
        return new FieldBuilder<>(new ConfigEntry<>(label, value, null));
    }

    /** Typed as hex digits, with or without '#'. */
    public FieldBuilder<Integer> startColorField(class_2561 label, int value) {
        return field(label, value, text -> Integer.parseUnsignedInt(text.trim().replace("#", ""), 16), null).setAlphaMode(false);
    }

    public <T> FieldBuilder<T> startDropdownMenu(class_2561 label, DropdownMenuBuilder.TopCellElementBuilder<T> topCell,
                                                 DropdownMenuBuilder.CellCreatorBuilder<T> cellCreator) {
        return field(label, topCell.value, topCell.toObject, value -> topCell.toText.apply(value).getString());
    }

    public SubCategoryBuilder startSubCategory(class_2561 label) {
        return new SubCategoryBuilder(label);
    }

    /** Text that fails to parse is refused: the entry keeps its last good value. */
    private static <T> FieldBuilder<T> field(class_2561 label, T value, Function<String, T> parse, Function<T, String> format) {
        ConfigEntry<T> entry = new ConfigEntry<>(label, value, null);
        // Cloth Config instead marks a field whose text does not parse as an error and keeps the
        // screen from saving until it is fixed. Here the bad text just leaves the value as it was.
        entry.parse = text -> {
            try {
                return parse.apply(text);
            } catch (RuntimeException e) {
                return null;
            }
        };
        entry.format = format;
        return new FieldBuilder<>(entry);
    }
}
