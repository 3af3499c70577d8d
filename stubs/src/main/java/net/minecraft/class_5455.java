// Stand-in for Minecraft's DynamicRegistryManager: the registries a world serves, by key.
package net.minecraft;

import java.util.Map;

public final class class_5455 {
    public static final class_5455 field_40585 = new class_5455(Map.of());

    private final Map<class_5321<?>, class_2378<?>> registries;

    class_5455(Map<class_5321<?>, class_2378<?>> registries) {
        this.registries = registries;
    }

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        class_2378<?> registry = registries.get(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key.value());
        return (class_2378<E>) registry;
    }
}
