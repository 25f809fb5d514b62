// Stand-in for Minecraft's entity (class_1297): position, rotation, name and world as plain fields.
package net.minecraft;

public class class_1297 {
    public double x;
    public double y;
    public double z;
    public float yaw;
    public float pitch;
    public String name;
    public class_1937 world;

    /**
     * Minecraft's entity takes a type and a world; this takes only a name, and world starts null.
     */
    public class_1297(String name) {
        this.name = name;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public class_2350 method_5735() {
        return class_2350.fromYaw(yaw);
    }

    public class_1937 method_73183() {
        return world;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
