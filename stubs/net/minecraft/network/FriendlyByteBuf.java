// Stand-in for the game's FriendlyByteBuf, over a Netty ByteBuf.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

public class FriendlyByteBuf {

    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public void writeBoolean(boolean value) {
        source.writeBoolean(value);
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public void m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
    }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = source.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        // The game throws a plain RuntimeException here.
        throw new IllegalStateException("VarInt too big");
    }

    public void m_130072_(String text, int maxLength) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // Throws IllegalStateException where the game throws Netty's EncoderException.
        if (text.length() > maxLength || bytes.length > maxLength * 3) {
            throw new IllegalStateException("String too long");
        }
        m_130130_(bytes.length);
        source.writeBytes(bytes);
    }

    public String m_130136_(int maxLength) {
        int length = m_130242_();
        // Likewise IllegalStateException where the game throws a DecoderException.
        if (length < 0 || length > maxLength * 3) {
            throw new IllegalStateException("Encoded string too long");
        }
        String text = source.readCharSequence(length, StandardCharsets.UTF_8).toString();
        if (text.length() > maxLength) {
            throw new IllegalStateException("Received string too long");
        }
        return text;
    }
}
