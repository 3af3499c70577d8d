// Stand-in for Minecraft's ClickableWidget: a labelled rectangle on a screen.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068, class_6379 {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    protected class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public class_2561 getMessage() {
        return message;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        // The game also requires the widget to be active and visible; this stub checks bounds
        // only.
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.out.println(this);
    }

    @Override
    public String toString() {
        return String.format("\"%s\" at %d,%d size %dx%d", message.getString(), x, y, width, height);
    }
}
