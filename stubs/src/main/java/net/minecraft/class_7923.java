// Stand-in for Minecraft's Registries: the static registries, each with a few of the game's own
// entries. BLOCK and ENTITY_TYPE are defaulted (air, pig), as in the game.
package net.minecraft;

import java.util.function.BiFunction;

public final class class_7923 {
    public static final class_2378<class_1320> field_41190 = new class_2378<>(class_7924.field_41251, null);
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_5321.ofRegistry("entity_type"), "pig");
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_5321.ofRegistry("block"), "air");
    public static final class_2378<class_1291> field_41174 = new class_2378<>(class_7924.field_41208, null);

    static final class_6880<class_1320> MAX_HEALTH = field_41190.register("generic.max_health", new class_1320(20));

    static {
        field_41190.register("generic.attack_damage", new class_1320(2));
        field_41190.register("generic.movement_speed", new class_1320(0.7));
        entityType("armor_stand", class_1531::new);
        // Zombie, pig and skeleton are all built as one class here, not as the game's own entity
        // classes.
        entityType("zombie", class_1308::new);
        entityType("pig", class_1308::new);
        entityType("skeleton", class_1308::new);
        for (String block : new String[]{"air", "stone", "dirt", "oak_planks"}) field_41175.register(block, new class_2248());
        for (String effect : new String[]{"speed", "strength", "regeneration"}) field_41174.register(effect, new class_1291());
    }

    private static void entityType(String path, BiFunction<class_1299<?>, class_1937, class_1297> factory) {
        field_41177.register(path, new class_1299<>(class_2561.method_43471("entity.minecraft." + path), factory));
    }
}
