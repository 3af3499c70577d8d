// Stand-in for Minecraft's TitleScreen. The game's own menu buttons are not rebuilt; its init is
// there for mods to inject into.
package net.minecraft;

public class class_442 extends class_437 {
    public class_442() {
        super(class_2561.method_43471("narrator.screen.title"));
    }

    @Override
    protected void method_25426() {
    }
}
