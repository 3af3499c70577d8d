/*
 * Shows a help screen inside a framed panel: a header, localized how-to steps, a two-column
 * feature list and closing lines, plus a back button and two buttons that switch the UI language
 * and rebuild the buttons. The text below the header scrolls inside a clipped area. The offset
 * lives in scrollOffset and is changed by the mouse wheel, by clicking the track or by dragging,
 * and render clamps it to the current range every frame. Scroll geometry is recomputed from the
 * window height on each event, and getContentHeight must mirror the spacing used when drawing, or
 * the scroll range and thumb will not match the text.
 */
package com.belvodor.itemeditor;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ModInfoScreen extends class_437 {
    /**
     * Screen shown again when the back button is pressed.
     */
    private final class_437 parent;
    /**
     * Pixels the content is shifted up, kept within 0..maxScroll.
     */
    private double scrollOffset = 0;
    /**
     * Set by a left click on the track and cleared on left release; while set, drags move the
     * content.
     */
    private boolean isDraggingScroll = false;
    /**
     * Mouse Y and offset at the start of a drag, or after a jump from a track click; each drag
     * event is measured from this pair rather than summing per-event deltas.
     */
    private double scrollDragStartY = 0;
    private double scrollOffsetAtDragStart = 0;

    public ModInfoScreen(class_437 parent) {
        super(class_2561.method_43470("Orvel's Itemob Editor"));
        this.parent = parent;
    }

    /**
     * Builds the three buttons. The language buttons run it again, so every label is read from
     * ModLanguage each time the buttons are built.
     */
    @Override
    protected void method_25426() {
        int bw = 120, bh = 20;
        int cx = this.field_22789 / 2;
        // Same right edge as the panel in render (cx + 200), so the language buttons sit inside
        // the panel.
        int panelRight = cx + 200;

        // Back button at bottom
        this.method_37063(class_4185.method_46430(class_2561.method_43470(ModLanguage.get("itemeditor.modinfo.back")), btn -> {
            // Returns to the parent screen, but only when the client reference is set.
            if (this.field_22787 != null) this.field_22787.method_1507(parent);
        }).method_46433(this.field_22789 / 2 - bw / 2, this.field_22790 - 30).method_46437(bw, bh).method_46431());

        // Language toggle buttons at top right, inside panel
        int btnY = 38;
        int btnW = 45;

        // Both buttons are 45 px wide: RU covers panelRight-105..-60 and EN covers -55..-10, which
        // leaves a 5 px gap between them and 10 px to the panel border.
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470(ModLanguage.get("itemeditor.lang.ru")), btn -> {
                // setLang also writes the choice to the config file; the buttons are then rebuilt
                // by running this setup again, so their labels come from the new language.
                ModLanguage.setLang("ru_ru");
                this.method_37067();
                this.method_25426();
            })
            .method_46433(panelRight - 105, btnY)
            .method_46437(btnW, bh)
            .method_46431());

        this.method_37063(class_4185.method_46430(
            class_2561.method_43470(ModLanguage.get("itemeditor.lang.en")), btn -> {
                // Same steps as the RU button, with the English code.
                ModLanguage.setLang("en_us");
                this.method_37067();
                this.method_25426();
            })
            .method_46433(panelRight - 55, btnY)
            .method_46437(btnW, bh)
            .method_46431());
    }

    /**
     * Draws back to front: background, panel, header, widgets, then the clipped text, then the
     * scrollbar.
     */
    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        this.method_25420(ctx, mouseX, mouseY, delta);

        int cx = this.field_22789 / 2;
        int panelTop = 25;
        int panelLeft = cx - 200;
        int panelRight = cx + 200;
        // The panel is 400 px wide around the centre and ends 45 px above the window bottom, which
        // leaves room for the back button placed at height - 30.
        int panelBottom = this.field_22790 - 45;

        // Panel background
        drawPanel(ctx, panelLeft, panelTop, panelRight, panelBottom);

        // Header
        drawHeader(ctx, cx, panelTop + 16);

        // The buttons are drawn over the panel and header, not under them.
        super.method_25394(ctx, mouseX, mouseY, delta);

        // Calculate scrollable content area
        int scrollAreaY = panelTop + 72;
        int scrollAreaEndY = panelBottom - 5;
        int scrollAreaHeight = scrollAreaEndY - scrollAreaY;

        // Calculate total content height
        int totalContent = getContentHeight();
        // With a 240 px tall window the scroll area is 97..190, which is 93 px. The content height
        // is 288, so maxScroll is 195. It drops to 0 when everything fits.
        int maxScroll = Math.max(0, totalContent - scrollAreaHeight);

        // Clamp scroll offset
        if (scrollOffset > maxScroll) scrollOffset = maxScroll;
        // The upper clamp covers a window that got shorter after scrolling, which shrinks
        // maxScroll; this one keeps the offset from going negative.
        if (scrollOffset < 0) scrollOffset = 0;

        // Enable scissor for clipping; it takes the corners of the box
        ctx.method_44379(panelLeft + 2, scrollAreaY, panelRight - 2, scrollAreaEndY);

        // Render scrollable content with offset
        int contentY = scrollAreaY - (int) scrollOffset;

        // How to use section
        drawSection(ctx, ModLanguage.get("itemeditor.modinfo.howto"), 0xAAFFAA, cx, contentY + 8);
        // 26 is the 8 px header offset plus 18, the first term in getContentHeight.
        contentY += 26;
        // Seven entries; getContentHeight assumes exactly 7 step lines of 14 px each.
        String[] steps = {
                ModLanguage.get("itemeditor.modinfo.step1"),
                ModLanguage.get("itemeditor.modinfo.step2"),
                ModLanguage.get("itemeditor.modinfo.step2_mob"),
                ModLanguage.get("itemeditor.modinfo.step2_stand"),
                ModLanguage.get("itemeditor.modinfo.step2_item"),
                ModLanguage.get("itemeditor.modinfo.step3"),
                ModLanguage.get("itemeditor.modinfo.step4")
        };
        for (String step : steps) {
            ctx.method_27535(this.field_22793, class_2561.method_43470(step), panelLeft + 30, contentY, 0xCCCCCC);
            contentY += 14;
        }
        contentY += 10;

        // Features section
        drawSection(ctx, ModLanguage.get("itemeditor.modinfo.features"), 0xAAFFAA, cx, contentY);
        contentY += 18;

        // Six rows of two cells each; getContentHeight counts 6 rows of 16 px.
        String[][] features = {
            { ModLanguage.get("itemeditor.modinfo.feature.1a"), ModLanguage.get("itemeditor.modinfo.feature.1b") },
            { ModLanguage.get("itemeditor.modinfo.feature.2a"), ModLanguage.get("itemeditor.modinfo.feature.2b") },
            { ModLanguage.get("itemeditor.modinfo.feature.3a"), ModLanguage.get("itemeditor.modinfo.feature.3b") },
            { ModLanguage.get("itemeditor.modinfo.feature.4a"), ModLanguage.get("itemeditor.modinfo.feature.4b") },
            { ModLanguage.get("itemeditor.modinfo.feature.5a"), ModLanguage.get("itemeditor.modinfo.feature.5b") },
            { ModLanguage.get("itemeditor.modinfo.feature.6a"), ModLanguage.get("itemeditor.modinfo.feature.6b") }
        };

        // The left column starts 30 px inside the panel (cx - 170), and the right column starts 10
        // px right of centre.
        int col1X = panelLeft + 30;
        int col2X = cx + 10;
        for (String[] row : features) {
            ctx.method_27535(this.field_22793, class_2561.method_43470(row[0]), col1X, contentY, 0xCCCCCC);
            ctx.method_27535(this.field_22793, class_2561.method_43470(row[1]), col2X, contentY, 0xCCCCCC);
            contentY += 16;
        }

        contentY += 12;

        // Disclaimer
        ctx.method_27534(this.field_22793, class_2561.method_43470(ModLanguage.get("itemeditor.modinfo.disclaimer")),
                cx, contentY, 0x666666);
        // getContentHeight counts 14 px for the disclaimer and 14 px for the credits line.
        contentY += 14;
        ctx.method_27534(this.field_22793, class_2561.method_43470(ModLanguage.get("itemeditor.modinfo.credits")),
                cx, contentY, 0x555555);

        // Disable scissor
        ctx.method_44380();

        // Scrollbar
        if (maxScroll > 0) {
            // Only shown when the content is taller than the area; drawScrollbar divides by
            // maxScroll.
            drawScrollbar(ctx, scrollAreaY, scrollAreaEndY, maxScroll);
        }
    }

    /**
     * Adds up the same spacing steps render uses, in the same order. Changing a gap or a row count
     * in render without changing it here makes the scroll range and thumb size wrong.
     */
    private int getContentHeight() {
        int h = 0;
        // How to use section
        h += 8 + 18; // section header
        h += 7 * 14; // 7 steps
        h += 10;
        // Features section
        h += 18; // section header
        h += 6 * 16; // 6 feature rows
        h += 12;
        // Disclaimer + credits
        h += 14 + 14;
        return h;
    }

    /**
     * The track is 6 px wide at panelRight-8..panelRight-2, the same x band that isOverScrollbar
     * tests.
     */
    private void drawScrollbar(class_332 ctx, int top, int bottom, int maxScroll) {
        int cx = this.field_22789 / 2;
        int panelRight = cx + 200;
        int sbLeft = panelRight - 8;
        int sbRight = panelRight - 2;
        // maxScroll is the content height minus the area height, so sbHeight + maxScroll below
        // equals the content height, and the thumb is the track scaled by the visible fraction.
        int sbHeight = bottom - top;

        // Track background
        ctx.method_25294(sbLeft, top, sbRight, bottom, 0x55333333);

        // Thumb
        double thumbHeight = sbHeight * ((double) sbHeight / (sbHeight + maxScroll));
        // Offset 0 puts the thumb at the top of the track, and offset maxScroll puts its bottom at
        // the track bottom. With the numbers above the thumb is 93 * 93 / 288, about 30 px tall.
        double thumbY = top + (scrollOffset / maxScroll) * (sbHeight - thumbHeight);
        ctx.method_25294(sbLeft, (int) thumbY, sbRight, (int) (thumbY + thumbHeight), 0xAA888888);
    }

    /**
     * Repeats render's geometry. Each wheel step moves 20 px, and a positive amount lowers the
     * offset. Example with a 240 px window: offset 100 and amount 1 give 80; offset 190 and amount
     * -1 give 210, clamped to 195. When nothing scrolls, the event goes to the base screen.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        int panelTop = 25;
        int panelBottom = this.field_22790 - 45;
        int scrollAreaY = panelTop + 72;
        int scrollAreaEndY = panelBottom - 5;
        int scrollAreaHeight = scrollAreaEndY - scrollAreaY;

        int totalContent = getContentHeight();
        int maxScroll = Math.max(0, totalContent - scrollAreaHeight);

        if (maxScroll > 0) {
            scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - verticalAmount * 20));
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * A left click anywhere on the track starts a drag and consumes the click. If the click misses
     * the thumb, the offset jumps to the clicked fraction of the thumb's travel, and the drag
     * start is reset there so a following drag continues from the new spot.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0 && isOverScrollbar(mouseX, mouseY)) {
            isDraggingScroll = true;
            scrollDragStartY = mouseY;
            scrollOffsetAtDragStart = scrollOffset;

            int scrollAreaY = getScrollAreaY();
            int scrollAreaEndY = getScrollAreaEndY();
            int scrollAreaHeight = scrollAreaEndY - scrollAreaY;
            int maxScroll = getMaxScroll();

            if (maxScroll > 0) {
                double thumbHeight = scrollAreaHeight * ((double) scrollAreaHeight / (scrollAreaHeight + maxScroll));
                double thumbY = scrollAreaY + (scrollOffset / maxScroll) * (scrollAreaHeight - thumbHeight);

                if (mouseY < thumbY || mouseY > thumbY + thumbHeight) {
                    // For a 240 px window the thumb is about 30.03 px and its travel 62.97 px. A
                    // click at y 130 gives 33 / 62.97, about 0.52, so the offset becomes about
                    // 102; clicks near the bottom give ratios above 1 and are clamped to
                    // maxScroll.
                    double clickRatio = (mouseY - scrollAreaY) / (scrollAreaHeight - thumbHeight);
                    scrollOffset = Math.max(0, Math.min(maxScroll, clickRatio * maxScroll));
                    scrollOffsetAtDragStart = scrollOffset;
                    scrollDragStartY = mouseY;
                }
            }
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (isDraggingScroll && button == 0) {
            int scrollAreaY = getScrollAreaY();
            int scrollAreaEndY = getScrollAreaEndY();
            int scrollAreaHeight = scrollAreaEndY - scrollAreaY;
            int maxScroll = getMaxScroll();

            if (maxScroll > 0) {
                double thumbHeight = scrollAreaHeight * ((double) scrollAreaHeight / (scrollAreaHeight + maxScroll));
                double dragRange = scrollAreaHeight - thumbHeight;
                // The offset follows the pointer in proportion to thumb travel: with travel 62.97
                // and maxScroll 195, moving 10 px down adds about 31 px to the offset.
                double mouseDelta = mouseY - scrollDragStartY;
                scrollOffset = Math.max(0, Math.min(maxScroll,
                        scrollOffsetAtDragStart + (mouseDelta / dragRange) * maxScroll));
            }
            // Returns true while dragging even when nothing can scroll, so the base screen never
            // gets this drag.
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Only the left button ends the drag; the release is still passed on so widgets see it.
        if (button == 0) {
            isDraggingScroll = false;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    /**
     * Inclusive bounds over the whole track height, whether or not the pointer is on the thumb.
     */
    private boolean isOverScrollbar(double mx, double my) {
        int cx = this.field_22789 / 2;
        int panelRight = cx + 200;
        int sbLeft = panelRight - 8;
        int sbRight = panelRight - 2;
        int scrollAreaY = getScrollAreaY();
        int scrollAreaEndY = getScrollAreaEndY();
        return mx >= sbLeft && mx <= sbRight && my >= scrollAreaY && my <= scrollAreaEndY;
    }

    /**
     * Must match panelTop + 72 in render and in the wheel handler.
     */
    private int getScrollAreaY() {
        return 25 + 72;
    }

    /**
     * Window height minus the 45 px bottom margin and 5 px padding, as in render.
     */
    private int getScrollAreaEndY() {
        return this.field_22790 - 45 - 5;
    }

    private int getMaxScroll() {
        int scrollAreaHeight = getScrollAreaEndY() - getScrollAreaY();
        return Math.max(0, getContentHeight() - scrollAreaHeight);
    }

    /**
     * Fills the box with a translucent dark colour, then draws a 1 px opaque border along each of
     * the four inner edges.
     */
    private void drawPanel(class_332 ctx, int l, int t, int r, int b) {
        ctx.method_25294(l, t, r, b, 0xAA111111);
        ctx.method_25294(l, t, r, t + 1, 0xFF444444);
        ctx.method_25294(l, b - 1, r, b, 0xFF444444);
        ctx.method_25294(l, t, l + 1, b, 0xFF444444);
        ctx.method_25294(r - 1, t, r, b, 0xFF444444);
    }

    /**
     * A tinted band 350 px wide and 32 px tall with a 1 px orange top line; the title and subtitle
     * are centred at y + 6 and y + 20.
     */
    private void drawHeader(class_332 ctx, int cx, int y) {
        ctx.method_25294(cx - 175, y, cx + 175, y + 32, 0x66442200);
        ctx.method_25294(cx - 175, y, cx + 175, y + 1, 0xCCFF8800);
        ctx.method_27534(this.field_22793,
                class_2561.method_43470(ModLanguage.get("itemeditor.modinfo.header.title")),
                cx, y + 6, 0xFFFFAA);
        ctx.method_27534(this.field_22793,
                class_2561.method_43470(ModLanguage.get("itemeditor.modinfo.header.subtitle")),
                cx, y + 20, 0xFFCC66);
    }

    private void drawSection(class_332 ctx, String title, int color, int cx, int y) {
        ctx.method_27534(this.field_22793, class_2561.method_43470(title), cx, y, color);
    }
}
