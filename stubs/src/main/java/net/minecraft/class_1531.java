// Stand-in for Minecraft's ArmorStandEntity: its flags and its Pose compound.
package net.minecraft;

public class class_1531 extends class_1309 {
    private static final String[] FLAGS = {"NoBasePlate", "ShowArms", "Small", "Marker"};

    private final boolean[] flags = new boolean[FLAGS.length];
    private class_2487 pose = new class_2487();

    public class_1531(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public class_2487 method_5647(class_2487 nbt) {
        super.method_5647(nbt);
        for (int i = 0; i < FLAGS.length; i++) nbt.method_10556(FLAGS[i], flags[i]);
        // Pose is kept as copied, with any keys. Minecraft parses it into part angles and writes
        // only the parts that differ from their defaults.
        nbt.method_10566("Pose", pose.copy());
        return nbt;
    }

    @Override
    public void method_5651(class_2487 nbt) {
        super.method_5651(nbt);
        for (int i = 0; i < FLAGS.length; i++) flags[i] = nbt.method_10577(FLAGS[i]);
        pose = nbt.method_10562("Pose").copy();
    }
}
