// Stand-in for the game's Commands: knows reload alone; the data reload is not rebuilt.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;

public class Commands {

    public final List<String> performed = new ArrayList<>();

    public void m_230957_(CommandSourceStack source, String command) {
        if (command.replaceFirst("^/", "").equals("reload")) {
            performed.add("reload");
            System.out.println("[command] reload");
        }
    }
}
