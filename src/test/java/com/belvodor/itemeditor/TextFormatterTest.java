/*
 * Drives the formatter screen, opened with shift+i on a held stick whose name and lore are set on
 * the stack directly. The test edits them through the shared input field, colour and style
 * buttons, and gradient fields. It then checks that Apply writes the edits and Cancel discards
 * them; ampersandToSection is also checked on its own.
 */
package com.belvodor.itemeditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_342;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

class TextFormatterTest {
    private static final String INPUT = "itemeditor.formatter.placeholder";
    /**
     * Longer than 32 characters, so the test fails if the input field keeps a default length limit
     * and cuts the name.
     */
    private static final String OLD = "Old name, longer than a text field's default 32";

    private static String input(Game g) {
        return ((class_342) g.widget(INPUT, 0)).method_1882();
    }

    private static List<String> lore(Game g) {
        return g.held(class_9334.field_49632).comp_2400().stream().map(class_2561::getString).toList();
    }

    @Test
    void formatterEditsNameAndLoreLinesAndApplyWritesThemWhileCancelWritesNothing() {
        Game g = new Game().run("/give minecraft:stick");
        g.held().method_57379(class_9334.field_49631, class_2561.method_43470("§a" + OLD));
        g.held().method_57379(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("one"))));
        g.run("key shift i");
        // Opening the screen loads the name into the input with § turned back into &.
        assertEquals("&a" + OLD, input(g));

        String loreButton = ModLanguage.get("itemeditor.formatter.lore_btn");
        // A lore button's label is the translated lore text plus a number from 1. A label that is
        // no key is used as it stands, so this finds the first lore line's button.
        g.click(loreButton + 1);
        assertEquals("one", input(g));
        // The swatch at index 12 appends &c and the bold button appends &l to the current text.
        g.set(INPUT, "&bone").click("itemeditor.formatter.add").set(INPUT, "two")
                .click("██", 12).click("itemeditor.formatter.style.bold");
        assertEquals("two&c&l", input(g));

        // After a line is added and removed again, the gradient replaces the current line. The
        // final lore shows that it replaced the two&c&l line.
        g.click("itemeditor.formatter.add").click("itemeditor.formatter.remove");
        g.set("itemeditor.formatter.gradient.start", "a").set("itemeditor.formatter.gradient.end", "b")
                .set("itemeditor.formatter.gradient.text", "xyz").click("itemeditor.formatter.gradient.apply");
        // A gradient from a to b over three letters puts a on the first letter and b on the last
        // two.
        assertEquals("&ax&by&bz", input(g));

        g.click("itemeditor.formatter.apply");
        assertNull(g.client.currentScreen);
        // The name was not edited in this session, so Apply writes it back unchanged, colour code
        // included.
        assertEquals("§a" + OLD, g.held(class_9334.field_49631).getString());
        assertEquals(List.of("§bone", "§ax§by§bz"), lore(g));

        // Both the name and a lore line are edited before Cancel, and neither edit may reach the
        // stack.
        g.run("key shift i").set(INPUT, "changed").click(loreButton + 1).set(INPUT, "").click("itemeditor.formatter.cancel");
        assertNull(g.client.currentScreen);
        assertEquals("§a" + OLD, g.held(class_9334.field_49631).getString());
        assertEquals(List.of("§bone", "§ax§by§bz"), lore(g));
    }

    @Test
    void ampersandBecomesSectionSignOnlyBeforeAFormatCharacter() {
        // &z and &A stay as they are, because z and upper-case A are not treated as codes. A
        // trailing & with nothing after it also stays.
        assertEquals("§aHi&z&A§r&", TextFormatterScreen.ampersandToSection("&aHi&z&A&r&"));
    }
}
