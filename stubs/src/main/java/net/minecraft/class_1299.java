// Stand-in for Minecraft's EntityType: a name and a factory that spawns the entity into a world.
package net.minecraft;

import java.util.function.BiFunction;

public final class class_1299<T extends class_1297> {
    private final class_2561 name;
    private final BiFunction<class_1299<?>, class_1937, T> factory;

    class_1299(class_2561 name, BiFunction<class_1299<?>, class_1937, T> factory) {
        this.name = name;
        this.factory = factory;
    }

    public class_2561 method_5897() {
        return name;
    }

    public T create(class_1937 world) {
        return factory.apply(this, world);
    }
}
