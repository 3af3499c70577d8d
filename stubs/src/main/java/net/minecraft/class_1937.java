// Stand-in for Minecraft's World: the overworld's entities by id.
package net.minecraft;

import java.util.Map;

public class class_1937 {
    static final class_5321<class_1937> OVERWORLD = class_5321.method_29179(class_5321.ofRegistry("dimension"), class_2960.method_60654("overworld"));

    final Map<Integer, class_1297> entities;

    class_1937(Map<Integer, class_1297> entities) {
        this.entities = entities;
    }

    /**
     * Every world reports the overworld key here. Minecraft gives each world its own key.
     */
    public class_5321<class_1937> method_27983() {
        return OVERWORLD;
    }

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }
}
