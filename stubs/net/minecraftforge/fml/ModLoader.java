// Stand-in for Forge's mod loading.
package net.minecraftforge.fml;

import java.io.Reader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public final class ModLoader {

    private record Subscriber(Mod.EventBusSubscriber.Bus bus, Method method) {
    }

    private static final List<Subscriber> SUBSCRIBERS = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public static void load(Dist side) throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        Path toml = Path.of(loader.getResource("META-INF/mods.toml").toURI());
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml));
        id.find();
        String modId = id.group(1);

        // The classes folder that holds META-INF/mods.toml
        Path root = toml.getParent().getParent();
        for (Path file : Files.walk(root).filter(f -> f.toString().endsWith(".class")).toList()) {
            String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
            Class<?> type = Class.forName(name, false, loader);
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(side)) {
                for (Method method : type.getMethods()) {
                    if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                        SUBSCRIBERS.add(new Subscriber(subscriber.bus(), method));
                    }
                }
            }
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                type.getConstructor().newInstance();
            }
        }

        try (Reader lang = Files.newBufferedReader(root.resolve("assets/" + modId + "/lang/en_us.json"))) {
            Component.LANGUAGE.putAll(new Gson().fromJson(lang, Map.class));
        }

        post(Mod.EventBusSubscriber.Bus.MOD, new RegisterKeyMappingsEvent());
        for (KeyMapping key : Minecraft.m_91087_().controls) {
            System.out.println("control: " + Component.m_237115_(key.category).getString() + " / "
                    + Component.m_237115_(key.name).getString() + " = " + (char) key.key);
        }
    }

    public static void post(Mod.EventBusSubscriber.Bus bus, Object event) throws ReflectiveOperationException {
        for (Subscriber subscriber : SUBSCRIBERS) {
            if (subscriber.bus() == bus && subscriber.method().getParameterTypes()[0].isInstance(event)) {
                subscriber.method().invoke(null, event);
            }
        }
    }
}
