// Stand-in for Minecraft's MinecraftClient: a creative player, a client world and the integrated
// server sharing its entities, the open screen, key presses and the client tick.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import java.util.HashMap;
import java.util.Map;

public class class_310 {
    private static class_310 instance;

    public final int width = 427;
    public final int height = 240;
    public final class_746 field_1724 = new class_746();
    public final class_636 field_1761 = new class_636(field_1724);
    public final class_638 field_1687;
    public class_1297 field_1692;
    public class_437 currentScreen;
    private final class_1132 server;

    public class_310() {
        instance = this;
        Map<Integer, class_1297> entities = new HashMap<>();
        field_1687 = new class_638(entities);
        server = new class_1132(new class_3218(entities));
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1132 method_1576() {
        return server;
    }

    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) screen.init(this, width, height);
    }

    /** As in the game, key bindings hear a key only while no screen is open. */
    public void pressKey(int code, boolean shift) {
        class_437.shiftDown = shift;
        if (currentScreen == null) class_304.onKeyPressed(code);
    }

    /** One client tick: END_CLIENT_TICK fires, then shift counts as released. */
    public void tick() {
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) listener.onEndTick(this);
        class_437.shiftDown = false;
    }
}
