/*
 * Server-side step that rechecks a SaveRecipePacket, turns it into crafting recipe JSON, writes it
 * into a datapack folder, then issues the "reload" command. save drives the flow: validate rejects
 * bad input with a message to the player, normalize gives each id its canonical namespace:path
 * form, and buildShaped or buildShapeless builds the JSON from the grid. The file name carries the
 * current milliseconds, so saving the same output twice normally gives two recipe files.
 */
package com.obmetor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Traduit un paquet valide en fichier de recette JSON dans un datapack genere
 * (namespace obmetor), puis demande a Minecraft de recharger ses donnees.
 */
public final class RecipeWriter {

    private static final String PACK_NAME = "obmetor_recipes";
    /**
     * Pretty printing only changes the layout of the written file.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private RecipeWriter() {
    }

    public static void save(ServerPlayer player, SaveRecipePacket msg) {
        MinecraftServer server = player.m_20194_();
        // Without a server there is nowhere to write, so the request is dropped silently.
        if (server == null) {
            return;
        }

        // The client checks are repeated because save acts on whatever the packet decoded,
        // whatever its sender.
        String error = validate(msg);
        if (error != null) {
            player.m_213846_(Component.m_237113_(error));
            return;
        }

        // Not null here, since validate already accepted the output.
        String outputId = normalize(msg.output());
        JsonObject json = msg.shaped() ? buildShaped(msg, outputId) : buildShapeless(msg, outputId);

        try {
            Path packDir = server.m_129843_(LevelResource.f_78180_).resolve(PACK_NAME);
            // Files go under data/obmetor/recipes, so the recipe ids use the obmetor
            // namespace.
            Path recipesDir = packDir.resolve("data").resolve("obmetor").resolve("recipes");
            // Also creates packDir and data when missing, and does nothing if they exist.
            Files.createDirectories(recipesDir);

            Path mcmeta = packDir.resolve("pack.mcmeta");
            // Written only once; an existing pack.mcmeta is kept as it is, whatever its content.
            if (!Files.exists(mcmeta)) {
                Files.writeString(mcmeta,
                        "{\"pack\":{\"description\":\"ObmeTor recipes\",\"pack_format\":15}}",
                        StandardCharsets.UTF_8);
            }

            // Characters outside a-z, 0-9 and underscore become underscores, so
            // minecraft:oak_planks gives minecraft_oak_planks_ followed by the current time in
            // milliseconds.
            String fileName = outputId.replaceAll("[^a-z0-9_]", "_") + "_" + System.currentTimeMillis();
            Files.writeString(recipesDir.resolve(fileName + ".json"),
                    GSON.toJson(json),
                    StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A failed write returns before the reload, so no reload runs for it.
            player.m_213846_(Component.m_237113_("Erreur d'ecriture de la recette : " + e.getMessage()));
            return;
        }

        player.m_213846_(Component.m_237113_("Recette enregistree, rechargement en cours..."));
        // Reached only after a successful write; the reload is what makes the new file count as a
        // recipe.
        server.m_129892_().m_230957_(server.m_129893_(), "reload");
    }

    /** Valide la demande cote serveur ; renvoie un message d'erreur ou null si OK. */
    private static String validate(SaveRecipePacket msg) {
        // Guards buildShaped, which reads indices 0 to 8, because decode also accepts fewer than
        // nine entries.
        if (msg.grid().size() != 9) {
            return "Grille invalide.";
        }
        if (msg.count() < 1 || msg.count() > 64) {
            return "La quantite doit etre entre 1 et 64.";
        }
        if (normalize(msg.output()) == null) {
            return "Resultat inconnu : " + msg.output();
        }
        // Blank cells are skipped, but at least one must be filled, and each filled cell must
        // normalize.
        boolean any = false;
        for (String cell : msg.grid()) {
            if (cell.isBlank()) {
                continue;
            }
            any = true;
            if (normalize(cell) == null) {
                return "Objet inconnu : " + cell;
            }
        }
        if (!any) {
            return "Il faut au moins un ingredient.";
        }
        return null;
    }

    /** Renvoie l'identifiant normalise d'un item connu, ou null si inconnu. */
    private static String normalize(String raw) {
        if (raw == null || raw.isBlank()) {
            return null;
        }
        // Trimming means " minecraft:stick " and "minecraft:stick" give the same id; toString
        // gives the namespace:path form used as the JSON item id and as the key letter map key.
        ResourceLocation rl = ResourceLocation.m_135820_(raw.trim());
        if (rl == null || !ForgeRegistries.ITEMS.containsKey(rl)) {
            return null;
        }
        if (ForgeRegistries.ITEMS.getValue(rl) == Items.f_41852_) {
            return null;
        }
        return rl.toString();
    }

    private static JsonObject itemObject(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("item", id);
        return o;
    }

    private static JsonObject resultObject(String id, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("item", id);
        o.addProperty("count", count);
        return o;
    }

    /**
     * Filled cells are kept in grid order and blanks dropped; duplicates stay as separate
     * ingredients, so two filled stick cells demand two sticks.
     */
    private static JsonObject buildShapeless(SaveRecipePacket msg, String outputId) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:crafting_shapeless");

        JsonArray ingredients = new JsonArray();
        for (String cell : msg.grid()) {
            if (!cell.isBlank()) {
                ingredients.add(itemObject(normalize(cell)));
            }
        }
        json.add("ingredients", ingredients);
        json.add("result", resultObject(outputId, msg.count()));
        return json;
    }

    private static JsonObject buildShaped(SaveRecipePacket msg, String outputId) {
        List<String> grid = msg.grid();

        // Rognage de la forme aux cases remplies
        int minR = 3, maxR = -1, minC = 3, maxC = -1;
        for (int i = 0; i < 9; i++) {
            if (!grid.get(i).isBlank()) {
                int r = i / 3, c = i % 3;
                minR = Math.min(minR, r);
                maxR = Math.max(maxR, r);
                minC = Math.min(minC, c);
                maxC = Math.max(maxC, c);
            }
        }

        // Insertion order letters ids A, B, C by first appearance, scanning rows then columns;
        // equal ids share one letter, and nine cells need at most the letters A to I.
        Map<String, Character> keys = new LinkedHashMap<>();
        char next = 'A';
        JsonArray pattern = new JsonArray();

        for (int r = minR; r <= maxR; r++) {
            StringBuilder row = new StringBuilder();
            for (int c = minC; c <= maxC; c++) {
                String cell = grid.get(r * 3 + c);
                if (cell.isBlank()) {
                    // Blank cells inside the box stay as spaces, so every pattern row has the same
                    // width.
                    row.append(' ');
                } else {
                    String id = normalize(cell);
                    Character existing = keys.get(id);
                    if (existing == null) {
                        existing = next;
                        next++;
                        keys.put(id, existing);
                    }
                    row.append(existing.charValue());
                }
            }
            pattern.add(row.toString());
        }

        JsonObject keyObject = new JsonObject();
        for (Map.Entry<String, Character> e : keys.entrySet()) {
            // Inverts keys: each letter in the pattern maps to its item object.
            keyObject.add(String.valueOf(e.getValue()), itemObject(e.getKey()));
        }

        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:crafting_shaped");
        json.add("pattern", pattern);
        json.add("key", keyObject);
        json.add("result", resultObject(outputId, msg.count()));
        return json;
    }
}
