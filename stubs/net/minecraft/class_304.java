// Stand-in for Minecraft's key binding (class_304): counts the presses of its key until read.
package net.minecraft;

public class class_304 {
    public final String translationKey;
    public final int keyCode;
    public final class_11900 category;
    private int pressesWaiting;

    public class_304(String translationKey, class_3675.class_307 type, int keyCode, class_11900 category) {
        this.translationKey = translationKey;
        this.keyCode = keyCode;
        this.category = category;
    }

    /** Records one press of the bound key. */
    public void press() {
        pressesWaiting++;
    }

    public boolean method_1436() {
        if (pressesWaiting == 0) {
            return false;
        }
        pressesWaiting--;
        return true;
    }

    public class_2561 method_16007() {
        if (keyCode >= 320 && keyCode <= 329) {
            return class_2561.method_43470("Keypad " + (keyCode - 320));
        }
        if (keyCode >= 65 && keyCode <= 90) {
            return class_2561.method_43470(String.valueOf((char) keyCode));
        }
        return class_2561.method_43470("Key " + keyCode);
    }

    /** A key binding category, named by an identifier. */
    public static class class_11900 {
        public final class_2960 id;

        private class_11900(class_2960 id) {
            this.id = id;
        }

        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
