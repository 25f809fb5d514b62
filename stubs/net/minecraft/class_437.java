// Stand-in for Minecraft's screen (class_437): a title, a size and a list of child widgets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    protected final class_2561 field_22785;
    protected int field_22789;
    protected int field_22790;
    protected class_310.TextRenderer field_22793;
    private final List<Widget> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Sizes the screen and lays it out afresh, as opening it does. */
    public void resize(int width, int height) {
        field_22789 = width;
        field_22790 = height;
        field_22793 = new class_310.TextRenderer();
        method_37067();
        method_25426();
    }

    public List<Widget> children() {
        return children;
    }

    protected void method_25426() {
    }

    protected <T extends Widget> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_37067() {
        children.clear();
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (Widget child : children) {
            child.render(context);
        }
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    /** A button or text field on a screen. */
    public abstract static class Widget {
        public abstract void render(class_332 context);
    }
}
