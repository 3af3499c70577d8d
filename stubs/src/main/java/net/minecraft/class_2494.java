// Stand-in for Minecraft's NbtFloat.
package net.minecraft;

public record class_2494(float value) implements class_2520 {
    /**
     * This always makes a new record here, while the game reuses one shared instance for zero.
     */
    public static class_2494 method_23244(float value) {
        return new class_2494(value);
    }

    @Override
    public String toString() {
        return value + "f";
    }
}
