// Stand-in for Minecraft's ServerWorld: the integrated server's side of the world.
package net.minecraft;

import java.util.Map;

public class class_3218 extends class_1937 {
    class_3218(Map<Integer, class_1297> entities) {
        super(entities);
    }
}
