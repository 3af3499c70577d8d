// Stand-in for Minecraft's ClientPlayerInteractionManager.
package net.minecraft;

public class class_636 {
    private final class_746 player;

    class_636(class_746 player) {
        this.player = player;
    }

    /** In creative mode, puts the stack into a screen-handler slot: slot 36 + n is hotbar slot n. */
    public void method_2909(class_1799 stack, int slotId) {
        if (player.method_7337() && slotId >= 36 && slotId < 45) player.method_31548().main[slotId - 36] = stack;
    }
}
