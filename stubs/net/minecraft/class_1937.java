// Stand-in for Minecraft's world (class_1937): a dimension id and one biome everywhere (or none).
package net.minecraft;

import java.util.Optional;

public class class_1937 {
    public class_2960 dimension = class_2960.method_60655("minecraft", "overworld");
    /** null for a world with no biome. */
    public class_2960 biome = class_2960.method_60655("minecraft", "plains");

    public Key method_27983() {
        return new Key(dimension);
    }

    public BiomeEntry method_23753(class_2338 pos) {
        return new BiomeEntry(biome == null ? Optional.empty() : Optional.of(new Key(biome)));
    }

    /** A registry key: the identifier of a dimension or a biome. */
    public static class Key {
        private final class_2960 id;

        Key(class_2960 id) {
            this.id = id;
        }

        public class_2960 method_29177() {
            return id;
        }
    }

    /** The biome registry entry at a position. */
    public static class BiomeEntry {
        private final Optional<Key> key;

        BiomeEntry(Optional<Key> key) {
            this.key = key;
        }

        public Optional<Key> method_40230() {
            return key;
        }
    }
}
