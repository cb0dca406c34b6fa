// Stand-in for the game's LevelResource.
package net.minecraft.world.level.storage;

public record LevelResource(String id) {

    public static final LevelResource f_78180_ = new LevelResource("datapacks");
}
