// Stand-in for Minecraft's ItemEnchantmentsComponent: enchantments with their levels.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Set;

public final class class_9304 {
    public static final class_9304 field_49385 = new class_9304(new Object2IntLinkedOpenHashMap<>());

    private final Object2IntLinkedOpenHashMap<class_6880<class_1887>> enchantments;

    private class_9304(Object2IntLinkedOpenHashMap<class_6880<class_1887>> enchantments) {
        this.enchantments = enchantments;
    }

    public boolean method_57543() {
        return enchantments.isEmpty();
    }

    public Set<Object2IntMap.Entry<class_6880<class_1887>>> method_57539() {
        // The live entry set is returned, open to changes, where the game's is unmodifiable.
        return enchantments.object2IntEntrySet();
    }

    @Override
    public String toString() {
        return enchantments.toString();
    }

    public static final class class_9305 {
        private final Object2IntLinkedOpenHashMap<class_6880<class_1887>> enchantments;

        public class_9305(class_9304 component) {
            enchantments = new Object2IntLinkedOpenHashMap<>(component.enchantments);
        }

        /** As in the game, a level of 0 or less removes the enchantment. */
        public void method_57550(class_6880<class_1887> enchantment, int level) {
            // Levels above 255 are kept as given here; the game caps them at 255.
            if (level <= 0) enchantments.removeInt(enchantment);
            else enchantments.put(enchantment, level);
        }

        public class_9304 method_57549() {
            return new class_9304(enchantments);
        }
    }
}
