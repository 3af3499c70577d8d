// Stand-in for Minecraft's SpawnEggItem.
package net.minecraft;

public class class_1826 extends class_1792 {
    public class_1826(class_2960 id) {
        super(id);
    }
}
