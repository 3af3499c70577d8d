// Stand-in for Minecraft's NbtList.
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    public float method_10604(int index) {
        // A negative index throws here; the game returns 0 for it.
        return index < size() && get(index) instanceof class_2494 f ? f.value() : 0;
    }
}
