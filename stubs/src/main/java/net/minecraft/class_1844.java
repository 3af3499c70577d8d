// Stand-in for Minecraft's PotionContentsComponent.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public record class_1844(Optional<class_6880<class_1842>> comp_2378, Optional<Integer> customColor, List<class_1293> comp_2380) {
    /** The custom colour, else the game's colour for a potion without one (effect colours are not rebuilt). */
    public int method_8064() {
        return customColor.orElse(0xFF385DC6);
    }
}
