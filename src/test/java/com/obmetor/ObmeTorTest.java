/*
 * Drives the mod end to end through the stub client and server. Each test joins a world in its own
 * temporary folder and plays text actions through Main.act. It then checks the open screen, the
 * player's chat, the commands the server ran and the recipe files written under the world's
 * datapacks folder. ModLoader.load runs once for the class and the client is one shared instance,
 * so each test starts by joining, which closes any screen left open.
 */
package com.obmetor;

import static java.util.Collections.nCopies;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonParser;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ObmeTorTest {

    /**
     * Fills cells 1, 4 and 5 of the grid, the result in box 9 and the count in box 10; cell 1
     * carries the minecraft namespace and cell 5 does not.
     */
    private static final String[] SHAPED = {"type 1 minecraft:iron_ingot", "type 4 stick", "type 5 iron_ingot",
        "type 9 torch", "type 10 4", "click Save"};
    private static final String EMPTY = "Add at least one ingredient and a result";
    private static final String COUNT = "Count must be between 1 and 64";

    @TempDir
    Path world;

    @BeforeAll
    static void load() throws Exception {
        ModLoader.load(Dist.CLIENT);
    }

    // Joins the world, presses K and plays the actions.
    private ServerPlayer play(boolean guest, int level, String... actions) throws Exception {
        ServerPlayer player = Main.join(world, guest, level);
        Main.act("press K");
        for (String action : actions) {
            Main.act(action);
        }
        return player;
    }

    /**
     * The stub screen writes each widget as its type, text and position, and the lines come back
     * joined by List.toString; with no screen open f_91080_ is null and this throws.
     */
    private static String shown() {
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.m_91087_().f_91080_.m_88315_(graphics, 0, 0, 0);
        return graphics.lines.toString();
    }

    /**
     * Gives an empty list before any save creates the folder; Gson reprints each file compactly
     * and quotes become single so the expected texts stay readable.
     */
    private List<String> recipes() throws Exception {
        Path dir = world.resolve("datapacks/obmetor_recipes/data/obmetor/recipes");
        List<String> texts = new ArrayList<>();
        for (Path file : Files.exists(dir) ? Files.list(dir).toList() : List.<Path>of()) {
            texts.add(JsonParser.parseString(Files.readString(file)).toString().replace('"', '\''));
        }
        return texts;
    }

    @Test
    void keyKOpensTheEditorWhoseModeButtonKeepsCells() throws Exception {
        Main.join(world, false, 0);
        // With no screen open, J must not open anything; only K brings up the editor.
        Main.act("press J");
        assertNull(Minecraft.m_91087_().f_91080_);
        play(false, 0, "type 0 stick", "click Shaped");
        assertInstanceOf(RecipeEditorScreen.class, Minecraft.m_91087_().f_91080_);
        // The mode button names the current mode: clicking Shaped relabels it Shapeless, while
        // cell 0 keeps stick and the count box keeps its default 1.
        assertTrue(shown().matches(".*\"stick\".*EditBox \"1\".*Button \"Shapeless\".*"));
        Main.act("click Shapeless");
        assertTrue(shown().matches(".*\"stick\".*Button \"Shaped\".*"));
        Main.act("click Close");
        assertNull(Minecraft.m_91087_().f_91080_);
    }

    @Test
    void saveChecksTheFieldsOnTheClient() throws Exception {
        ServerPlayer player = play(false, 0);
        // Each case is cell 0, result, count and expected message; a lone space types an empty
        // field, since Main.act strips trailing spaces.
        for (String c : List.of("nope,torch,1,Unknown item: nope", "stick,nope,1,Unknown item: nope", " ,torch,1," + EMPTY,
                "stick, ,1," + EMPTY, "stick,torch,0," + COUNT, "stick,torch,65," + COUNT, "stick,torch,abc," + COUNT)) {
            String[] fields = c.split(",");
            Main.act("type 0 " + fields[0]);
            Main.act("type 9 " + fields[1]);
            Main.act("type 10 " + fields[2]);
            Main.act("click Save");
            assertTrue(shown().contains("\"" + fields[3] + "\""), c);
        }
        // Nothing reached the server, so every case was refused on the client.
        assertEquals(List.of(), player.chat);
    }

    @Test
    void shapedSaveWritesTheTrimmedPatternAndReloads() throws Exception {
        ServerPlayer player = play(false, 0, SHAPED);
        // Main.act drains the server's task queue after every action, so the file and the reload
        // are done once play returns.
        assertTrue(shown().contains("\"Recipe sent to the server\""));
        assertEquals(List.of("Recette enregistree, rechargement en cours..."), player.chat);
        assertEquals(List.of("reload"), player.m_20194_().m_129892_().performed);
        // Items sit only in rows 0 and 1 and columns 1 and 2, so the pattern keeps that 2x2
        // corner: iron then blank, stick then iron; both spellings of iron_ingot share key A.
        assertEquals(List.of("{'type':'minecraft:crafting_shaped','pattern':['A ','BA'],'key':{'A':{'item':"
                + "'minecraft:iron_ingot'},'B':{'item':'minecraft:stick'}},'result':{'item':'minecraft:torch','count':4}}"),
                recipes());
        // A second save must not overwrite an existing pack.mcmeta.
        Path mcmeta = world.resolve("datapacks/obmetor_recipes/pack.mcmeta");
        Files.writeString(mcmeta, "kept");
        Main.act("click Save");
        assertEquals("kept", Files.readString(mcmeta));
    }

    @Test
    void shapelessSaveSkipsBlankCells() throws Exception {
        // Clicking Shaped switches to shapeless; blank cells are left out and the count stays 1.
        play(false, 0, "type 2 coal", "type 4 stick", "type 9 torch", "click Shaped", "click Save");
        assertEquals(List.of("{'type':'minecraft:crafting_shapeless','ingredients':[{'item':'minecraft:coal'},"
                + "{'item':'minecraft:stick'}],'result':{'item':'minecraft:torch','count':1}}"), recipes());
    }

    @Test
    void onlyOwnerOrOperatorMaySave() throws Exception {
        // A guest does not own the world, so level 0 is refused; the second join reuses the same
        // folder, and level 2 is enough.
        ServerPlayer guest = play(true, 0, SHAPED);
        assertEquals(List.of("Tu n'as pas la permission de creer des recettes."), guest.chat);
        assertEquals(List.of(), recipes());
        play(true, 2, SHAPED);
        assertEquals(1, recipes().size());
    }

    @Test
    void packetRoundTripsAndRefusesLongGrid() {
        SaveRecipePacket packet = new SaveRecipePacket(false, List.of("stick", "", "coal"), "torch", 4);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        SaveRecipePacket.encode(packet, buf);
        assertEquals(packet, SaveRecipePacket.decode(buf));
        // The first decode consumed the buffer; these bytes start another packet with a grid size
        // of 10, one past the nine cells.
        buf.writeBoolean(true);
        buf.m_130130_(10);
        assertThrows(IllegalArgumentException.class, () -> SaveRecipePacket.decode(buf));
    }

    @Test
    void serverChecksThePacketAgain() throws Exception {
        ServerPlayer player = Main.join(world, false, 0);
        // RecipeWriter.save is called directly, skipping the client checks; each case breaks one
        // rule and must give one French chat line.
        refused(player, nCopies(8, "stick"), "torch", 1, "Grille invalide.");
        refused(player, nCopies(9, "stick"), "torch", 0, "La quantite doit etre entre 1 et 64.");
        refused(player, nCopies(9, "stick"), "torch", 65, "La quantite doit etre entre 1 et 64.");
        refused(player, nCopies(9, "stick"), "nope", 1, "Resultat inconnu : nope");
        refused(player, nCopies(9, "nope"), "torch", 1, "Objet inconnu : nope");
        refused(player, nCopies(9, " "), "torch", 1, "Il faut au moins un ingredient.");
        assertEquals(List.of(), recipes());
        assertEquals(List.of(), player.m_20194_().m_129892_().performed);
    }

    private static void refused(ServerPlayer player, List<String> cells, String output, int count, String message) {
        player.chat.clear();
        RecipeWriter.save(player, new SaveRecipePacket(true, cells, output, count));
        assertEquals(List.of(message), player.chat);
    }
}
