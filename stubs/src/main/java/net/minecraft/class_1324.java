// Stand-in for Minecraft's EntityAttributeInstance: an attribute's base value on one entity
// (modifiers are not rebuilt, so the value is the base value).
package net.minecraft;

public final class class_1324 {
    private double baseValue;

    class_1324(class_6880<class_1320> attribute) {
        baseValue = attribute.comp_349().defaultValue();
    }

    public void method_6192(double baseValue) {
        this.baseValue = baseValue;
    }

    double getValue() {
        return baseValue;
    }
}
