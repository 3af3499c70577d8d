// Stand-in for Minecraft's Enchantment: known here by its description.
package net.minecraft;

public record class_1887(class_2561 comp_2686) {
}
