// Stand-in for Minecraft's Text: a literal string, or a translation key. The game's language files
// are not here, so a translatable text shows its key, as the game does for a key it lacks.
package net.minecraft;

public final class class_2561 implements class_5348 {
    private final String string;

    private class_2561(String string) {
        this.string = string;
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key);
    }

    @Override
    public String getString() {
        return string;
    }

    @Override
    public String toString() {
        return string;
    }
}
