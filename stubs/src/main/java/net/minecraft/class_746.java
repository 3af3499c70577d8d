// Stand-in for Minecraft's ClientPlayerEntity: game mode and inventory.
package net.minecraft;

public class class_746 {
    private final class_1661 inventory = new class_1661();
    public boolean creative = true;

    public boolean method_7337() {
        return creative;
    }

    public class_1799 method_6047() {
        // The selected slot indexes main unchecked here; the game gives an empty stack outside the
        // hotbar.
        return inventory.main[inventory.field_7545];
    }

    public class_1661 method_31548() {
        return inventory;
    }
}
