// Stand-in for Minecraft's DrawContext. No renderer is rebuilt: each text drawn, and each widget,
// is written to the output as a line with its position; fills and scissor draw nothing.
package net.minecraft;

import java.io.PrintStream;

public class class_332 {
    public final PrintStream out;

    public class_332(PrintStream out) {
        this.out = out;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        out.printf("text \"%s\" centered at %d,%d%n", text.getString(), centerX, y);
    }

    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        out.printf("text \"%s\" at %d,%d%n", text.getString(), x, y);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
    }

    public void method_44380() {
    }
}
