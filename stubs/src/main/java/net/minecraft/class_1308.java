// Stand-in for Minecraft's MobEntity: AI switch and persistence.
package net.minecraft;

public class class_1308 extends class_1309 {
    private boolean aiDisabled;
    private boolean persistent;

    public class_1308(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_5987() {
        return aiDisabled;
    }

    public void method_5977(boolean aiDisabled) {
        this.aiDisabled = aiDisabled;
    }

    public boolean method_5947() {
        return persistent;
    }

    @Override
    public class_2487 method_5647(class_2487 nbt) {
        // NoAI is written even when false. Minecraft writes it only for a mob whose AI is
        // disabled.
        super.method_5647(nbt).put("NoAI", aiDisabled);
        nbt.put("PersistenceRequired", persistent);
        return nbt;
    }

    @Override
    public void method_5651(class_2487 nbt) {
        super.method_5651(nbt);
        aiDisabled = nbt.method_10577("NoAI");
        persistent = nbt.method_10577("PersistenceRequired");
    }
}
