package com.obmetor;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Cote client : enregistre le raccourci et ouvre l'editeur quand il est presse.
 */
public final class ClientEvents {

    @Mod.EventBusSubscriber(modid = ObmeTor.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class ModBus {

        @SubscribeEvent
        public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
            event.register(KeyBindings.OPEN_EDITOR);
        }
    }

    @Mod.EventBusSubscriber(modid = ObmeTor.MOD_ID, value = Dist.CLIENT)
    public static final class ForgeBus {

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Each press is taken once, at the end of the tick.
            if (event.phase == TickEvent.Phase.END && KeyBindings.OPEN_EDITOR.m_90859_()) {
                Minecraft.m_91087_().m_91152_(new RecipeEditorScreen());
            }
        }
    }
}
