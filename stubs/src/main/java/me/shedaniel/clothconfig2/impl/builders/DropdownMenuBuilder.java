// Stand-in for Cloth Config's drop-down menu builders: the top cell turns typed text into a value
// (toObject) and shows a value (toText).
package me.shedaniel.clothconfig2.impl.builders;

import net.minecraft.class_2561;

import java.util.function.Function;

public class DropdownMenuBuilder {
    public static final class TopCellElementBuilder<T> {
        public final T value;
        public final Function<String, T> toObject;
        public final Function<T, class_2561> toText;

        private TopCellElementBuilder(T value, Function<String, T> toObject, Function<T, class_2561> toText) {
            this.value = value;
            this.toObject = toObject;
            this.toText = toText;
        }

        public static <T> TopCellElementBuilder<T> of(T value, Function<String, T> toObject, Function<T, class_2561> toText) {
            return new TopCellElementBuilder<>(value, toObject, toText);
        }
    }

    /** The cells of the drop-down list, which is not rebuilt. */
    public static final class CellCreatorBuilder<T> {
        public static <T> CellCreatorBuilder<T> of(Function<T, class_2561> toText) {
            return new CellCreatorBuilder<>();
        }
    }
}
