package com.garvivio;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Handles loading and saving of preset configurations
 */
public class ChatPresetConfig {
    /**
     * Pretty printing keeps garvivio.json readable for hand editing.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Set by load(), or by save() if save runs first; both resolve the same path.
     */
    private static File configFile;
    private static ConfigData configData;
    
    /**
     * Configuration data structure
     */
    public static class ConfigData {
        /**
         * The array length is tied to PRESET_COUNT; load() repairs files whose array has another
         * length.
         */
        public ChatPreset[] presets = new ChatPreset[GarviVioMod.PRESET_COUNT];
        
        /**
         * Slots 4 to 10 get "Preset N" with an empty message, and slots 1 to 3 are then
         * overwritten with examples. Gson uses this constructor, so fields missing from the file
         * keep these defaults.
         */
        public ConfigData() {
            // Initialize with default presets
            for (int i = 0; i < presets.length; i++) {
                presets[i] = new ChatPreset("Preset " + (i + 1), "");
            }
            // Add a helpful default example
            presets[0] = new ChatPreset("Share Location", "I'm at {coords} in the {dimension}!");
            presets[1] = new ChatPreset("Health Status", "Health: {health}/{max_health} | Food: {food}");
            presets[2] = new ChatPreset("Looking At", "Facing {facing} at {coords}");
        }
    }
    
    /**
     * Load the configuration from file
     */
    public static void load() {
        configFile = FabricLoader.getInstance().getConfigDir().resolve("garvivio.json").toFile();
        
        if (configFile.exists()) {
            try (FileReader reader = new FileReader(configFile)) {
                configData = GSON.fromJson(reader, ConfigData.class);
                // An empty file yields no data; fall back to defaults
                if (configData == null) {
                    configData = new ConfigData();
                }
                // Ensure presets array is not null and sized correctly
                if (configData.presets == null || configData.presets.length != GarviVioMod.PRESET_COUNT) {
                    ChatPreset[] oldPresets = configData.presets;
                    configData.presets = new ChatPreset[GarviVioMod.PRESET_COUNT];
                    for (int i = 0; i < GarviVioMod.PRESET_COUNT; i++) {
                        if (oldPresets != null && i < oldPresets.length && oldPresets[i] != null) {
                            configData.presets[i] = oldPresets[i];
                        } else {
                            configData.presets[i] = new ChatPreset("Preset " + (i + 1), "");
                        }
                    }
                }
                // Ensure each preset is not null
                for (int i = 0; i < configData.presets.length; i++) {
                    if (configData.presets[i] == null) {
                        configData.presets[i] = new ChatPreset("Preset " + (i + 1), "");
                    }
                }
                GarviVioMod.LOGGER.info("Loaded config from {}", configFile.getAbsolutePath());
            } catch (IOException | JsonParseException e) {
                // A read or parse failure falls back to defaults in memory only; the existing file
                // is not rewritten here.
                GarviVioMod.LOGGER.error("Failed to load config", e);
                configData = new ConfigData();
            }
        } else {
            configData = new ConfigData();
            save(); // Create default config file
        }
    }
    
    /**
     * Save the configuration to file
     */
    public static void save() {
        if (configFile == null) {
            configFile = FabricLoader.getInstance().getConfigDir().resolve("garvivio.json").toFile();
        }
        
        try {
            // Ensure config directory exists
            configFile.getParentFile().mkdirs();
            
            // Rewrites the whole file from configData each time.
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(configData, writer);
                GarviVioMod.LOGGER.info("Saved config to {}", configFile.getAbsolutePath());
            }
        } catch (IOException e) {
            GarviVioMod.LOGGER.error("Failed to save config", e);
        }
    }
    
    /**
     * Get a preset by index
     */
    public static ChatPreset getPreset(int index) {
        // Returns null before load() or for an index outside 0 to PRESET_COUNT - 1.
        if (configData == null || index < 0 || index >= configData.presets.length) {
            return null;
        }
        return configData.presets[index];
    }
    
    /**
     * Set a preset by index
     */
    public static void setPreset(int index, ChatPreset preset) {
        // Out-of-range writes are ignored, and nothing reaches disk until save() is called.
        if (configData == null || index < 0 || index >= configData.presets.length) {
            return;
        }
        configData.presets[index] = preset;
    }
    
    /**
     * Get all presets
     */
    public static ChatPreset[] getAllPresets() {
        if (configData == null) {
            return new ChatPreset[0];
        }
        // Returns the stored array itself, so writes into it change the loaded config.
        return configData.presets;
    }
}
