// Stand-in for Minecraft's ClientWorld: serves the enchantment and potion registries, each with a
// few of the game's entries.
package net.minecraft;

import java.util.Map;

public class class_638 extends class_1937 {
    private final class_5455 registryManager;

    class_638(Map<Integer, class_1297> entities) {
        super(entities);
        class_2378<class_1887> enchantments = new class_2378<>(class_7924.field_41265, null);
        for (String id : new String[]{"sharpness", "unbreaking", "mending"}) {
            enchantments.register(id, new class_1887(class_2561.method_43471("enchantment.minecraft." + id)));
        }
        class_2378<class_1842> potions = new class_2378<>(class_7924.field_41215, null);
        for (String id : new String[]{"water", "swiftness", "strength"}) potions.register(id, new class_1842());
        // Only these two registries exist here, so other keys throw; the game's manager serves
        // many more.
        registryManager = new class_5455(Map.of(class_7924.field_41265, enchantments, class_7924.field_41215, potions));
    }

    public class_5455 method_30349() {
        return registryManager;
    }
}
