// Stand-in for Minecraft's ButtonWidget and its Builder: a click runs the press action.
package net.minecraft;

public class class_4185 extends class_339 {
    private final PressAction onPress;

    private class_4185(int x, int y, int width, int height, class_2561 message, PressAction onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, PressAction onPress) {
        return new class_7840(message, onPress);
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Any mouse button presses it here, with no active check and no click sound; the game
        // takes only the left button of an active button.
        if (!method_25405(mouseX, mouseY)) return false;
        onPress.onPress(this);
        return true;
    }

    @Override
    public String toString() {
        return "button " + super.toString();
    }

    public interface PressAction {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final PressAction onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        private class_7840(class_2561 message, PressAction onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46433(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public class_7840 method_46437(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
