// Stand-in for Forge's IForgeRegistry.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * A class here, unlike Forge's IForgeRegistry, which is an interface.
 */
public class IForgeRegistry<V> {

    final Map<ResourceLocation, V> entries = new HashMap<>();
    private final V defaultValue;

    IForgeRegistry(V defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean containsKey(ResourceLocation key) {
        return entries.containsKey(key);
    }

    public V getValue(ResourceLocation key) {
        return entries.getOrDefault(key, defaultValue);
    }
}
