// Stand-in for Forge's NetworkEvent.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {

    public static class Context {
        private final ServerPlayer sender;
        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        // The work runs later from the server's task queue.
        public void enqueueWork(Runnable work) {
            sender.m_20194_().execute(work);
        }

        public ServerPlayer getSender() {
            return sender;
        }

        public void setPacketHandled(boolean handled) {
        }
    }
}
