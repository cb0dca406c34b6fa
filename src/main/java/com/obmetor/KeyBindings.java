/*
 * Holds one static key mapping that opens the editor, with K as its default key; the class cannot
 * be instantiated.
 */
package com.obmetor;

import net.minecraft.client.KeyMapping;
import org.lwjgl.glfw.GLFW;

/**
 * Raccourci d'ouverture de l'editeur (par defaut : K).
 */
public final class KeyBindings {

    public static final KeyMapping OPEN_EDITOR = new KeyMapping(
            "key.obmetor.open_editor",
            GLFW.GLFW_KEY_K,
            "key.categories.obmetor"
    );

    private KeyBindings() {
    }
}
