/*
 * Runs the real launcher in a child JVM built from the test's class path, with a fresh temporary
 * working directory. Input lines are fed on stdin, and stdout is split into one screen dump per
 * step. Helpers pull widget and text coordinates out of a dump so that a later run can click them.
 * Tests cover the title screen's mod info button, saving a name through the item editor, and the
 * info screen's wheel, scrollbar and language buttons.
 */
package com.belvodor.itemeditor;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The launcher as a user starts it: input lines in, what is on screen out. */
class LauncherTest {
    /**
     * Each test gets its own directory as the child's working directory, so the language config
     * written there starts out absent.
     */
    @TempDir
    Path dir;

    /** What the launcher writes after each input line, the start first. */
    private String[] run(String... lines) throws Exception {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "com.belvodor.launcher.Launcher")
                .directory(dir.toFile()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Closing stdin after all the lines lets the launcher reach end of input and exit, and the
        // test then requires exit code 0.
        try (OutputStream in = process.getOutputStream()) {
            in.write((String.join("\n", lines) + "\n").getBytes(UTF_8));
        }
        String out = new String(process.getInputStream().readAllBytes(), UTF_8);
        assertEquals(0, process.waitFor(), out);
        // Dumps are split on blank lines, so a blank line inside one dump would break the count
        // check that follows.
        String[] blocks = out.split("\n\n");
        assertEquals(lines.length + 1, blocks.length, out);
        return blocks;
    }

    /** "x y" just inside the first widget or text whose line matches. */
    private static String at(String block, String line) {
        Matcher m = Pattern.compile(line + " at (-?\\d+),(-?\\d+)").matcher(block);
        assertTrue(m.find(), block);
        // Adds 1 to each coordinate so that the click lands just inside the widget; for example,
        // "at 5,5" gives "6 6".
        return (Integer.parseInt(m.group(1)) + 1) + " " + (Integer.parseInt(m.group(2)) + 1);
    }

    /** The y of the first help step, 123 less the scroll offset. */
    private static int firstStepY(String block) {
        // at returns y+1, so 1 is taken off here to get the printed y back.
        return Integer.parseInt(at(block, "text \"[^\"]*\"").split(" ")[1]) - 1;
    }

    @Test
    void titleScreenShowsModInfoButtonWhoseScreenGoesBack() throws Exception {
        // The point 10,10 falls inside the 100x20 button printed at 5,5. The point 213,215 is
        // expected to hit the info screen's button that returns to the title screen.
        String[] out = run("click 10 10", "click 213 215");
        assertTrue(out[0].matches("(?s)screen class_442 .*\nbutton \"[^\"]+\" at 5,5 size 100x20"), out[0]);
        assertTrue(out[1].startsWith("> click 10 10\nscreen ModInfoScreen"), out[1]);
        assertTrue(out[1].indexOf("centered at 213,47") < out[1].indexOf("button \"RU\""), out[1]);
        assertTrue(out[2].startsWith("> click 213 215\nscreen class_442"), out[2]);
    }

    @Test
    void itemEditorOpensFromTheKeyAndSavesTheName() throws Exception {
        // The first run only finds the field and Save positions. The second run is a fresh process
        // that replays the same start and clicks them; its sixth dump follows the Save click.
        String[] opened = run("/give minecraft:diamond_sword", "key i");
        String field = at(opened[2], "field \"[^\"]*\"");
        String save = at(opened[2], "button \"Save\"");
        String[] out = run("/give minecraft:diamond_sword", "key i", "click " + field, "type Excalibur", "click " + save);
        assertTrue(out[5].contains("hand: minecraft:diamond_sword {custom_name=Excalibur,"), out[5]);
    }

    @Test
    void modInfoWheelScrolls20PxAStepAndStopsAtBothEnds() throws Exception {
        // A wheel step of -1 moves the text 20 px, from 123 to 103, and -100 clamps at the bottom
        // offset of 195. A step of +1 moves back 20 px, to offset 175, and +100 clamps at offset
        // 0.
        String[] out = run("click 10 10", "scroll 200 150 -1", "scroll 200 150 -100", "scroll 200 150 1", "scroll 200 150 100");
        assertEquals(123, firstStepY(out[1]));
        assertEquals(103, firstStepY(out[2]));
        assertEquals(123 - 195, firstStepY(out[3]));
        assertEquals(123 - 175, firstStepY(out[4]));
        assertEquals(123, firstStepY(out[5]));
    }

    @Test
    void modInfoScrollbarDragsInProportionAndTrackClicksJump() throws Exception {
        // Track 97..190 (93 px), content 288, so 195 px of scroll over a 63.0 px drag range.
        String[] out = run("click 10 10", "press 407 100", "drag 407 132", "release 407 132",
                "press 407 170", "drag 407 160", "release 407 160", "drag 407 100");
        // Dragging the thumb 32 px scrolls 32*195/63, which is about 99 px.
        assertEquals(123 - 99, firstStepY(out[3]));
        // Pressing the track at 170 jumps to the end (offset 195). Dragging 10 px back up then
        // gives 195-10*195/63, which is about 164.
        assertEquals(123 - 195, firstStepY(out[5]));
        assertEquals(123 - 164, firstStepY(out[6]));
        // A drag after the release must be ignored, so the offset stays at 164.
        assertEquals(123 - 164, firstStepY(out[8]));
    }

    @Test
    void modInfoLanguageButtonsRelabelAtOnceAndAreSaved() throws Exception {
        Path config = dir.resolve("config/itemeditor-lang.json");
        // After 360,40 the Back button is labelled Back at 153,210. After 310,40 the dump, apart
        // from its echoed input line, matches the first info screen and ru_ru is saved, so the
        // screen started in Russian.
        String[] out = run("click 10 10", "click 360 40", "click 310 40");
        assertTrue(out[2].contains("button \"Back\" at 153,210"), out[2]);
        assertEquals(out[1].substring(out[1].indexOf('\n')), out[3].substring(out[3].indexOf('\n')));
        assertEquals("{\"lang\":\"ru_ru\"}", Files.readString(config));
    }
}
