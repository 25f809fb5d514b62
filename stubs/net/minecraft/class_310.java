// Stand-in for Minecraft's client (class_310): the player, what it looks at, the open screen and
// the registered key bindings. The stand-in game in stubs/standin drives it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_310 {
    private static class_310 running;

    public class_746 field_1724;
    public final InteractionManager field_1761 = new InteractionManager();
    public class_239 field_1765;
    public class_437 screen;
    public final List<class_304> keyBindings = new ArrayList<>();

    public class_310() {
        running = this;
    }

    public static class_310 method_1551() {
        return running;
    }

    /** Opens a screen sized to an 854x480 window, or closes the open one when given null. */
    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) {
            screen.resize(854, 480);
        }
    }

    public static class InteractionManager {
        public String gameMode = "survival";

        public GameMode method_2920() {
            return new GameMode(gameMode);
        }
    }

    public static class GameMode {
        private final String name;

        GameMode(String name) {
            this.name = name;
        }

        public String method_8381() {
            return name;
        }
    }

    /** Draws nothing: the stand-in draw context writes text lines. */
    public static class TextRenderer {
    }
}
