// Stand-in for Forge's mod loading.
package net.minecraftforge.fml;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public final class ModLoader {

    private static final Map<Method, Mod.EventBusSubscriber.Bus> SUBSCRIBERS = new LinkedHashMap<>();

    public static void load(Dist side) throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        Path toml = Path.of(loader.getResource("META-INF/mods.toml").toURI());
        String modId = Files.readString(toml).replaceAll("(?s).*?modId\\s*=\\s*\"([^\"]+)\".*", "$1");

        // The classes folder that holds META-INF/mods.toml
        Path root = toml.getParent().getParent();
        for (Path file : Files.walk(root).filter(f -> f.toString().endsWith(".class")).toList()) {
            String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
            Class<?> type = Class.forName(name, false, loader);
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // The subscriber's modid is ignored here.
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(side)) {
                for (Method method : type.getMethods()) {
                    if (method.isAnnotationPresent(SubscribeEvent.class)) {
                        SUBSCRIBERS.put(method, subscriber.bus());
                    }
                }
            }
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                type.getConstructor().newInstance();
            }
        }

        Component.LANGUAGE.putAll(new Gson().fromJson(
                Files.readString(root.resolve("assets/" + modId + "/lang/en_us.json")), Map.class));

        post(Mod.EventBusSubscriber.Bus.MOD, new RegisterKeyMappingsEvent());
        for (KeyMapping key : Minecraft.m_91087_().controls) {
            System.out.println("control: " + Component.m_237115_(key.category).getString() + " / "
                    + Component.m_237115_(key.name).getString() + " = " + (char) key.key);
        }
    }

    public static void post(Mod.EventBusSubscriber.Bus bus, Object event) throws ReflectiveOperationException {
        for (Map.Entry<Method, Mod.EventBusSubscriber.Bus> subscriber : SUBSCRIBERS.entrySet()) {
            // Methods are invoked with no instance, in discovery order, with no priorities.
            if (subscriber.getValue() == bus && subscriber.getKey().getParameterTypes()[0].isInstance(event)) {
                subscriber.getKey().invoke(null, event);
            }
        }
    }
}
