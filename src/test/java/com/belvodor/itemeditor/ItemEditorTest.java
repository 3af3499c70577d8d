/*
 * Exercises each tab of the held-item editor from end to end. A sword, pickaxe, potion, stick or
 * spawn egg is given and the editor is opened with the i key. Tabs and fields are driven through
 * Game by translated label, and Save is clicked. The held stack's components are then read back
 * through Game.held. Several tests save twice, to check that reopening loads what was written and
 * that a second edit replaces it rather than adding to it.
 */
package com.belvodor.itemeditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.class_1322;
import net.minecraft.class_1799;
import net.minecraft.class_1844;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_342;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_9274;
import net.minecraft.class_9279;
import net.minecraft.class_9285;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

class ItemEditorTest {
    /**
     * Each call builds a new Game and so starts with a fresh client and inventory; the given item
     * is the one that held() later reads.
     */
    private static Game editor(String item) {
        return new Game().run("/give " + item, "key i");
    }

    /**
     * Keys are each entry's toString, which the assertions expect as plain ids such as
     * minecraft:sharpness. Collectors.toMap throws on a duplicate key, so two entries printing the
     * same id would fail the test.
     */
    private static Map<String, Integer> enchantments(Game g) {
        return g.held(class_9334.field_49633).method_57539().stream()
                .collect(Collectors.toMap(e -> e.getKey().toString(), Object2IntMap.Entry::getIntValue));
    }

    /**
     * Fails unless the component holds exactly one modifier, so a save that appended a modifier
     * instead of replacing it is caught.
     */
    private static class_9285.class_9287 modifier(Game g) {
        List<class_9285.class_9287> modifiers = g.held(class_9334.field_49636).comp_2393();
        assertEquals(1, modifiers.size());
        return modifiers.get(0);
    }

    /**
     * Three values are joined by spaces, so an effect typed as minecraft:speed:1:200 reads back as
     * "minecraft:speed 1 200".
     */
    private static List<String> effects(Game g) {
        return g.held(class_9334.field_49651).comp_2380().stream()
                .map(e -> e.method_5579() + " " + e.method_5578() + " " + e.method_5584()).toList();
    }

    @Test
    void mainTabWritesNameAndLoreInSectionFormAndAnEmptyNameRemovesTheName() {
        // Lore is typed as one line with ; between entries. The & codes become § in both the name
        // and the lore.
        Game g = editor("minecraft:diamond_sword")
                .set("itemeditor.field.name_text", "&aBlade").set("itemeditor.field.lore", "&lsharp;plain").save();
        assertEquals("§aBlade", g.held(class_9334.field_49631).getString());
        assertEquals(List.of("§lsharp", "plain"), g.held(class_9334.field_49632).comp_2400().stream().map(class_2561::getString).toList());

        // Only the name is cleared on reopening. The name component must be gone, while the two
        // lore lines, reloaded into their field, survive the second save.
        g.run("key i").set("itemeditor.field.name_text", "").save();
        assertNull(g.held(class_9334.field_49631));
        assertEquals(2, g.held(class_9334.field_49632).comp_2400().size());
    }

    @Test
    void enchantmentsTabAddsThroughTheBlankRowChangesLevelsAndDropsUnknownIds() {
        // The enchantments tab shows a blank row, and filling in its type and level adds an entry.
        Game g = editor("minecraft:diamond_sword").click("itemeditor.tab.enchantments")
                .set("itemeditor.field.enchantment.type", "minecraft:sharpness")
                .set("itemeditor.field.enchantment.level", "3").save();
        assertEquals(Map.of("minecraft:sharpness", 3), enchantments(g));

        // On reopening, row 0 holds sharpness and row 1 is the blank row again. Raising row 0 to 5
        // and typing an unknown id into row 1 must leave only sharpness, at level 5.
        g.run("key i").click("itemeditor.tab.enchantments")
                .set("itemeditor.field.enchantment.level", 0, "5")
                .set("itemeditor.field.enchantment.type", 1, "minecraft:no_such").save();
        assertEquals(Map.of("minecraft:sharpness", 5), enchantments(g));
    }

    @Test
    void flagsTabWritesHideTooltipHideAdditionalTooltipAndGlintOverride() {
        // Each flag is a toggle. The first save turns all three on, and the second save clicks two
        // of them again to turn them off.
        Game g = editor("minecraft:diamond_sword").click("itemeditor.tab.flags")
                .click("itemeditor.field.flag.hide_tooltip").click("itemeditor.field.flag.hide_extra")
                .click("itemeditor.field.flag.glint").save();
        assertTrue(g.held().method_57826(class_9334.field_50074));
        assertTrue(g.held().method_57826(class_9334.field_49638));
        // The glint value is compared with true, so it has to be present on the stack, not merely
        // absent-by-default.
        assertEquals(true, g.held(class_9334.field_49641));

        g.run("key i").click("itemeditor.tab.flags")
                .click("itemeditor.field.flag.hide_tooltip").click("itemeditor.field.flag.glint").save();
        // Toggling off must remove these components, not store them with a false value.
        assertFalse(g.held().method_57826(class_9334.field_50074));
        assertFalse(g.held().method_57826(class_9334.field_49641));
    }

