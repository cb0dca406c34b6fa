// Stand-in for Forge's SimpleChannel.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

@SuppressWarnings({"unchecked", "rawtypes"})
public class SimpleChannel {

    private record Message(int id, Class<?> type, BiConsumer encoder, Function<FriendlyByteBuf, ?> decoder,
            BiConsumer handler) {
    }

    private final Map<Integer, Message> messages = new HashMap<>();

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (messages.putIfAbsent(id, new Message(id, type, encoder, decoder, handler)) != null) {
            throw new IllegalArgumentException("Message id " + id + " is already registered");
        }
    }

    public <M> void sendToServer(M msg) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        for (Message message : messages.values()) {
            if (message.type() == msg.getClass()) {
                buf.m_130130_(message.id());
                message.encoder().accept(msg, buf);
            }
        }

        // The server end: in the game a packet that fails to decode disconnects the player.
        NetworkEvent.Context context = new NetworkEvent.Context(Minecraft.m_91087_().connection);
        Message message = messages.get(buf.m_130242_());
        Object decoded;
        try {
            decoded = message.decoder().apply(buf);
        } catch (RuntimeException e) {
            System.out.println("[disconnected] " + e);
            return;
        }
        message.handler().accept(decoded, (Supplier<NetworkEvent.Context>) () -> context);
    }
}
