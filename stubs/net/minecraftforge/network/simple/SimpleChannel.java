// Stand-in for Forge's SimpleChannel.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

@SuppressWarnings("unchecked")
public class SimpleChannel {

    private final Map<Class<?>, BiConsumer<Object, FriendlyByteBuf>> encoders = new HashMap<>();
    private final Map<Integer, Consumer<FriendlyByteBuf>> receivers = new HashMap<>();

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (receivers.containsKey(id)) {
            throw new IllegalArgumentException("Message id " + id + " is already registered");
        }
        encoders.put(type, (msg, buf) -> {
            buf.m_130130_(id);
            encoder.accept((M) msg, buf);
        });
        // The server end: in the game a packet that fails to decode disconnects the player.
        receivers.put(id, buf -> {
            M msg;
            try {
                msg = decoder.apply(buf);
            } catch (RuntimeException e) {
                System.out.println("[disconnected] " + e);
                return;
            }
            // The sender is always the client's connection player.
            NetworkEvent.Context context = new NetworkEvent.Context(Minecraft.m_91087_().connection);
            handler.accept(msg, () -> context);
        });
    }

    /**
     * No network here: the message is encoded, its id read back and decoded at once in this
     * process, then handled in the same call.
     */
    public <M> void sendToServer(M msg) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        encoders.get(msg.getClass()).accept(msg, buf);
        receivers.get(buf.m_130242_()).accept(buf);
    }
}