    @Test
    void durabilityTabWritesDamageAndUnbreakable() {
        Game g = editor("minecraft:diamond_sword").click("itemeditor.tab.durability")
                .set("itemeditor.field.durability.damage", "25").click("itemeditor.field.durability.unbreakable").save();
        // Damage is stored as the integer typed, while unbreakable is only checked for presence.
        assertEquals(25, g.held(class_9334.field_49629));
        assertNotNull(g.held(class_9334.field_49630));
    }

    @Test
    void attributesTabWritesAttributeOperationValueAndSlotAsAModifier() {
        // The operation typed as the digit 1 maps to field_6330, and the slot text mainhand maps
        // to MAINHAND.
        Game g = editor("minecraft:diamond_sword").click("itemeditor.tab.attributes")
                .set("itemeditor.field.attribute.attr", "minecraft:generic.attack_damage")
                .set("itemeditor.field.attribute.operation", "1")
                .set("itemeditor.field.attribute.value", "2.5")
                .set("itemeditor.field.attribute.slot", "mainhand").save();
        class_9285.class_9287 entry = modifier(g);
        assertEquals("minecraft:generic.attack_damage", entry.comp_2395().toString());
        assertEquals(class_1322.class_1323.field_6330, entry.comp_2396().comp_2450());
        assertEquals(2.5, entry.comp_2396().comp_2449());
        assertEquals(class_9274.MAINHAND, entry.comp_2397());
    }

    @Test
    void blocksTabWritesPredicatesThatTheEditorReadsBack() {
        // Several block ids go into one field, separated by ;.
        Game g = editor("minecraft:diamond_pickaxe").click("itemeditor.tab.blocks")
                .set("itemeditor.field.blocks.place_on", "minecraft:stone;minecraft:dirt")
                .set("itemeditor.field.blocks.break", "minecraft:oak_planks").save();
        assertEquals(2, g.held(class_9334.field_49634).predicates().size());

        // Reopening must rebuild each field's text from the saved predicates, in the order the ids
        // were typed.
        g.run("key i").click("itemeditor.tab.blocks");
        assertEquals("minecraft:stone;minecraft:dirt", ((class_342) g.widget("itemeditor.field.blocks.place_on", 0)).method_1882());
        assertEquals("minecraft:oak_planks", ((class_342) g.widget("itemeditor.field.blocks.break", 0)).method_1882());

        // A tag entry, #minecraft:logs, is typed together with a plain id. The field afterwards
        // still shows stone;dirt, so this save must leave the place_on predicates as they were.
        g.set("itemeditor.field.blocks.place_on", "#minecraft:logs;minecraft:stone").save().run("key i").click("itemeditor.tab.blocks");
        assertEquals("minecraft:stone;minecraft:dirt", ((class_342) g.widget("itemeditor.field.blocks.place_on", 0)).method_1882());
    }

    @Test
    void spawnEggTabWritesTheEntityIdAndKeepsOtherKeys() {
        // The egg is given without opening the editor, so extra entity data can be put on it
        // first.
        Game g = new Game().run("/give minecraft:pig_spawn_egg");
        class_2487 nbt = new class_2487();
        nbt.method_10582("CustomName", "Bob");
        // A CustomName key set before editing lets the test check that saving the entity id merges
        // into the existing data rather than replacing it.
        g.held().method_57379(class_9334.field_49609, class_9279.method_57456(nbt));
        g.run("key i").click("itemeditor.tab.spawneggs").set("itemeditor.field.spawnegg.entity_id", "minecraft:zombie").save();
        class_2487 saved = g.held(class_9334.field_49609).method_57461();
        assertEquals("minecraft:zombie", saved.method_10558("id"));
        assertEquals("Bob", saved.method_10558("CustomName"));
    }

    @Test
    void potionsTabWritesPotionEffectsAndColour() {
        // The colour may be typed with a leading # and is read as hex, giving 0x3366CC.
        Game g = editor("minecraft:potion").click("itemeditor.tab.potions")
                .set("itemeditor.field.potion.id", "minecraft:swiftness")
                .set("itemeditor.field.potion.effects", "minecraft:speed:1:200")
                .set("itemeditor.field.potion.color", "#3366CC").save();
        class_1844 potion = g.held(class_9334.field_49651);
        assertEquals("minecraft:swiftness", potion.comp_2378().orElseThrow().toString());
        assertEquals(List.of("minecraft:speed 1 200"), effects(g));
        assertEquals(Optional.of(0x3366CC), potion.comp_2379());
    }

