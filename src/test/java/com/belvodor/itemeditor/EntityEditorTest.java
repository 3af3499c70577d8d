/*
 * Drives the armor stand and mob editors through Game. Each test summons an entity, opens the
 * editor with the i key, then clicks and types into widgets found by their translated labels and
 * presses Save. It then checks the entity that g.client.field_1692 holds. A widget label may
 * appear more than once, so the index passed to set picks which one.
 */
package com.belvodor.itemeditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1308;
import net.minecraft.class_2487;

import org.junit.jupiter.api.Test;

class EntityEditorTest {
    @Test
    void armorStandEditorSavesFlagsAndPoseToTheStand() {
        Game g = new Game().run("/summon minecraft:armor_stand", "key i")
                .click("itemeditor.armorstand.field.no_gravity").click("itemeditor.armorstand.field.show_arms")
                .click("itemeditor.armorstand.field.small")
                .click("itemeditor.armorstand.tab.pose")
                .set("itemeditor.armorstand.pose.x", 0, "30")
                .set("itemeditor.armorstand.pose.z", 5, "-45").save();
        class_2487 nbt = g.client.field_1692.method_5647(new class_2487());
        assertTrue(nbt.method_10577("NoGravity") && nbt.method_10577("ShowArms") && nbt.method_10577("Small"));
        // The two flags left unclicked must still read false, so each click has to toggle only its
        // own field.
        assertFalse(nbt.method_10577("NoBasePlate") || nbt.method_10577("Marker"));
        // Pose holds a list of three floats per body part. The pose.x widget at index 0 belongs to
        // Head and the pose.z widget at index 5 belongs to RightLeg, so 30 lands in Head[0] and
        // -45 lands in RightLeg[2].
        class_2487 pose = nbt.method_10562("Pose");
        assertEquals(30f, pose.method_10554("Head", 5).method_10604(0));
        assertEquals(-45f, pose.method_10554("RightLeg", 5).method_10604(2));
        // LeftArm was never edited, but after the save its first two values must read -10 and 0. A
        // save that zeroed every pose field would fail here.
        assertEquals(0f, pose.method_10554("LeftArm", 5).method_10604(1));
        assertEquals(-10f, pose.method_10554("LeftArm", 5).method_10604(0));
    }

    @Test
    void mobEditorSavesNameHealthAiAndFlagsToTheMob() {
        Game g = new Game().run("/summon minecraft:zombie", "key i")
                .set("itemeditor.mob.field.name", "&cBob").click("itemeditor.mob.field.show_name")
                .set("itemeditor.mob.field.max_health", "40").set("itemeditor.mob.field.current_health", "30")
                .click("itemeditor.mob.field.ai").click("itemeditor.mob.field.silent")
                .click("itemeditor.mob.field.invulnerable").click("itemeditor.mob.field.persistent").save();
        class_1308 mob = (class_1308) g.client.field_1692;
        // The &c typed into the name field is stored as the section-sign code §c.
        assertEquals("§cBob", mob.method_5797().getString());
        assertTrue(mob.method_5807());
        assertEquals(40f, mob.method_6063());
        assertEquals(30f, mob.method_6032());
        assertTrue(mob.method_5987() && mob.method_5701() && mob.method_5655() && mob.method_5947());
    }

    @Test
    void mobCurrentHealthIsClampedToTheNewMaximumAndAnEmptyNameIsHidden() {
        // The first save gives the mob a shown name, and the second run reopens the editor on the
        // same mob.
        Game g = new Game().run("/summon minecraft:zombie", "key i")
                .set("itemeditor.mob.field.name", "Bob").click("itemeditor.mob.field.show_name").save();
        // Clearing the name must remove it entirely, giving null rather than empty text, and must
        // also turn the shown-name flag off. A current health of 20 above the new maximum of 10 is
        // saved as 10.
        g.run("key i").set("itemeditor.mob.field.name", "")
                .set("itemeditor.mob.field.max_health", "10").set("itemeditor.mob.field.current_health", "20").save();
        class_1308 mob = (class_1308) g.client.field_1692;
        assertNull(mob.method_5797());
        assertFalse(mob.method_5807());
        assertEquals(10f, mob.method_6032());
    }
}
