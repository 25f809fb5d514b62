// Stand-in for Minecraft's local player (class_746). Its network handler is the stand-in
// server's end: it prints what arrives and keeps it in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_746 extends class_1309 {
    public int field_7520;
    public final NetworkHandler field_3944 = new NetworkHandler();
    public final Hunger hunger = new Hunger();
    /** What was shown to this player only, in order. */
    public final List<String> shown = new ArrayList<>();

    public class_746(String name, class_1937 world) {
        super(name, 20, 20);
        this.world = world;
    }

    public Hunger method_7344() {
        return hunger;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        shown.add(message.getString());
        System.out.println("[to player] " + message.getString());
    }

    public static class Hunger {
        public int food = 20;

        public int method_7586() {
            return food;
        }
    }

    public static class NetworkHandler {
        /** "chat: TEXT" or "command: TEXT", in the order they arrived. */
        public final List<String> received = new ArrayList<>();

        public void method_45729(String message) {
            arrive("chat: " + message);
        }

        public void method_45730(String command) {
            arrive("command: " + command);
        }

        private void arrive(String what) {
            received.add(what);
            System.out.println("[server] " + what);
        }
    }
}
