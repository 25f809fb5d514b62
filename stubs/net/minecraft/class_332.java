// Stand-in for Minecraft's draw context (class_332): writes each text drawn as a line and
// renders nothing else.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> lines = new ArrayList<>();

    public void method_27534(class_310.TextRenderer renderer, class_2561 text, int x, int y, int color) {
        lines.add(text.getString());
    }

    public void method_27535(class_310.TextRenderer renderer, class_2561 text, int x, int y, int color) {
        lines.add(text.getString());
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }
}
