package com.obmetor;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Paquet C->S portant une recette editee.
 *
 * @param shaped  vrai = recette avec forme (grille 3x3), faux = sans forme (liste libre)
 * @param grid    liste de 9 identifiants ("" = case vide), ordre ligne par ligne
 * @param output  identifiant de l'objet resultat
 * @param count   quantite produite (1..64)
 */
public record SaveRecipePacket(boolean shaped, List<String> grid, String output, int count) {

    /**
     * The field order here must match decode exactly.
     */
    public static void encode(SaveRecipePacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.shaped());
        buf.m_130130_(msg.grid().size());
        for (String s : msg.grid()) {
            // The 128 here matches the 128 used in decode.
            buf.m_130072_(s, 128);
        }
        buf.m_130072_(msg.output(), 128);
        buf.m_130130_(msg.count());
    }

    public static SaveRecipePacket decode(FriendlyByteBuf buf) {
        boolean shaped = buf.readBoolean();
        int n = buf.m_130242_();
        // A list length outside 0 to 9 rejects the packet before any string is read. Fewer than 9
        // is still accepted here and left to RecipeWriter.validate.
        if (n < 0 || n > 9) {
            throw new IllegalArgumentException("Grille invalide");
        }
        List<String> grid = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            grid.add(buf.m_130136_(128));
        }
        String output = buf.m_130136_(128);
        int count = buf.m_130242_();
        return new SaveRecipePacket(shaped, grid, output, count);
    }

    public static void handle(SaveRecipePacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The work is queued so the permission check and the file writes run on the main server
        // thread instead of the network thread.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null || player.m_20194_() == null) {
                return;
            }
            // Niveau de permission 2 requis, ou proprietaire de la partie solo.
            boolean allowed = player.m_20203_().m_6761_(2)
                    || player.m_20194_().m_7779_(player.m_36316_());
            if (!allowed) {
                player.m_213846_(Component.m_237113_(
                        "Tu n'as pas la permission de creer des recettes."));
                return;
            }
            RecipeWriter.save(player, msg);
        });
        // The packet is marked handled at once, and the queued work reports its own results to the
        // player.
        ctx.setPacketHandled(true);
    }
}
