/*
 * Checks how ChatPresetConfig reads and writes garvivio.json in the folder FabricLoader reports as
 * its config directory, the same config folder the other tests clear. Each test writes or deletes
 * the file itself before calling load, so the tests do not depend on the order they run in.
 */
package com.garvivio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class ChatPresetConfigTest {
    private final Path file = FabricLoader.getInstance().getConfigDir().resolve("garvivio.json");

    @Test
    void loadWritesTheDefaultsWhenThereIsNoFile() throws Exception {
        Files.deleteIfExists(file);
        ChatPresetConfig.load();
        var written = JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonArray("presets");
        assertEquals(10, written.size());
        assertEquals("Share Location", written.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Looking At", written.get(2).getAsJsonObject().get("name").getAsString());
        JsonObject last = written.get(9).getAsJsonObject();
        assertEquals("Preset 10", last.get("name").getAsString());
        assertEquals("", last.get("message").getAsString());
    }

    @Test
    void loadFillsTheGapsOfAHandEditedFile() throws Exception {
        // Three entries, the second null and the third without a name: the first is expected
        // whole, the null slot gets the default name Preset 2, the third keeps the empty name
        // ChatPreset's no-argument constructor sets, and the list is padded to ten presets.
        Files.writeString(file, "{\"presets\": [{\"name\": \"Home\", \"message\": \"/home\", \"receiverName\": \"Alex\"},"
                + " null, {\"message\": \"hi\"}]}");
        ChatPresetConfig.load();
        assertEquals(10, ChatPresetConfig.getAllPresets().length);
        assertEquals("Alex", ChatPresetConfig.getPreset(0).getReceiverName());
        assertEquals("Preset 2", ChatPresetConfig.getPreset(1).getName());
        assertEquals("", ChatPresetConfig.getPreset(2).getName());
        assertEquals("hi", ChatPresetConfig.getPreset(2).getMessage());
        assertEquals("Preset 10", ChatPresetConfig.getPreset(9).getName());

        Files.writeString(file, "");
        ChatPresetConfig.load();
        assertEquals("Share Location", ChatPresetConfig.getPreset(0).getName());
        assertEquals("Preset 10", ChatPresetConfig.getPreset(9).getName());

        // Malformed JSON is expected to fall back to the defaults in memory while the file stays
        // exactly as written instead of being overwritten with them.
        Files.writeString(file, "{\"presets\": [{\"name\": \"Home\",}");
        ChatPresetConfig.load();
        assertEquals("Share Location", ChatPresetConfig.getPreset(0).getName());
        assertEquals("{\"presets\": [{\"name\": \"Home\",}", Files.readString(file));
    }

    @Test
    void savedPresetComesBackOnLoad() throws Exception {
        Files.deleteIfExists(file);
        ChatPresetConfig.load();
        // Two lines and a receiver name, so the round trip covers the newline and all three stored
        // fields.
        ChatPreset preset = new ChatPreset("Base", "Meet me at {coords}\n/spawn");
        preset.setReceiverName("Sam");
        ChatPresetConfig.setPreset(4, preset);
        ChatPresetConfig.save();
        ChatPresetConfig.load();
        assertEquals("Base", ChatPresetConfig.getPreset(4).getName());
        assertEquals("Meet me at {coords}\n/spawn", ChatPresetConfig.getPreset(4).getMessage());
        assertEquals("Sam", ChatPresetConfig.getPreset(4).getReceiverName());
    }
}
