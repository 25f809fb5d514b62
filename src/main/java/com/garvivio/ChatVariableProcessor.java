/*
 * Replaces {name} placeholders in preset text with values read from the current player, world and
 * client. Each process call builds a new map through collectVariables, then walks the template
 * with VARIABLE_PATTERN, swaps each known name for its value and leaves unknown placeholders as
 * written. The three-argument overload also fills {receiver}, while the two-argument one used for
 * hotkeys leaves it empty. The format helpers turn raw identifiers into display text.
 */
package com.garvivio;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_746;

/**
 * Processes variable placeholders in chat messages
 * Variables are enclosed in curly braces: {variableName}
 */
public class ChatVariableProcessor {
    
    /**
     * Names may hold only letters and underscores, so '{x1}' or '{ coords }' stay as plain text;
     * the capture group is the bare name.
     */
    private static final Pattern VARIABLE_PATTERN = Pattern.compile("\\{([a-zA-Z_]+)\\}");
    
    /**
     * Process a message and replace all variables with their values
     */
    public static String process(String template, class_310 client) {
        // client must be non-null; when there is no player the template comes back unchanged,
        // placeholders included.
        if (client.field_1724 == null || template == null) {
            return template;
        }
        
        Map<String, String> variables = collectVariables(client);
        
        Matcher matcher = VARIABLE_PATTERN.matcher(template);
        StringBuffer result = new StringBuffer();
        
        // For 'I'm at {coords} in the {dimension}!' with the player at 10.7, 64.0, -3.2 in the
        // overworld, the result is 'I'm at 10 64 -4 in the Overworld!'.
        while (matcher.find()) {
            // Names are lowercased before lookup, so {COORDS} matches coords.
            String varName = matcher.group(1).toLowerCase();
            String replacement = variables.getOrDefault(varName, matcher.group(0)); // Keep original if not found
            // quoteReplacement stops a '$' or '\' inside a value from being read as a group
            // reference by appendReplacement.
            matcher.appendReplacement(result, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(result);
        
        return result.toString();
    }
    
    /**
     * Process a message and replace all variables with their values (with receiver support)
     */
    public static String process(String template, class_310 client, String receiverName) {
        if (client.field_1724 == null || template == null) {
            return template;
        }
        
        Map<String, String> variables = collectVariables(client);
        
        // Add receiver if provided
        if (receiverName != null && !receiverName.isEmpty()) {
            // Overrides the empty receiver that collectVariables always adds; a null or empty
            // receiverName leaves {receiver} replaced by empty text.
            variables.put("receiver", receiverName);
        }
        
        Matcher matcher = VARIABLE_PATTERN.matcher(template);
        StringBuffer result = new StringBuffer();
        
        while (matcher.find()) {
            String varName = matcher.group(1).toLowerCase();
            String replacement = variables.getOrDefault(varName, matcher.group(0)); // Keep original if not found
            matcher.appendReplacement(result, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(result);
        
        return result.toString();
    }
    
    /**
     * Collect all available variable values from the current game state
     */
    private static Map<String, String> collectVariables(class_310 client) {
        // A new map on each call, so the values reflect the moment the message is processed.
        Map<String, String> variables = new HashMap<>();
        
        class_746 player = client.field_1724;
        if (player == null) {
            return variables;
        }
        
        // === Position Variables ===
        // Integer coordinates (no decimals)
        int x = (int) Math.floor(player.method_23317());
        // floor rather than a plain cast keeps negative positions on the right block: -3.2 gives
        // -4, where (int) -3.2 would give -3.
        int y = (int) Math.floor(player.method_23318());
        int z = (int) Math.floor(player.method_23321());
        
        variables.put("x", String.valueOf(x));
        variables.put("y", String.valueOf(y));
        variables.put("z", String.valueOf(z));
        
        // Exact coordinates (with 2 decimal places)
        variables.put("x_exact", String.format("%.2f", player.method_23317()));
        // String.format uses the default locale, so on some systems the decimal separator is a
        // comma.
        variables.put("y_exact", String.format("%.2f", player.method_23318()));
        variables.put("z_exact", String.format("%.2f", player.method_23321()));
        
        // Full coordinate string (rounded)
        variables.put("coords", x + " " + y + " " + z);
        
        // Full coordinate string (exact)
        variables.put("coords_exact", String.format("%.2f %.2f %.2f", 
                player.method_23317(), player.method_23318(), player.method_23321()));
        
        // Player name
        variables.put("player", player.method_5477().getString());
        
        // Health information
        variables.put("health", String.format("%.1f", player.method_6032()));
        variables.put("max_health", String.format("%.1f", player.method_6063()));
        variables.put("food", String.valueOf(player.method_7344().method_7586()));
        variables.put("xp", String.valueOf(player.field_7520));
        
        // Direction and rotation
        variables.put("yaw", String.format("%.1f", player.method_36454()));
        variables.put("pitch", String.format("%.1f", player.method_36455()));
        
        // Facing direction as string
        class_2350 facing = player.method_5735();
        // capitalizeFirst turns the direction name into text such as 'North'.
        variables.put("facing", capitalizeFirst(facing.method_15434()));
        
        // World information
        class_1937 world = player.method_73183();
        // The path of the dimension key, such as 'the_nether', feeds both the formatted
        // {dimension} and the raw {world}.
        String dimension = world.method_27983().method_29177().method_12832();
        variables.put("dimension", formatDimension(dimension));
        variables.put("world", dimension); // Raw dimension ID
        
        // Biome (at current position)
        class_2338 blockPos = player.method_24515();
        // A biome without a registry key falls back to 'unknown', which is shown as 'Unknown'.
        String biome = world.method_23753(blockPos).method_40230()
                .map(key -> key.method_29177().method_12832())
                .orElse("unknown");
        variables.put("biome", formatBiome(biome));
        
        // Time and date
        LocalDateTime now = LocalDateTime.now();
        // Uses the real clock and the system time zone, not game time; time is on a 24-hour clock.
        variables.put("time", now.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        variables.put("date", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        
        // Game mode
        if (client.field_1761 != null) {
            // When this client field is null, {gamemode} is never added and stays as literal text.
            variables.put("gamemode", capitalizeFirst(client.field_1761.method_2920().method_8381()));
        }
        
        // Target information (what player is looking at)
        if (client.field_1765 != null && client.field_1765.method_17783() == class_239.class_240.field_1331) {
            class_3966 entityHit = (class_3966) client.field_1765;
            class_1297 target = entityHit.method_17782();
            variables.put("target", target.method_5477().getString());
            if (target instanceof class_1309 living) {
                variables.put("target_health", String.format("%.1f", living.method_6032()));
            }
        } else {
            variables.put("target", "");
            variables.put("target_health", "");
        }
        
        // Default receiver (empty, can be overridden)
        variables.put("receiver", "");
        
        return variables;
    }
    
    /**
     * Capitalize first letter of a string
     */
    private static String capitalizeFirst(String str) {
        // 'NORTH' becomes 'North'; all later letters are lowercased, so 'dark forest' stays 'Dark
        // forest'. Null and empty input pass through unchanged.
        if (str == null || str.isEmpty()) {
            return str;
        }
        return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
    }
    
    /**
     * Format dimension name for display
     */
    private static String formatDimension(String dimension) {
        // The three listed ids get fixed names; any other path has its underscores turned into
        // spaces and is capitalized, so 'my_dim' becomes 'My dim'.
        return switch (dimension) {
            case "overworld" -> "Overworld";
            case "the_nether" -> "Nether";
            case "the_end" -> "The End";
            default -> capitalizeFirst(dimension.replace("_", " "));
        };
    }
    
    /**
     * Format biome name for display
     */
    private static String formatBiome(String biome) {
        // 'dark_forest' becomes 'Dark forest'.
        return capitalizeFirst(biome.replace("_", " "));
    }
    
    /**
     * Get list of available variables for documentation/help
     */
    public static String[] getAvailableVariables() {
        // The list is written by hand rather than read from collectVariables, and it leaves out
        // {world}.
        return new String[] {
            "{player} - Your username",
            "{x}, {y}, {z} - Coordinates (rounded)",
            "{x_exact}, {y_exact}, {z_exact} - Exact coordinates",
            "{coords} - Full coordinates 'X Y Z'",
            "{coords_exact} - Full exact coordinates",
            "{health} - Current health",
            "{max_health} - Maximum health",
            "{food} - Food level",
            "{xp} - Experience level",
            "{facing} - Direction (North/South/East/West)",
            "{dimension} - Current dimension",
            "{biome} - Current biome",
            "{time} - Real world time",
            "{date} - Real world date",
            "{target} - Entity you're looking at",
            "{target_health} - Target's health",
            "{receiver} - Whisper receiver name",
            "{yaw}, {pitch} - Look rotation",
            "{gamemode} - Current gamemode"
        };
    }
}
