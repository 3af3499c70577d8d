// Stand-in for Minecraft's LivingEntity: health, clamped to the GENERIC_MAX_HEALTH attribute.
package net.minecraft;

public class class_1309 extends class_1297 {
    private final class_1324 maxHealth = new class_1324(class_5134.field_23716);
    private float health;

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        health = method_6063();
    }

    public float method_6063() {
        return (float) maxHealth.getValue();
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(health, method_6063()));
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        // Only max health is kept here, so any other attribute gives null. Minecraft's living
        // entities carry a full attribute set.
        return attribute == class_5134.field_23716 ? maxHealth : null;
    }

    @Override
    public class_2487 method_5647(class_2487 nbt) {
        super.method_5647(nbt).put("Health", health);
        return nbt;
    }

    @Override
    public void method_5651(class_2487 nbt) {
        super.method_5651(nbt);
        // Only a Float under Health is read here. Minecraft accepts any numeric tag there.
        if (nbt.get("Health") instanceof Float f) method_6033(f);
    }
}
