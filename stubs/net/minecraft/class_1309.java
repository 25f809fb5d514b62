// Stand-in for Minecraft's living entity (class_1309): an entity with health.
package net.minecraft;

public class class_1309 extends class_1297 {
    public float health;
    public float maxHealth;

    public class_1309(String name, float health, float maxHealth) {
        super(name);
        this.health = health;
        this.maxHealth = maxHealth;
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return maxHealth;
    }
}
