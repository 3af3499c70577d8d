// Stand-in for Minecraft's EntityAttributeModifier and its Operation.
package net.minecraft;

public record class_1322(class_2960 id, double comp_2449, class_1323 comp_2450) {
    public enum class_1323 {
        field_6328, field_6330, field_6331;

        /** 0 = add value, 1 = add multiplied base, 2 = add multiplied total. */
        public int method_56082() {
            return ordinal();
        }
    }
}
