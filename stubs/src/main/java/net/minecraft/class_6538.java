// Stand-in for Minecraft's BlockPredicatesChecker (can_place_on / can_break).
package net.minecraft;

import java.util.List;

public record class_6538(List<class_4550> predicates, boolean showInTooltip) {
}
