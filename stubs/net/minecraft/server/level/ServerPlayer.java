// Stand-in for the game's ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class ServerPlayer {

    private final MinecraftServer server;
    private final GameProfile profile;
    private final int permissionLevel;
    public final List<String> chat = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, GameProfile profile, int permissionLevel) {
        this.server = server;
        this.profile = profile;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer m_20194_() {
        return server;
    }

    public GameProfile m_36316_() {
        return profile;
    }

    public void m_213846_(Component message) {
        chat.add(message.getString());
        System.out.println("[chat] " + message.getString());
    }

    /**
     * Uses the constructor's level; the game asks the server for the profile's permissions.
     */
    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(permissionLevel);
    }
}
