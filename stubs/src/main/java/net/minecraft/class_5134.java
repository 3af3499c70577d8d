// Stand-in for Minecraft's EntityAttributes.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23716 = class_7923.MAX_HEALTH;
}
