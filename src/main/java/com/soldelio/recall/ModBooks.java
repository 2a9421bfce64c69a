/*
 * Builds the mod's guide as a written-book stack and hands it to players who lack one.
 * runesAndRecall supplies six fixed text pages to the private book helper, which wraps them in a
 * WrittenBookContent component on a written-book stack. grantGuide runs only on the server: it
 * reads that component's title and scans every inventory slot for a written book with the same
 * title before adding the stack or dropping it at the player's feet.
 */
package com.soldelio.recall;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;

/**
 * Builds the in-game guide book as a written-book ItemStack.
 */
public final class ModBooks {

    /**
     * Author name stored on every book that the book helper builds.
     */
    private static final String AUTHOR = "Runewright";
    public static final String RUNES_RECALL_TITLE = "Runes & Recall";

    private ModBooks() {}

    /**
     * Builds a fresh stack on each call, so callers may hand the result to an inventory without
     * sharing it with anyone else.
     */
    public static ItemStack runesAndRecall() {
        return book(RUNES_RECALL_TITLE, List.of(
                Component.literal("Runes & Recall\n\nPlace a Rune Stone as a permanent teleport anchor.\n\nBreak it with an axe to recover the stone."),
                Component.literal("Attuning\n\nRight-click a placed Rune Stone with a Blank Recall Scroll to attune it to that spot.\n\nThis uses up the blank and gives an Attuned Recall Scroll."),
                Component.literal("The attuned scroll shows the coordinates it is bound to."),
                Component.literal("Recalling\n\nRight-click and HOLD the attuned scroll to cast (about 3 seconds, with particles and sound)."),
                Component.literal("Taking damage interrupts the cast and you keep the scroll.\n\nOn success it teleports you to the rune and the scroll is used up."),
                Component.literal("Across Dimensions\n\nRecall works across dimensions, and lands you on top of whatever is stacked on the rune.")
        ));
    }

    /**
     * Add the guide to the player's inventory if they do not already carry it
     * (matched by its title). Does nothing on the client.
     */
    public static void grantGuide(Player player, ItemStack book) {
        // The server owns the inventory, so adding on the client would only create a copy that is
        // not synced.
        if (player.level().isClientSide()) {
            return;
        }
        // A stack without written-book content has no title to match, so it is never granted.
        WrittenBookContent want = book.get(DataComponents.WRITTEN_BOOK_CONTENT);
        if (want == null) {
            return;
        }
        // Matching uses the raw (unfiltered) title text, so any written book with the exact title
        // "Runes & Recall", even one a player wrote, counts as already owned.
        String title = want.title().raw();

        Inventory inv = player.getInventory();
        // getContainerSize covers every slot the inventory holds, not just the hotbar; empty slots
        // yield no component and are skipped by the null check.
        for (int i = 0; i < inv.getContainerSize(); i++) {
            WrittenBookContent have = inv.getItem(i).get(DataComponents.WRITTEN_BOOK_CONTENT);
            if (have != null && title.equals(have.title().raw())) {
                return;  // already has the guide
            }
        }

        // add returns false when no slot can take the book; dropping it then means the player
        // still receives the guide.
        if (!inv.add(book)) {
            player.drop(book, false);
        }
    }

    private static ItemStack book(String title, List<Component> pages) {
        // Filterable.passThrough uses the same text for both the raw and the filtered view, so
        // chat filtering does not alter the pages.
        List<Filterable<Component>> filterablePages = pages.stream()
                .map(Filterable::passThrough)
                .toList();

        // Generation 0 marks an original book, and true flags the pages as already resolved.
        WrittenBookContent content = new WrittenBookContent(
                Filterable.passThrough(title),
                AUTHOR,
                0,
                filterablePages,
                true
        );

        ItemStack stack = new ItemStack(Items.WRITTEN_BOOK);
        stack.set(DataComponents.WRITTEN_BOOK_CONTENT, content);
        return stack;
    }
}
