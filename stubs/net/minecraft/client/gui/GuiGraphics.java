// Stand-in for the game's GuiGraphics: keeps drawn texts as lines.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {

    public final List<String> lines = new ArrayList<>();

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        lines.add("\"" + text.getString() + "\" centred at " + x + "," + y);
    }

    /**
     * Returns x, not the game's end-of-text x.
     */
    public int m_280430_(Font font, Component text, int x, int y, int color) {
        lines.add("\"" + text.getString() + "\" at " + x + "," + y);
        return x;
    }
}
