// Stand-in for Minecraft's button (class_4185): a label and what a press does.
package net.minecraft;

public class class_4185 extends class_437.Widget {
    public final class_2561 label;
    private final PressAction onPress;

    private class_4185(class_2561 label, PressAction onPress) {
        this.label = label;
        this.onPress = onPress;
    }

    public static Builder method_46430(class_2561 label, PressAction onPress) {
        return new Builder(label, onPress);
    }

    public void press() {
        onPress.onPress(this);
    }

    @Override
    public void render(class_332 context) {
        context.lines.add("[" + label.getString() + "]");
    }

    public interface PressAction {
        void onPress(class_4185 button);
    }

    public static class Builder {
        private final class_2561 label;
        private final PressAction onPress;

        Builder(class_2561 label, PressAction onPress) {
            this.label = label;
            this.onPress = onPress;
        }

        /**
         * Ignores position and size, unlike Minecraft's button builder, which gives the built
         * button these dimensions.
         */
        public Builder method_46434(int x, int y, int width, int height) {
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(label, onPress);
        }
    }
}
