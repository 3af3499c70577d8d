// Stand-in for Minecraft's IntegratedServer: one world, shared with the client by entity id; the
// server thread is the client's here, so a task runs at once.
package net.minecraft;

public class class_1132 {
    private final class_3218 world;

    class_1132(class_3218 world) {
        this.world = world;
    }

    public void execute(Runnable task) {
        task.run();
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return world.method_27983().equals(key) ? world : null;
    }
}
