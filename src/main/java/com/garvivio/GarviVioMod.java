package com.garvivio;

import java.util.LinkedList;
import java.util.Queue;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GarviVioMod implements ClientModInitializer {
    public static final String MOD_ID = "garvivio";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    // Number of available preset slots
    public static final int PRESET_COUNT = 10;
    
    // Keybindings for each preset (PRESET_COUNT presets)
    public static final class_304[] CHAT_KEYBINDINGS = new class_304[PRESET_COUNT];
    
    // Keybinding for opening config screen
    public static class_304 CONFIG_KEYBINDING;
    
    // Custom keybinding category
    private static final class_304.class_11900 CATEGORY = class_304.class_11900.method_74698(
            class_2960.method_60655(MOD_ID, "presets")
    );
    
    // Singleton instance for access from other classes
    private static GarviVioMod instance;
    
    // Message queue for sequential sending
    private final Queue<String> messageQueue = new LinkedList<>();
    /**
     * Ticks left before the next queued message may go out.
     */
    private int messageDelayTicks = 0;
    /**
     * After a send the counter is set to 1, counted down on the next tick, and the tick after that
     * sends. Lines therefore go out 2 ticks apart: four lines leave at ticks 0, 2, 4 and 6.
     */
    private static final int DELAY_BETWEEN_MESSAGES = 1; // ticks between each message
    
    /**
     * null until onInitializeClient has run.
     */
    public static GarviVioMod getInstance() {
        return instance;
    }

    @Override
    public void onInitializeClient() {
        // Set first so other code can reach the instance as soon as initialization starts.
        instance = this;
        LOGGER.info("Hotkey Chat Mod initializing...");
        
        // Load configuration
        ChatPresetConfig.load();
        
        // Default keys: Numpad 1-9, then Numpad 0 for preset 10
        int[] defaultKeys = {
            GLFW.GLFW_KEY_KP_1, GLFW.GLFW_KEY_KP_2, GLFW.GLFW_KEY_KP_3,
            GLFW.GLFW_KEY_KP_4, GLFW.GLFW_KEY_KP_5, GLFW.GLFW_KEY_KP_6,
            GLFW.GLFW_KEY_KP_7, GLFW.GLFW_KEY_KP_8, GLFW.GLFW_KEY_KP_9,
            GLFW.GLFW_KEY_KP_0
        };
        
        // Register keybindings for each preset
        for (int i = 0; i < PRESET_COUNT; i++) {
            // defaultKeys must hold at least PRESET_COUNT entries; raising PRESET_COUNT without
            // adding keys throws here.
            CHAT_KEYBINDINGS[i] = KeyBindingHelper.registerKeyBinding(new class_304(
                    "key.garvivio.preset_" + (i + 1),
                    class_3675.class_307.field_1668,
                    defaultKeys[i],
                    CATEGORY
            ));
        }
        
        // Register config keybinding (H key by default)
        CONFIG_KEYBINDING = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.garvivio.config",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_H,
                CATEGORY
        ));
        
        // Register tick event to check for key presses
        ClientTickEvents.END_CLIENT_TICK.register(this::onClientTick);
        
        LOGGER.info("Hotkey Chat Mod initialized successfully!");
    }
    
    /**
     * Called every game tick to check for keybinding presses
     */
    private void onClientTick(class_310 client) {
        // With no player the queue is kept and the delay does not count down.
        if (client.field_1724 == null) {
            return;
        }
        
        // Process message queue
        if (!messageQueue.isEmpty()) {
            // The queue is drained before key presses are read, so a preset queued this tick sends
            // on the next tick at the earliest.
            if (messageDelayTicks <= 0) {
                String msg = messageQueue.poll();
                if (msg != null) {
                    sendSingleMessage(client, msg);
                }
                messageDelayTicks = DELAY_BETWEEN_MESSAGES;
            } else {
                messageDelayTicks--;
            }
        }
        
        // Check for preset key presses
        for (int i = 0; i < PRESET_COUNT; i++) {
            // Repeats until method_1436 reports false, so each recorded press queues the preset
            // once.
            while (CHAT_KEYBINDINGS[i].method_1436()) {
                ChatPreset preset = ChatPresetConfig.getPreset(i);
                if (preset != null && !preset.getMessage().isEmpty()) {
                    // Hotkeys use the overload without a receiver name, so {receiver} becomes
                    // empty.
                    String processed = ChatVariableProcessor.process(preset.getMessage(), client);
                    queueMessages(processed);
                }
            }
        }
        
        // Check for config key press
        while (CONFIG_KEYBINDING.method_1436()) {
            // With a null parent, closing this screen passes null to method_1507.
            client.method_1507(new ChatPresetConfigScreen(null));
        }
    }
    
    /**
     * Queue messages for sending (handles multi-line)
     */
    private void queueMessages(String message) {
        // Each non-blank line becomes one trimmed message: "hi\n\n  /spawn " queues "hi" and
        // "/spawn".
        String[] lines = message.split("\n");
        for (String line : lines) {
            String trimmed = line.trim();
            if (!trimmed.isEmpty()) {
                messageQueue.add(trimmed);
            }
        }
    }
    
    /**
     * Send a single message or command immediately
     */
    private void sendSingleMessage(class_310 client, String message) {
        if (client.field_1724 == null) return;
        
        // Because queueMessages trims first, "  /home" is treated as a command too; the slash is
        // removed before sending.
        if (message.startsWith("/")) {
            client.field_1724.field_3944.method_45730(message.substring(1));
        } else {
            client.field_1724.field_3944.method_45729(message);
        }
    }
}
