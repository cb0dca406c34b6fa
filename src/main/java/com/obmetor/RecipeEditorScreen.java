/*
 * Client screen where the player types item ids into nine grid boxes, an output box and a count
 * box, toggles shaped or shapeless mode, and sends the recipe to the server. m_7856_ builds the
 * widgets at positions computed from left and top, and m_88315_ reuses those offsets for its
 * labels. onSave checks every field locally, then either stores an error in status for display or
 * sends a SaveRecipePacket over NetworkHandler.CHANNEL. RecipeWriter.validate checks the same
 * rules again on the server.
 */
package com.obmetor;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Interface de l'editeur : grille 3x3 d'ingredients, resultat, quantite,
 * et choix forme/sans-forme. Chaque case contient un identifiant d'item.
 */
public class RecipeEditorScreen extends Screen {

    /**
     * Row-major: index i is row i / 3 and column i % 3, the same order RecipeWriter reads from the
     * packet grid.
     */
    private final EditBox[] cells = new EditBox[9];
    private EditBox outputBox;
    private EditBox countBox;
    private Button modeButton;
    /**
     * Starts as shaped; only the mode button flips it, and it is sent as the packet's shaped flag.
     */
    private boolean shaped = true;
    /**
     * Text shown under the buttons; each save attempt replaces it with an error or the sent
     * message.
     */
    private Component status = Component.m_237119_();

    private int left;
    private int top;

    public RecipeEditorScreen() {
        super(Component.m_237115_("screen.obmetor.title"));
    }

    @Override
    protected void m_7856_() {
        // Centers a block 340 pixels wide: the grid spans 206 pixels (three columns 70 apart,
        // boxes 66 wide), and the right column starts at left + 220 with 120-wide widgets.
        left = this.f_96543_ / 2 - 170;
        top = this.f_96544_ / 2 - 70;

        // Grille 3x3 d'ingredients
        for (int i = 0; i < 9; i++) {
            // Example: i = 5 gives column 2 and row 1, so x = left + 140 and y = top + 44.
            int x = left + (i % 3) * 70;
            int y = top + 20 + (i / 3) * 24;
            EditBox box = new EditBox(this.f_96547_, x, y, 66, 20, Component.m_237119_());
            box.m_94199_(100);
            cells[i] = m_142416_(box);
        }

        // Resultat et quantite
        int rx = left + 220;
        outputBox = m_142416_(new EditBox(this.f_96547_, rx, top + 20, 120, 20, Component.m_237119_()));
        outputBox.m_94199_(100);

        countBox = m_142416_(new EditBox(this.f_96547_, rx, top + 56, 50, 20, Component.m_237119_()));
        countBox.m_94199_(2);
        countBox.m_94144_("1");

        // Bascule forme / sans-forme
        modeButton = m_142416_(Button.m_253074_(modeText(), b -> {
            // The label is rebuilt after the flip, so modeText reads the new value of shaped.
            shaped = !shaped;
            b.m_93666_(modeText());
        }).m_252987_(rx, top + 84, 120, 20).m_253136_());

        m_142416_(Button.m_253074_(Component.m_237115_("screen.obmetor.save"),
                b -> onSave()).m_252987_(rx, top + 112, 120, 20).m_253136_());

        m_142416_(Button.m_253074_(Component.m_237115_("screen.obmetor.close"),
                b -> m_7379_()).m_252987_(rx, top + 140, 120, 20).m_253136_());
    }

    private Component modeText() {
        return Component.m_237115_(shaped ? "screen.obmetor.shaped" : "screen.obmetor.shapeless");
    }

    /** Verifie cote client que l'identifiant correspond a un item existant. */
    private boolean validItem(String raw) {
        // Input is trimmed before parsing; a null parse result is refused, as is any id missing
        // from the item registry or mapping to Items.f_41852_.
        ResourceLocation rl = ResourceLocation.m_135820_(raw.trim());
        return rl != null && ForgeRegistries.ITEMS.containsKey(rl)
                && ForgeRegistries.ITEMS.getValue(rl) != Items.f_41852_;
    }

    private void onSave() {
        List<String> grid = new ArrayList<>();
        boolean any = false;
        // Every box adds an entry, empty ones as "", so grid always holds nine entries in cell
        // order; the first invalid non-empty cell stops the save and names that id.
        for (EditBox box : cells) {
            String v = box.m_94155_().trim();
            if (!v.isEmpty()) {
                if (!validItem(v)) {
                    status = Component.m_237110_("screen.obmetor.error.item", v);
                    return;
                }
                any = true;
            }
            grid.add(v);
        }

        String out = outputBox.m_94155_().trim();
        // At least one ingredient and an output are required; an empty output reports the same
        // message as an empty grid.
        if (!any || out.isEmpty()) {
            status = Component.m_237115_("screen.obmetor.error.empty");
            return;
        }
        if (!validItem(out)) {
            status = Component.m_237110_("screen.obmetor.error.item", out);
            return;
        }

        int count;
        // Non-numeric text becomes -1, so it falls into the same range error as 0 or 65.
        try {
            count = Integer.parseInt(countBox.m_94155_().trim());
        } catch (NumberFormatException e) {
            count = -1;
        }
        if (count < 1 || count > 64) {
            status = Component.m_237115_("screen.obmetor.error.count");
            return;
        }

        // The status only says the packet left; any result from the server reaches the player
        // through RecipeWriter, not this screen.
        NetworkHandler.CHANNEL.sendToServer(new SaveRecipePacket(shaped, grid, out, count));
        status = Component.m_237115_("screen.obmetor.sent");
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);

        // Title sits 14 pixels above top; the grid and output labels sit 14 pixels above their
        // first boxes.
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, top - 14, 0xFFFFFF);

        graphics.m_280430_(this.f_96547_, Component.m_237115_("screen.obmetor.grid"),
                left, top + 6, 0xA0A0A0);
        graphics.m_280430_(this.f_96547_, Component.m_237115_("screen.obmetor.output"),
                left + 220, top + 6, 0xA0A0A0);
        graphics.m_280430_(this.f_96547_, Component.m_237115_("screen.obmetor.count"),
                left + 220, top + 44, 0xA0A0A0);

        // Status line at top + 172, just below the close button, which spans top + 140 to top +
        // 160.
        graphics.m_280653_(this.f_96547_, status, this.f_96543_ / 2, top + 172, 0xFFD060);

        // Called last, so the widgets are drawn after the background and labels.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
