// Stand-in for Minecraft's Entity: keeps its state; writeNbt and readNbt carry the keys the mod
// reads, under the game's names.
package net.minecraft;

public class class_1297 {
    private static int lastId;

    private final int id = ++lastId;
    private final class_1299<?> type;
    private final class_1937 world;
    private class_2561 customName;
    private boolean customNameVisible;
    private boolean silent;
    private boolean invulnerable;
    private boolean noGravity;

    /** Spawns the entity into the world. */
    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        // Minecraft's Entity constructor does not add the entity to its world; a separate spawn
        // call does that.
        world.entities.put(id, this);
    }

    public int method_5628() {
        return id;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_2487 method_5647(class_2487 nbt) {
        if (customName != null) nbt.put("CustomName", customName.getString());
        // Silent, NoGravity and CustomNameVisible are written here even when false. Minecraft
        // writes them only when true.
        nbt.put("CustomNameVisible", customNameVisible);
        nbt.put("Silent", silent);
        nbt.put("Invulnerable", invulnerable);
        nbt.put("NoGravity", noGravity);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        if (nbt.method_10545("CustomName")) customName = class_2561.method_43470(nbt.method_10558("CustomName"));
        customNameVisible = nbt.method_10577("CustomNameVisible");
        silent = nbt.method_10577("Silent");
        invulnerable = nbt.method_10577("Invulnerable");
        noGravity = nbt.method_10577("NoGravity");
    }

    public class_2561 method_5797() {
        return customName;
    }

    public void method_5665(class_2561 name) {
        customName = name;
    }

    public boolean method_5807() {
        return customNameVisible;
    }

    public void method_5880(boolean visible) {
        customNameVisible = visible;
    }

    public boolean method_5701() {
        return silent;
    }

    public void method_5803(boolean silent) {
        this.silent = silent;
    }

    public boolean method_5655() {
        return invulnerable;
    }

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    @Override
    public String toString() {
        return class_7923.field_41177.method_10221(type) + " " + method_5647(new class_2487());
    }
}
