// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ForgeRegistries {

    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>(Items.f_41852_);

    static {
        ITEMS.entries.put(new ResourceLocation("minecraft", "air"), Items.f_41852_);
        // Only these ids are registered here, unlike Forge, which registers every item.
        for (String id : new String[] {"stick", "oak_planks", "cobblestone", "iron_ingot", "gold_ingot", "diamond",
                "coal", "torch", "crafting_table", "chest", "furnace"}) {
            // Each id gets a new Item rather than its matching Items constant, unlike Forge.
            ITEMS.entries.put(new ResourceLocation("minecraft", id), new Item());
        }
    }
}
