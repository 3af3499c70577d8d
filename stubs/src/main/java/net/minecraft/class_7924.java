// Stand-in for Minecraft's RegistryKeys: the keys of the registries the mod reads.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1887>> field_41265 = class_5321.ofRegistry("enchantment");
    public static final class_5321<class_2378<class_1842>> field_41215 = class_5321.ofRegistry("potion");
    public static final class_5321<class_2378<class_1320>> field_41251 = class_5321.ofRegistry("attribute");
    public static final class_5321<class_2378<class_1291>> field_41208 = class_5321.ofRegistry("mob_effect");
}
