/*
 * Checks ChatVariableProcessor's substitutions against a fresh StandInGame player at 0 64 0 in the
 * overworld, changed through typed set commands.
 */
package com.garvivio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInGame;

class ChatVariableProcessorTest {
    private StandInGame game;

    @BeforeEach
    void startGame() throws Exception {
        game = new StandInGame();
    }

    private String process(String template) {
        return ChatVariableProcessor.process(template, game.client);
    }

    @Test
    void positionFacingAndWorldVariables() {
        game.run("set x -0.5");
        game.run("set z 10.7");
        game.run("set biome none");
        game.run("set yaw 90");
        // x -0.5 floors to -1 and z 10.7 to 10; yaw 90 gives 90 / 90 + 0.5 = 1.5, floored to 1,
        // which is West; names match in any case, and a world with no biome reads Unknown.
        assertEquals("-1 64 10 | Unknown | Overworld | West", process("{coords} | {BIOME} | {Dimension} | {facing}"));
        game.run("set dimension the_nether");
        assertEquals("Nether", process("{dimension}"));
        game.run("set dimension the_end");
        assertEquals("The End", process("{dimension}"));
        game.run("set dimension deep_dark");
        // A dimension without a name of its own is expected as its path with the underscore turned
        // to a space and the first letter upper case, while {world} keeps the raw path.
        assertEquals("Deep dark deep_dark", process("{dimension} {world}"));
        game.run("set biome dark_forest");
        assertEquals("Dark forest", process("{biome}"));
    }

    @Test
    void targetAndUnknownNames() {
        assertEquals("[][] {unknown} {x1}", process("[{target}][{target_health}] {unknown} {x1}"));
        game.run("set target Zombie 12.5");
        assertEquals("Zombie 12.5", process("{target} {target_health}"));
    }

    @Test
    void everyListedVariableIsFilledIn() {
        game.run("set target Cow 4");
        for (String help : ChatVariableProcessor.getAvailableVariables()) {
            // Only lowercase-and-underscore names are picked out of the help text, and the check
            // is only that each one gets replaced, so an empty result also passes.
            Matcher names = Pattern.compile("\\{[a-z_]+\\}").matcher(help);
            while (names.find()) {
                String name = names.group();
                assertNotEquals(name, ChatVariableProcessor.process(name, game.client, "Alex"));
            }
        }
    }
}
