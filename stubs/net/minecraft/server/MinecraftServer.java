// Stand-in for the game's integrated server.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Queue;

import com.mojang.authlib.GameProfile;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {

    private final Path worldDir;
    // null on a world that no player owns
    private final GameProfile owner;
    private final Commands commands = new Commands();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public MinecraftServer(Path worldDir, GameProfile owner) {
        this.worldDir = worldDir;
        this.owner = owner;
    }

    public Path m_129843_(LevelResource resource) {
        return worldDir.resolve(resource.id());
    }

    public Commands m_129892_() {
        return commands;
    }

    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(4);
    }

    /**
     * Matches id and name; the game compares names only, ignoring case.
     */
    public boolean m_7779_(GameProfile profile) {
        return profile.equals(owner);
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /**
     * Queued tasks run only when this is called, not on a server thread.
     */
    public void runTasks() {
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
    }
}
