// Stand-in for Minecraft's identifier (class_2960): a namespace and a path.
package net.minecraft;

public class class_2960 {
    public final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    public String method_12832() {
        return path;
    }
}
