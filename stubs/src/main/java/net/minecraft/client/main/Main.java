// Stand-in for the game's main: creates the client with a world, a creative player and the
// integrated server, opens the title screen, then reads input from standard input, one event a
// line (the stand-in for keyboard, mouse and chat), ticks the client after each, and writes what
// is on screen to standard output. End of input ends the game.
package net.minecraft.client.main;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1826;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_7923;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

public class Main {
    public static void main(String[] args) throws IOException {
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        class_310 client = new class_310();
        client.method_1507(new class_442());
        show(client, out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            out.println("> " + line);
            if (!input(client, line.trim())) out.println("unknown input: " + line);
            show(client, out);
        }
    }

    /** Handles one line of input, then ticks the client; false if the line is not understood. */
    public static boolean input(class_310 client, String line) {
        boolean understood = handle(client, line);
        client.tick();
        return understood;
    }

    private static boolean handle(class_310 client, String line) {
        String[] words = line.split(" ");
        String rest = words.length > 1 ? line.substring(line.indexOf(' ') + 1) : "";
        // A chat command is sent from the chat screen, which then closes back to the world.
        if (line.startsWith("/")) client.method_1507(null);
        class_437 screen = client.currentScreen;
        switch (words[0]) {
            case "key" -> {
                boolean shift = words.length > 2 && words[1].equals("shift");
                client.pressKey(Character.toUpperCase(words[words.length - 1].charAt(0)), shift);
            }
            case "click", "press", "drag", "release", "scroll" -> {
                if (screen == null || words.length < 3) return false;
                double x = Double.parseDouble(words[1]);
                double y = Double.parseDouble(words[2]);
                switch (words[0]) {
                    case "click" -> {
                        screen.method_25402(x, y, 0);
                        if (client.currentScreen == screen) screen.method_25406(x, y, 0);
                    }
                    case "press" -> screen.method_25402(x, y, 0);
                    case "drag" -> screen.method_25403(x, y, 0, 0, 0);
                    case "release" -> screen.method_25406(x, y, 0);
                    default -> screen.method_25401(x, y, 0, Double.parseDouble(words[3]));
                }
            }
            case "type" -> {
                if (screen == null || !(screen.getFocused() instanceof class_342 field)) return false;
                field.type(rest);
            }
            case "/give" -> {
                class_2960 id = class_2960.method_60654(rest);
                class_1792 item = id.path().endsWith("_spawn_egg") ? new class_1826(id) : new class_1792(id);
                client.field_1724.method_31548().main[client.field_1724.method_31548().field_7545] = new class_1799(item);
            }
            case "/summon" -> client.field_1692 = class_7923.field_41177.method_10223(class_2960.method_60654(rest)).create(client.field_1687);
            case "/gamemode" -> client.field_1724.creative = rest.equals("creative");
            case "hotbar" -> client.field_1724.method_31548().field_7545 = Integer.parseInt(rest);
            case "look" -> client.field_1692 = null;
            default -> {
                return false;
            }
        }
        return true;
    }

    private static void show(class_310 client, PrintStream out) {
        class_437 screen = client.currentScreen;
        if (screen != null) {
            out.println("screen " + screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString() + "\"");
            screen.method_25394(new class_332(out), 0, 0, 0);
        } else {
            out.println("hand: " + client.field_1724.method_6047());
            out.println("target: " + (client.field_1692 == null ? "none" : client.field_1692));
        }
        out.println();
    }
}
