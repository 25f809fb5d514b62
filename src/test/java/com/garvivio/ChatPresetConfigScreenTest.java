/*
 * Drives the preset config screen through StandInGame's typed commands and checks both what the
 * screen draws and what ends up in garvivio.json. Each test starts with no config file, gives
 * preset 1 the receiver name Alex, then presses key 72 (the H binding) and runs one tick so the
 * mod's tick listener opens the screen. The run helper fails on any command that prints something,
 * such as a button label that matches nothing. savedPreset reloads from disk, so assertions read
 * what Save & Close wrote rather than the screen's copy.
 */
package com.garvivio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInGame;

class ChatPresetConfigScreenTest {
    private StandInGame game;

    @BeforeEach
    void openScreen() throws Exception {
        Files.deleteIfExists(Path.of("config", "garvivio.json"));
        game = new StandInGame();
        ChatPresetConfig.getPreset(0).setReceiverName("Alex");
        game.run("key 72");
        game.run("tick");
    }

    private void run(String... commands) {
        for (String command : commands) {
            assertEquals(List.of(), game.run(command), command);
        }
    }

    private ChatPreset savedPreset(int index) {
        ChatPresetConfig.load();
        return ChatPresetConfig.getPreset(index);
    }

    @Test
    void listShowsFiveRowsAndScrollsOneRowAtATime() {
        List<String> shown = game.run("show");
        assertTrue(shown.contains("[1. Share Loca.. [Keypad 1]]"), shown::toString);
        assertTrue(shown.contains("Presets 1-5 of 10"));
        assertFalse(shown.contains("[6. Preset 6 [Keypad 6]]"));
        // Six forward steps from rows 1-5 would reach 7-11, but the list is expected to stop at
        // 6-10, the last full page of ten presets, so the final scroll -3 has nowhere to go.
        run("click >", "scroll -1", "click >", "click >", "click >", "click >", "scroll -3");
        shown = game.run("show");
        assertTrue(shown.contains("Presets 6-10 of 10"), shown::toString);
        assertTrue(shown.contains("[10. Preset 10 [Keypad 0]]"));
        // One row back gives 5-9 and the back button one more, 4-8, which keeps preset 5 on screen
        // for the click below.
        run("scroll 1", "click <");
        assertTrue(game.run("show").contains("Presets 4-8 of 10"));
        run("click 5. Preset 5 [Keypad 5]");
        shown = game.run("show");
        assertTrue(shown.contains("Name field: Preset 5"), shown::toString);
        assertTrue(shown.contains("Editing: Preset 5 [Keypad 5]"));
    }

    @Test
    void editsSurviveScrollingAndSaveAndCloseWritesThem() {
        // Text fields count from 1 in screen order: 1 is the name and 3 the second message line,
        // so preset 1's default first line stays and /home goes under it.
        run("type 1 Home", "type 3 /home", "click >", "click >");
        run("click 3. Looking At [Keypad 3]");
        List<String> shown = game.run("show");
        assertTrue(shown.contains("Line 1 field: Facing {facing} at {coords}"), shown::toString);
        run("type 4 second line", "scroll 1", "click Save & Close");
        assertNull(game.client.screen);
        assertEquals("Home", savedPreset(0).getName());
        assertEquals("I'm at {coords} in the {dimension}!\n/home", savedPreset(0).getMessage());
        assertEquals("Facing {facing} at {coords}\n\nsecond line", savedPreset(2).getMessage());
    }

    @Test
    void clearResetsTheSelectedPreset() {
        run("click Clear");
        List<String> shown = game.run("show");
        assertTrue(shown.contains("Name field: Preset 1"));
        assertTrue(shown.contains("Line 1 field: "));
        run("click Save & Close");
        assertEquals("", savedPreset(0).getMessage());
        assertEquals("", savedPreset(0).getReceiverName());
        assertEquals("Preset 1", savedPreset(0).getName());
    }

    @Test
    void testShowsThePreviewToThePlayerOnly() {
        run("type 2 /msg {receiver} at {coords}", "click Test");
        assertEquals(List.of("[Preview] /msg Alex at 0 64 0"), game.client.field_1724.shown);
        assertTrue(game.client.field_1724.field_3944.received.isEmpty());
    }

    @Test
    void modMenuOpensTheScreenAndClosingReturnsToIt() {
        run("modmenu");
        assertInstanceOf(ChatPresetConfigScreen.class, game.client.screen);
        run("esc");
        assertEquals(List.of("Mods"), game.run("show"));
        run("modmenu", "click Save & Close");
        assertEquals(List.of("Mods"), game.run("show"));
    }
}
