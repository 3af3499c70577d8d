// Stand-in for Minecraft's BlockPredicate: matches a list of blocks. Its codec gives the "blocks"
// value as the game's does: one block id, or a list of ids.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public record class_4550(List<class_2248> blocks) {
    public static final Codec<class_4550> field_45723 = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_4550 predicate) {
            List<T> ids = predicate.blocks.stream().map(b -> ops.createString(class_7923.field_41175.method_10221(b).toString())).toList();
            T blocks = ids.size() == 1 ? ids.get(0) : ops.createList(ids.stream());
            return DataResult.success(ops.createMap(Map.of(ops.createString("blocks"), blocks)));
        }
    };

    public static final class class_4710 {
        private final List<class_2248> blocks = new ArrayList<>();

        public static class_4710 method_23880() {
            return new class_4710();
        }

        public class_4710 method_27962(class_2248... blocks) {
            this.blocks.addAll(List.of(blocks));
            return this;
        }

        public class_4550 method_23882() {
            return new class_4550(List.copyOf(blocks));
        }
    }
}
