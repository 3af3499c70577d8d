// Stand-in for Minecraft's AttributeModifierSlot.
package net.minecraft;

public enum class_9274 {
    /**
     * Constants carry no id or slot matching here, unlike the game's enum.
     */
    ANY, MAINHAND, OFFHAND, HAND, FEET, LEGS, CHEST, HEAD, ARMOR, BODY;

    public static final class_9274 field_49216 = ANY;
}