    @Test
    void nothingOpensOutsideCreativeModeOrWithAnEmptyHand() {
        // Two cases are checked: survival mode with an item in hand, and the default mode with an
        // empty hand. In both, the i key must leave currentScreen null.
        assertNull(new Game().run("/gamemode survival", "/give minecraft:diamond_sword", "key i").client.currentScreen);
        assertNull(new Game().run("key i").client.currentScreen);
    }

    @Test
    void saveTargetsSlot36PlusTheSlotSelectedAtSaveTime() {
        // The stick is given while hotbar slot 2 is selected, and the selection moves to 5 only
        // after the editor opens. The save must write to main[5] and leave main[2] unnamed.
        Game g = new Game().run("hotbar 2", "/give minecraft:stick", "key i", "hotbar 5")
                .set("itemeditor.field.name_text", "moved").save();
        class_1799[] inventory = g.client.field_1724.method_31548().main;
        assertNull(inventory[2].method_57824(class_9334.field_49631));
        assertEquals("moved", inventory[5].method_57824(class_9334.field_49631).getString());
    }

    @Test
    void enchantmentLevelsAreClampedTo0Through1000() {
        Game g = new Game().run("/give minecraft:diamond_sword");
        var registry = g.client.field_1687.method_30349().method_30530(class_7924.field_41265);
        class_9304.class_9305 builder = new class_9304.class_9305(class_9304.field_49385);
        for (String id : new String[]{"sharpness", "unbreaking"}) {
            // Both enchantments are put straight onto the stack at level 5000, above the editor's
            // range, without going through the editor.
            builder.method_57550(registry.method_40264(class_5321.method_29179(class_7924.field_41265, class_2960.method_60654(id))).orElseThrow(), 5000);
        }
        g.held().method_57379(class_9334.field_49633, builder.method_57549());
        // The editor lists sharpness in row 0 and unbreaking in row 1. Setting row 1 to 0 must
        // remove unbreaking, while sharpness's 5000 is saved as 1000.
        g.run("key i").click("itemeditor.tab.enchantments")
                .set("itemeditor.field.enchantment.level", 1, "0").save();
        assertEquals(Map.of("minecraft:sharpness", 1000), enchantments(g));
    }

    @Test
    void attributeOperationsMapFromDigitOrLabelStayOnOtherTextAndAnUnknownSlotFallsBackToAny() {
        // Operation text starting with a digit is accepted, here "2 = " followed by the translated
        // label, and maps to field_6331. The unknown slot "nowhere" becomes ANY.
        Game g = editor("minecraft:diamond_sword").click("itemeditor.tab.attributes")
                .set("itemeditor.field.attribute.attr", "minecraft:generic.max_health")
                .set("itemeditor.field.attribute.operation", "2 = " + ModLanguage.get("itemeditor.operation.multiply_total"))
                .set("itemeditor.field.attribute.slot", "nowhere").save();
        assertEquals(class_1322.class_1323.field_6331, modifier(g).comp_2396().comp_2450());
        assertEquals(class_9274.ANY, modifier(g).comp_2397());

        // Text that is neither a digit nor a known label, such as add, keeps the operation saved
        // before.
        g.run("key i").click("itemeditor.tab.attributes").set("itemeditor.field.attribute.operation", "add").save();
        assertEquals(class_1322.class_1323.field_6331, modifier(g).comp_2396().comp_2450());

        // The digit 0 maps to field_6328, so 0, 1 and 2 reach the three constants used in these
        // tests.
        g.run("key i").click("itemeditor.tab.attributes").set("itemeditor.field.attribute.operation", "0").save();
        assertEquals(class_1322.class_1323.field_6328, modifier(g).comp_2396().comp_2450());
    }

    @Test
    void potionEffectLinesTakeDefaultsForMissingOrBadNumbersAndSkipShortOrUnknownLines() {
        // Four entries are typed. Strength has no numbers and regeneration has bad ones, so both
        // take 0 and 600. Bare speed has too few parts and minecraft:no_such is unknown, so both
        // are skipped.
        Game g = editor("minecraft:potion").click("itemeditor.tab.potions")
                .set("itemeditor.field.potion.effects", "minecraft:strength;minecraft:regeneration:x:y;speed;minecraft:no_such:1:1").save();
        assertEquals(List.of("minecraft:strength 0 600", "minecraft:regeneration 0 600"), effects(g));
    }

    @Test
    void potionColourIsMaskedTo24BitsAndZeroIsStoredAsNone() {
        // An eight-digit value keeps only its low 24 bits, so FF3366CC becomes 0x3366CC.
        Game g = editor("minecraft:potion").click("itemeditor.tab.potions").set("itemeditor.field.potion.color", "FF3366CC").save();
        assertEquals(Optional.of(0x3366CC), g.held(class_9334.field_49651).comp_2379());

        // A colour of 0 is stored as no colour, which reads back as Optional.empty().
        g.run("key i").click("itemeditor.tab.potions").set("itemeditor.field.potion.color", "0").save();
        assertEquals(Optional.empty(), g.held(class_9334.field_49651).comp_2379());
    }
}
