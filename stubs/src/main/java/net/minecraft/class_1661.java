// Stand-in for Minecraft's PlayerInventory: 36 slots, the first nine the hotbar.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public final class_1799[] main = new class_1799[36];
    public int field_7545;

    class_1661() {
        Arrays.fill(main, class_1799.EMPTY);
    }
}
