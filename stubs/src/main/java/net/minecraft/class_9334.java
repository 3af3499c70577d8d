// Stand-in for Minecraft's DataComponentTypes: the component types the mod reads and writes.
package net.minecraft;

/**
 * Each type here carries only its name; the game registers each type under a namespaced id with a
 * codec.
 */
public final class class_9334 {
    public static final class_9331<class_2561> field_49631 = new class_9331<>("custom_name");
    public static final class_9331<class_9290> field_49632 = new class_9331<>("lore");
    public static final class_9331<class_9304> field_49633 = new class_9331<>("enchantments");
    public static final class_9331<class_3902> field_50074 = new class_9331<>("hide_tooltip");
    public static final class_9331<class_3902> field_49638 = new class_9331<>("hide_additional_tooltip");
    public static final class_9331<Boolean> field_49641 = new class_9331<>("enchantment_glint_override");
    public static final class_9331<Integer> field_49629 = new class_9331<>("damage");
    public static final class_9331<class_9300> field_49630 = new class_9331<>("unbreakable");
    public static final class_9331<class_9285> field_49636 = new class_9331<>("attribute_modifiers");
    public static final class_9331<class_6538> field_49634 = new class_9331<>("can_place_on");
    public static final class_9331<class_6538> field_49635 = new class_9331<>("can_break");
    public static final class_9331<class_9279> field_49609 = new class_9331<>("entity_data");
    public static final class_9331<class_1844> field_49651 = new class_9331<>("potion_contents");
}
