// Stand-in for Minecraft's TextFieldWidget: text within a max length (32 by default, as in the
// game), a change listener called whenever the text changes, and a click that takes the focus.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener;
    private boolean editable = true;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (changedListener != null) changedListener.accept(this.text);
    }

    public String method_1882() {
        return text;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) method_1852(text);
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public void method_1888(boolean editable) {
        this.editable = editable;
    }

    /** What the user types replaces the text, unless the field is not editable. */
    public void type(String text) {
        if (editable) method_1852(text);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return method_25405(mouseX, mouseY);
    }

    @Override
    public String toString() {
        return "field " + super.toString() + " text \"" + text + "\"" + (editable ? "" : " read-only");
    }
}
