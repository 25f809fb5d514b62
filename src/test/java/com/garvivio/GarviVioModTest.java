/*
 * Starts a StandInGame for each test with no config file and checks the mod's key bindings and
 * what it sends through the player's network handler, whose received list records each message as
 * chat: or command:. Key codes 320 to 329 are the keypad digits 0 to 9, so 321 sends preset 1, and
 * 72 is H.
 */
package com.garvivio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInGame;

class GarviVioModTest {
    private StandInGame game;
    private List<String> server;

    @BeforeEach
    void startGame() throws Exception {
        Files.deleteIfExists(Path.of("config", "garvivio.json"));
        game = new StandInGame();
        server = game.client.field_1724.field_3944.received;
    }

    @Test
    void startRegistersTheBindingsAndWritesTheConfig() {
        List<String> keys = game.run("keys");
        assertEquals(11, keys.size());
        assertTrue(keys.stream().allMatch(k -> k.startsWith("Hotkey Chat / ")), keys::toString);
        assertEquals("Hotkey Chat / Send Preset 1: Keypad 1", keys.get(0));
        assertEquals("Hotkey Chat / Send Preset 10: Keypad 0", keys.get(9));
        assertEquals("Hotkey Chat / Open Config: H", keys.get(10));
        assertTrue(Files.exists(Path.of("config", "garvivio.json")));
    }

    @Test
    void presetHotkeySendsThePresetFilledIn() {
        game.run("set x -3.5");
        game.run("set z 2");
        // x -3.5 floors to -4, and preset 1's default message is expected as a single chat line.
        game.run("key 321");
        game.run("tick 10");
        assertEquals(List.of("chat: I'm at -4 64 2 in the Overworld!"), server);

        game.run("key 325");
        game.run("tick 10");
        assertEquals(1, server.size(), "preset 5 is empty");
    }

    @Test
    void linesGoOutTwoTicksApartWithCommandsWithoutTheSlash() {
        // Index 3 is preset 4 on keypad 4 (key 324). The blank line takes no two-tick slot, since
        // spawn already arrives at the second step, and the command line is trimmed and loses its
        // slash.
        ChatPresetConfig.setPreset(3, new ChatPreset("Multi", "hello {player}\n\n  /spawn \nbye"));
        game.run("key 324");
        game.run("tick 2");
        assertEquals(List.of("chat: hello Player"), server);
        game.run("tick 2");
        assertEquals(List.of("chat: hello Player", "command: spawn"), server);
        game.run("tick 2");
        assertEquals("chat: bye", server.get(2));
    }

    @Test
    void nothingIsSentWithoutAPlayerAndTheQueueWaits() {
        class_746 player = game.client.field_1724;
        game.run("key 321");
        // One tick after the press nothing has gone out yet; with the player gone for five ticks
        // the queue is kept, and one tick after the player returns the first line is sent.
        game.run("tick");
        game.client.field_1724 = null;
        game.run("tick 5");
        assertTrue(server.isEmpty());
        game.client.field_1724 = player;
        game.run("tick");
        assertEquals(1, server.size());
    }

    @Test
    void configHotkeyOpensTheConfigScreen() {
        game.run("key 72");
        game.run("tick");
        assertInstanceOf(ChatPresetConfigScreen.class, game.client.screen);
    }
}
