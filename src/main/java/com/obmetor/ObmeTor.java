package com.obmetor;

import net.minecraftforge.fml.common.Mod;

/**
 * Mod ObmeTor : editeur visuel en jeu qui ecrit des fichiers de recette
 * JSON dans un datapack genere, puis demande un rechargement au serveur.
 */
@Mod(ObmeTor.MOD_ID)
public class ObmeTor {

    public static final String MOD_ID = "obmetor";

    /**
     * Registers the save packet on the mod channel once, when the mod instance is built.
     */
    public ObmeTor() {
        NetworkHandler.register();
    }
}
