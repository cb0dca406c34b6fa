// Stand-in for the game's client.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public Screen f_91080_;
    public final List<KeyMapping> controls = new ArrayList<>();
    // its player on the integrated server
    public ServerPlayer connection;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            screen.init(new Font(), 427, 240);
        }
    }

    // A key pressed while a screen is open goes to the screen, not to the controls.
    public void pressKey(int key) throws ReflectiveOperationException {
        if (f_91080_ == null) {
            for (KeyMapping mapping : controls) {
                if (mapping.key == key) {
                    mapping.clickCount++;
                }
            }
        }
        // then the client ticks once
        for (TickEvent.Phase phase : TickEvent.Phase.values()) {
            ModLoader.post(Bus.FORGE, new TickEvent.ClientTickEvent(phase));
        }
    }
}
