// Stand-in for the game's start: loads the mod and plays the user's actions from stdin.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/**
 * Unlike the game's Main, which launches the full client, this loads the mod and joins one world:
 * run/world at level 0 unless --world, --level or --guest say otherwise. It then plays each stdin
 * line as a press, type, click or show action.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        List<String> options = List.of(args);
        int world = options.indexOf("--world");
        int level = options.indexOf("--level");
        ModLoader.load(Dist.CLIENT);
        join(Path.of(world < 0 ? "run/world" : args[world + 1]), options.contains("--guest"),
                level < 0 ? 0 : Integer.parseInt(args[level + 1]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            act(line);
        }
    }

    // The player owns the world unless a guest; joining closes any open screen.
    public static ServerPlayer join(Path world, boolean guest, int level) {
        GameProfile profile = new GameProfile(UUID.randomUUID(), "Player");
        Minecraft client = Minecraft.m_91087_();
        client.m_91152_(null);
        client.connection = new ServerPlayer(new MinecraftServer(world, guest ? null : profile), profile, level);
        return client.connection;
    }

    public static void act(String line) throws Exception {
        Minecraft client = Minecraft.m_91087_();
        String[] words = (line + " ").split(" ", 3);
        List<AbstractWidget> widgets = client.f_91080_ == null ? List.of() : client.f_91080_.widgets;
        List<AbstractWidget> fields = widgets.stream().filter(w -> w instanceof EditBox).toList();
        if (line.matches("press [a-zA-Z]")) {
            // A letter's GLFW key code is its upper-case character.
            client.pressKey(Character.toUpperCase(line.charAt(6)));
        } else if (line.matches("type \\d+( .*)?") && Integer.parseInt(words[1]) < fields.size()) {
            ((EditBox) fields.get(Integer.parseInt(words[1]))).m_94144_(words[2].stripTrailing());
        } else if (line.startsWith("click ")) {
            widgets.stream().filter(w -> w instanceof Button && w.text().equals(line.substring(6))).findFirst()
                    .ifPresentOrElse(w -> ((Button) w).onPress(), () -> System.out.println("no button " + line));
        } else if (line.equals("show") && client.f_91080_ != null) {
            GuiGraphics graphics = new GuiGraphics();
            client.f_91080_.m_88315_(graphics, 0, 0, 0);
            graphics.lines.forEach(System.out::println);
        } else if (line.equals("show")) {
            System.out.println("no screen is open");
        } else {
            System.out.println("usage: press K | type N TEXT | click LABEL | show");
        }
        // After every action the server's queued tasks run, so handled packets finish before the
        // next line.
        client.connection.m_20194_().runTasks();
    }
}
