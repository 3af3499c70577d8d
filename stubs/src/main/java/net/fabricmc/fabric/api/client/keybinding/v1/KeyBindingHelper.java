// Stand-in for Fabric API's KeyBindingHelper. The binding already hears its key (class_304); the
// game's controls screen, where Fabric lists it, is not rebuilt.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        return keyBinding;
    }
}
