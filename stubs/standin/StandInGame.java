// Stand-in for the game and its mod loader: creates a client with a player standing in a world,
// loads each mod found on the class path as the loader does (fabric.mod.json, then every client
// entrypoint's onInitializeClient), and runs typed commands, one a line, from standard input.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3966;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_746;

public class StandInGame {
    public final class_310 client = new class_310();
    public final List<ModMenuApi> modMenuEntrypoints = new ArrayList<>();
    private final Map<String, String> translations = new HashMap<>();

    public StandInGame() throws Exception {
        client.field_1724 = new class_746("Player", new class_1937());
        client.field_1724.y = 64;
        ClientTickEvents.END_CLIENT_TICK.listeners.clear();
        Gson gson = new Gson();
        Enumeration<URL> mods = getClass().getClassLoader().getResources("fabric.mod.json");
        while (mods.hasMoreElements()) {
            JsonObject mod = gson.fromJson(read(mods.nextElement()), JsonObject.class);
            // Reads only the en_us file under the mod's own id, whereas the game loads language
            // files from every namespace in its resources.
            URL lang = getClass().getClassLoader().getResource(
                    "assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (lang != null) {
                gson.fromJson(read(lang), JsonObject.class).entrySet()
                        .forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
            }
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            // Runs only client entrypoints given as plain class names; Fabric Loader also runs
            // main entrypoints first, accepts entries written as objects, and treats a mod without
            // entrypoints or a client list as having none, where this throws.
            for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) create(name)).onInitializeClient();
            }
            if (entrypoints.has("modmenu")) {
                for (JsonElement name : entrypoints.getAsJsonArray("modmenu")) {
                    modMenuEntrypoints.add((ModMenuApi) create(name));
                }
            }
        }
    }

    private static Reader read(URL url) throws Exception {
        return new InputStreamReader(url.openStream(), StandardCharsets.UTF_8);
    }

    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** Runs one typed command and gives back what it has to say, one line each. */
    public List<String> run(String line) {
        String[] words = line.trim().split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        List<String> out = new ArrayList<>();
        class_437 screen = client.screen;
        switch (words[0]) {
            // Presses reach matching bindings even while a screen is open; in Minecraft an open
            // screen gets key presses instead.
            case "key" -> client.keyBindings.stream()
                    .filter(k -> k.keyCode == Integer.parseInt(rest)).forEach(class_304::press);
            case "tick" -> {
                for (int i = rest.isEmpty() ? 1 : Integer.parseInt(rest); i > 0; i--) {
                    // A tick here only calls the END_CLIENT_TICK listeners; nothing else of the
                    // game's tick runs.
                    ClientTickEvents.END_CLIENT_TICK.listeners.forEach(l -> l.onEndTick(client));
                }
            }
            case "keys" -> client.keyBindings.forEach(k -> out.add(
                    translate("key.category." + k.category.id.namespace + "." + k.category.id.method_12832())
                            + " / " + translate(k.translationKey) + ": " + k.method_16007().getString()));
            case "show" -> {
                if (screen == null) {
                    out.add("(no screen open)");
                } else {
                    class_332 context = new class_332();
                    screen.method_25394(context, 0, 0, 0);
                    out.addAll(context.lines);
                }
            }
            case "click" -> screen.children().stream()
                    .filter(w -> w instanceof class_4185 b && b.label.getString().equals(rest))
                    .findFirst().ifPresentOrElse(b -> ((class_4185) b).press(), () -> out.add("no button " + rest));
            case "type" -> {
                String[] parts = rest.split(" ", 2);
                List<class_342> fields = screen.children().stream()
                        .filter(w -> w instanceof class_342).map(w -> (class_342) w).toList();
                fields.get(Integer.parseInt(parts[0]) - 1).method_1852(parts.length > 1 ? parts[1] : "");
            }
            case "scroll" -> screen.method_25401(0, 0, 0, Double.parseDouble(rest));
            case "esc" -> screen.method_25419();
            case "modmenu" -> {
                class_437 modList = new ModListScreen();
                client.method_1507(modList);
                // Only the first Mod Menu entrypoint found is asked for a screen, whichever mod it
                // belongs to.
                client.method_1507(modMenuEntrypoints.get(0).getModConfigScreenFactory().create(modList));
            }
            case "set" -> set(rest.split(" ", 2));
            default -> out.add("unknown command: " + line);
        }
        return out;
    }

    private void set(String[] fieldAndValue) {
        class_746 player = client.field_1724;
        String value = fieldAndValue[1];
        switch (fieldAndValue[0]) {
            case "x" -> player.x = Double.parseDouble(value);
            case "y" -> player.y = Double.parseDouble(value);
            case "z" -> player.z = Double.parseDouble(value);
            case "yaw" -> player.yaw = Float.parseFloat(value);
            case "pitch" -> player.pitch = Float.parseFloat(value);
            case "health" -> player.health = Float.parseFloat(value);
            case "max_health" -> player.maxHealth = Float.parseFloat(value);
            case "food" -> player.hunger.food = Integer.parseInt(value);
            case "xp" -> player.field_7520 = Integer.parseInt(value);
            case "name" -> player.name = value;
            case "dimension" -> player.world.dimension = class_2960.method_60655("minecraft", value);
            case "biome" -> player.world.biome = value.equals("none") ? null : class_2960.method_60655("minecraft", value);
            case "gamemode" -> client.field_1761.gameMode = value;
            case "target" -> {
                String[] target = value.split(" ");
                client.field_1765 = value.equals("none") ? null
                        : new class_3966(new class_1309(target[0], Float.parseFloat(target[1]), Float.parseFloat(target[1])));
            }
            default -> throw new IllegalArgumentException("unknown field " + fieldAndValue[0]);
        }
    }

    private String translate(String key) {
        return translations.getOrDefault(key, key);
    }

    /** Stand-in for Mod Menu's list of mods, the parent of a config screen opened from it. */
    static class ModListScreen extends class_437 {
        ModListScreen() {
            super(class_2561.method_43470("Mods"));
        }

        @Override
        public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            context.method_27534(field_22793, field_22785, field_22789 / 2, 10, 0xFFFFFF);
        }
    }

    public static void main(String[] args) throws Exception {
        StandInGame game = new StandInGame();
        System.out.println("Stand-in game ready: a player in the overworld. Type commands, one a line.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            try {
                game.run(line).forEach(System.out::println);
            } catch (RuntimeException e) {
                System.out.println("could not run '" + line + "': " + e);
            }
        }
    }
}
