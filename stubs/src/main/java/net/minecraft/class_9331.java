// Stand-in for Minecraft's ComponentType: a data component type, known by its name.
package net.minecraft;

public final class class_9331<T> {
    private final String name;

    class_9331(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
