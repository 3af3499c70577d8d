/*
 * Edits an item name and a list of lore lines as text with '&' format codes. The constructor turns
 * incoming '§' codes into '&', and selectedIdx picks which of these strings the single input field
 * edits: 0 for the name, n for lore line n-1. Color, style and two-color buttons write codes into
 * both that field and the stored string, while the read-only output field and the rendered preview
 * both show currentFormatted. Adding or removing a lore line clears and rebuilds every widget from
 * the stored fields. Apply hands the name and a copy of the lore list to the callback, then
 * reopens the parent screen.
 */
package com.belvodor.itemeditor;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class TextFormatterScreen extends class_437 {
    /**
     * Holds lowercase codes only, so ampersandToSection leaves "&A" or "&L" unconverted.
     */
    private static final String FORMAT_CHARS = "0123456789abcdefklmnor";
    /**
     * The order of these codes sets the order of the color grid: index i goes to column i % 8, row
     * i / 8.
     */
    private static final char[] COLOR_CHARS = "0123456789abcdef".toCharArray();

    private final class_437 parent;

    private final BiConsumer<String, List<String>> onApply;

    private String nameText;
    private final List<String> loreLines;

    /**
     * 0 selects the name and n selects loreLines[n-1], so valid values run from 0 to
     * loreLines.size(); the add and remove handlers keep it inside that range.
     */
    private int selectedIdx = 0;

    private class_342 inputField;
    private class_342 outputField;

    /**
     * The raw '&' text shown both in the output field and, after conversion to '§', in the preview
     * drawn by method_25394.
     */
    private String currentFormatted = "";

    private class_4185 nameButton;
    /**
     * Cleared and refilled on each layout pass so that updateSelectorLabels can relabel the lore
     * buttons in place when the selection changes, without rebuilding the screen.
     */
    private final List<class_4185> loreBtns = new ArrayList<>();
    private class_4185 addBtn;
    private class_4185 removeBtn;

    /**
     * Incoming text is stored with '&' codes, and edits go to a new list rather than the one
     * passed in. A null name becomes "" and a null lore list becomes an empty list.
     */
    public TextFormatterScreen(class_437 parent, String nameText, List<String> loreLines,
                               BiConsumer<String, List<String>> onApply) {
        super(class_2561.method_43470(ModLanguage.get("itemeditor.formatter.title")));
        this.parent = parent;
        this.nameText = sectionToAmpersand(nameText != null ? nameText : "");
        this.loreLines = new ArrayList<>();
        if (loreLines != null) {
            for (String line : loreLines) {
                this.loreLines.add(sectionToAmpersand(line));
            }
        }
        this.onApply = onApply;
        this.currentFormatted = getSelectedText();
    }

    /**
     * Starts with no lore lines and passes only the edited name on to the single-string callback;
     * fieldLabel is not read.
     */
    public TextFormatterScreen(class_437 parent, String fieldLabel, String initialText, Consumer<String> onApply) {
        this(parent, initialText, new ArrayList<>(), (name, lore) -> onApply.accept(name));
    }

    /**
     * Returns "" when the index points past the lore list instead of throwing.
     */
    private String getSelectedText() {
        if (selectedIdx == 0) return nameText;
        int idx = selectedIdx - 1;
        if (idx >= 0 && idx < loreLines.size()) return loreLines.get(idx);
        return "";
    }

    /**
     * An out-of-range index makes the write a no-op.
     */
    private void setSelectedText(String text) {
        if (selectedIdx == 0) {
            nameText = text;
        } else {
            int idx = selectedIdx - 1;
            if (idx >= 0 && idx < loreLines.size()) {
                loreLines.set(idx, text);
            }
        }
    }

    @Override
    protected void method_25426() {
        int cx = this.field_22789 / 2;
        int left = cx - 200;
        int fieldWidth = 400;
        int y = 30;

        String nameBtnLabel = ModLanguage.get("itemeditor.formatter.name_btn");
        nameButton = this.method_37063(class_4185.method_46430(
                class_2561.method_43470(selectedIdx == 0 ? "\u00a7e\u00bb " + nameBtnLabel : nameBtnLabel),
                btn -> selectLine(0)
        ).method_46433(left, y).method_46437(50, 20).method_46431());

        int xx = left + 54;
        loreBtns.clear();
        String loreLetter = ModLanguage.get("itemeditor.formatter.lore_btn");
        // Button i selects line i + 1, matching selectedIdx numbering; each button sits 34 pixels
        // right of the previous one.
        for (int i = 0; i < loreLines.size(); i++) {
            final int lineIdx = i + 1;
            class_4185 lb = this.method_37063(class_4185.method_46430(
                    class_2561.method_43470((selectedIdx == lineIdx ? "\u00a7e\u00bb" : "") + loreLetter + (i + 1)),
                    btn -> selectLine(lineIdx)
            ).method_46433(xx, y).method_46437(30, 20).method_46431());
            loreBtns.add(lb);
            xx += 34;
        }

        // The add button is only built while fewer than ten lore lines exist, which caps how many
        // lines the button can add.
        if (loreLines.size() < 10) {
            addBtn = this.method_37063(class_4185.method_46430(
                    class_2561.method_43470(ModLanguage.get("itemeditor.formatter.add")),
                    btn -> {
                        loreLines.add("");
                        // Selecting loreLines.size() selects the line just added, since line n
                        // maps to loreLines[n-1].
                        selectedIdx = loreLines.size();
                        rebuildAll();
                    }
            ).method_46433(xx, y).method_46437(20, 20).method_46431());
            xx += 24;
        }

        if (loreLines.size() > 0) {
            removeBtn = this.method_37063(class_4185.method_46430(
                    class_2561.method_43470(ModLanguage.get("itemeditor.formatter.remove")),
                    btn -> {
                        if (!loreLines.isEmpty()) {
                            loreLines.remove(loreLines.size() - 1);
                            // After the last line is dropped, a selection that pointed at it moves
                            // to the new last line, or to the name once the list is empty; for
                            // example selectedIdx 3 with two lines left becomes 2.
                            if (selectedIdx > loreLines.size()) selectedIdx = loreLines.size();
                            if (selectedIdx < 0) selectedIdx = 0;
                            rebuildAll();
                        }
                    }
            ).method_46433(xx, y).method_46437(20, 20).method_46431());
        }

        y += 28;
        inputField = new class_342(
                this.field_22793, left, y, fieldWidth, 20,
                class_2561.method_43470(ModLanguage.get("itemeditor.formatter.placeholder")));
        // The field is filled before the change listener is attached, so this initial fill does
        // not write back into the selection. Its 500 limit is set first, or the default 32 would
        // cut a longer text.
        inputField.method_1880(500);
        inputField.method_1852(getSelectedText());
        inputField.method_1863(s -> {
            setSelectedText(s);
            currentFormatted = s;
            updatePreview();
        });
        this.method_37063(inputField);
        y += 28;

        // Sixteen color swatches in two rows of eight, 50 pixels apart; i = 9 lands at column 1,
        // row 1, that is left + 50, y + 24.
        for (int i = 0; i < 16; i++) {
            char code = COLOR_CHARS[i];
            int col = i % 8;
            int row = i / 8;
            int bx = left + col * 50;
            int bcy = y + row * 24;
            this.method_37063(class_4185.method_46430(
                    class_2561.method_43470("\u00a7" + code + "\u2588\u2588"),
                    btn -> appendCode(code)
            ).method_46433(bx, bcy).method_46437(48, 22).method_46431());
        }
        y += 52;
        addStyleBtn(left, y, 'l', ModLanguage.get("itemeditor.formatter.style.bold"));
        addStyleBtn(left + 55, y, 'o', ModLanguage.get("itemeditor.formatter.style.italic"));
        addStyleBtn(left + 110, y, 'n', ModLanguage.get("itemeditor.formatter.style.underline"));
        addStyleBtn(left + 165, y, 'k', ModLanguage.get("itemeditor.formatter.style.obfuscated"));
        addStyleBtn(left + 220, y, 'm', ModLanguage.get("itemeditor.formatter.style.strikethrough"));
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470(ModLanguage.get("itemeditor.formatter.style.reset")),
                btn -> appendCode('r')
        ).method_46433(left + 275, y).method_46437(60, 20).method_46431());
        y += 28;

        // The start and end fields hold one code character each; the apply handler requires
        // exactly one character in each after trimming.
        class_342 gradStartField = new class_342(
                this.field_22793, left, y, 50, 20,
                class_2561.method_43470(ModLanguage.get("itemeditor.formatter.gradient.start")));
        gradStartField.method_1880(1);
        this.method_37063(gradStartField);

        class_342 gradEndField = new class_342(
                this.field_22793, left + 55, y, 50, 20,
                class_2561.method_43470(ModLanguage.get("itemeditor.formatter.gradient.end")));
        gradEndField.method_1880(1);
        this.method_37063(gradEndField);

        class_342 gradTextField = new class_342(
                this.field_22793, left + 110, y, 120, 20,
                class_2561.method_43470(ModLanguage.get("itemeditor.formatter.gradient.text")));
        gradTextField.method_1880(100);
        this.method_37063(gradTextField);

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470(ModLanguage.get("itemeditor.formatter.gradient.apply")),
                btn -> {
                    String sc = gradStartField.method_1882().trim();
                    String ec = gradEndField.method_1882().trim();
                    String gt = gradTextField.method_1882();
                    if (sc.length() == 1 && ec.length() == 1 && !gt.isEmpty()) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < gt.length(); i++) {
                            // t is the character's position from 0 to 1, and codes switch at the
                            // midpoint. For "abcd", t is 0, 1/3, 2/3 and 1, giving "&Sa&Sb&Ec&Ed"
                            // for start S and end E. A single character gets t = 0.5 and so the
                            // end code.
                            float t = gt.length() > 1 ? (float) i / (gt.length() - 1) : 0.5f;
                            char c = t < 0.5f ? sc.charAt(0) : ec.charAt(0);
                            sb.append('&').append(c).append(gt.charAt(i));
                        }
                        // The result replaces the input field's whole text and the selected string
                        // rather than being added to them.
                        appendRaw(sb.toString());
                    }
                }
        ).method_46433(left + 236, y).method_46437(72, 20).method_46431());
        y += 30;

        outputField = new class_342(
                this.field_22793, left, y + 24, fieldWidth, 20, class_2561.method_43470(""));
        // Display only; it is filled through updatePreview, and its 500 limit matches the input
        // field.
        outputField.method_1888(false);
        outputField.method_1880(500);
        this.method_37063(outputField);

        // Keeps Apply and Cancel 50 pixels above the bottom edge but never above the layout. Here
        // y is 196, so with a screen height of 240 the buttons sit at max(256, 190) = 256.
        int btnY = Math.max(y + 60, this.field_22790 - 50);
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470(ModLanguage.get("itemeditor.formatter.apply")),
                btn -> {
                    if (onApply != null) {
                        // A copy goes out, so the callback's list is separate from this screen's
                        // list.
                        onApply.accept(nameText, new ArrayList<>(loreLines));
                    }
                    if (this.field_22787 != null) this.field_22787.method_1507(parent);
                }
        ).method_46433(cx - 110, btnY).method_46437(100, 20).method_46431());
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470(ModLanguage.get("itemeditor.formatter.cancel")),
                btn -> {
                    if (this.field_22787 != null) this.field_22787.method_1507(parent);
                }
        ).method_46433(cx + 10, btnY).method_46437(100, 20).method_46431());

        updatePreview();
    }

    /**
     * Clears every widget and runs the layout again. nameText, loreLines and selectedIdx are
     * fields, so the content survives, and the new input field is filled from the current
     * selection.
     */
    private void rebuildAll() {
        this.method_37067();
        this.method_25426();
    }

    private void selectLine(int idx) {
        // Saves the field into the old selection before selectedIdx changes, so the old line keeps
        // its latest text.
        setSelectedText(inputField.method_1882());

        selectedIdx = idx;
        inputField.method_1852(getSelectedText());

        updateSelectorLabels();
        currentFormatted = getSelectedText();
        updatePreview();
    }

    private void updateSelectorLabels() {
        String nameBtnLabel = ModLanguage.get("itemeditor.formatter.name_btn");
        nameButton.method_25355(class_2561.method_43470(
                selectedIdx == 0 ? "\u00a7e\u00bb " + nameBtnLabel : nameBtnLabel));

        String loreLetter = ModLanguage.get("itemeditor.formatter.lore_btn");
        for (int i = 0; i < loreBtns.size(); i++) {
            int lineIdx = i + 1; // line 1 is lore[0]
            loreBtns.get(i).method_25355(class_2561.method_43470(
                    (selectedIdx == lineIdx ? "\u00a7e\u00bb" : "") + loreLetter + (i + 1)));
        }
    }

    private void addStyleBtn(int x, int y, char code, String display) {
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("\u00a7" + code + display),
                btn -> appendCode(code)
        ).method_46433(x, y).method_46437(50, 20).method_46431());
    }

    /**
     * Adds "&" plus the code to the end of the current field text; "Hi" with 'c' becomes "Hi&c".
     * The selected string and the preview are set as well.
     */
    private void appendCode(char code) {
        String plain = inputField.method_1882();
        String formatted = plain + "&" + code;
        inputField.method_1852(formatted);
        setSelectedText(formatted);
        currentFormatted = formatted;
        updatePreview();
    }

    private void appendRaw(String raw) {
        inputField.method_1852(raw);
        setSelectedText(raw);
        currentFormatted = raw;
        updatePreview();
    }

    private void updatePreview() {
        if (outputField != null) {
            outputField.method_1852(currentFormatted);
        }
    }

    /**
     * Only '&' directly followed by a FORMAT_CHARS character becomes '§'. "&aHi & &z" gives "§aHi
     * & &z", and a trailing '&' is copied as is.
     */
    public static String ampersandToSection(String s) {
        if (s == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '&' && i + 1 < s.length()) {
                char next = s.charAt(i + 1);
                if (FORMAT_CHARS.indexOf(next) >= 0) {
                    sb.append('\u00a7').append(next);
                    i++;
                    continue;
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Replaces every '§' with '&'. Passing the result through ampersandToSection restores only the
     * codes listed in FORMAT_CHARS.
     */
    public static String sectionToAmpersand(String s) {
        if (s == null) return "";
        return s.replace('\u00a7', '&');
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        this.method_25420(ctx, mouseX, mouseY, delta);
        super.method_25394(ctx, mouseX, mouseY, delta);
        int cx = this.field_22789 / 2;
        int left = cx - 200;
        ctx.method_27534(this.field_22793,
                class_2561.method_43470(ModLanguage.get("itemeditor.formatter.title")), cx, 12, 0xFFFFAA);
        // Repeats the layout offsets from method_25426 so each label sits beside its widget; the
        // editing label goes 12 pixels above the input field at 58.
        int y = 30 + 28;
        String targetLabel = selectedIdx == 0
                ? ModLanguage.get("itemeditor.formatter.edit_name")
                : ModLanguage.get("itemeditor.formatter.edit_lore") + selectedIdx;
        ctx.method_27535(this.field_22793,
                class_2561.method_43470(ModLanguage.get("itemeditor.formatter.editing") + targetLabel),
                left, y - 12, 0x888888);
        y += 28;

        ctx.method_27535(this.field_22793,
                class_2561.method_43470(ModLanguage.get("itemeditor.formatter.colors_label")), left, y, 0x666666);
        y += 52;

        ctx.method_27535(this.field_22793,
                class_2561.method_43470(ModLanguage.get("itemeditor.formatter.styles_label")), left, y, 0x666666);
        y += 28;

        int resultY = y + 30;
        ctx.method_27535(this.field_22793,
                class_2561.method_43470(ModLanguage.get("itemeditor.formatter.result_label")), left, resultY + 4, 0x888888);
        // The preview converts '&' to '§' so the text is drawn with its colors and styles, placed
        // 90 pixels right of the result label.
        if (currentFormatted != null && !currentFormatted.isEmpty()) {
            class_2561 preview = class_2561.method_43470(ampersandToSection(currentFormatted));
            ctx.method_27535(this.field_22793, preview, left + 90, resultY + 4, 0xFFFFFF);
        }
    }
}
