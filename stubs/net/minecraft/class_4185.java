// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): ButtonWidget, and its builder and press action.
package net.minecraft;

public class class_4185 implements class_364 {
    private final class_2561 message;
    private final class_4241 onPress;

    protected class_4185(class_2561 message, class_4241 onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    /** builder(message, onPress) */
    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    /** onPress(): the player clicked the button */
    public void method_25306() { onPress.onPress(this); }

    /** getMessage() */
    public class_2561 method_25369() { return message; }

    /** PressAction */
    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Builder */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** dimensions(x, y, width, height) */
        public class_7840 method_46434(int x, int y, int width, int height) { return this; }

        /** build() */
        public class_4185 method_46431() { return new class_4185(message, onPress); }
    }
}
