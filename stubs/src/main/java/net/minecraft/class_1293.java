// Stand-in for Minecraft's StatusEffectInstance.
package net.minecraft;

public record class_1293(class_6880<class_1291> effect, int duration, int amplifier) {
    public class_6880<class_1291> method_5579() {
        return effect;
    }

    public int method_5578() {
        return amplifier;
    }

    /**
     * The duration is fixed here, unlike the game, where the entity's updates count it down.
     */
    public int method_5584() {
        return duration;
    }
}
