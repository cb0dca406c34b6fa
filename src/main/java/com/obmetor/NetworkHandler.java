/*
 * Creates the mod's single network channel and registers the save packet as message index 0,
 * binding its encode, decode and handle methods; register must run before any packet is sent.
 */
package com.obmetor;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Canal reseau du mod : un seul paquet, C->S, porte la recette editee.
 */
public final class NetworkHandler {

    private static final String PROTOCOL = "1";

    /**
     * Each side accepts the other only when its protocol string equals "1" exactly, so changing
     * PROTOCOL cuts off peers that use another value.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(ObmeTor.MOD_ID, "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    private NetworkHandler() {
    }

    public static void register() {
        CHANNEL.registerMessage(0, SaveRecipePacket.class,
                SaveRecipePacket::encode,
                SaveRecipePacket::decode,
                SaveRecipePacket::handle);
    }
}
