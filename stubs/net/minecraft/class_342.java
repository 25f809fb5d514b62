// Stand-in for Minecraft's text field (class_342): its text, a maximum length and a listener.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_437.Widget {
    private final class_2561 message;
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> listener;

    public class_342(class_310.TextRenderer renderer, int x, int y, int width, int height, class_2561 message) {
        this.message = message;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    /** Sets the text, cut to the maximum length, and tells the listener. */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (listener != null) {
            listener.accept(this.text);
        }
    }

    @Override
    public void render(class_332 context) {
        context.lines.add(message.getString() + " field: " + text);
    }
}
