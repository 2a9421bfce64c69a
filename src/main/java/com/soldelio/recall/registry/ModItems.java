/*
 * Creates and registers the mod's two scroll items and keeps them in public static fields, which
 * stay null until register() has run.
 */
package com.soldelio.recall.registry;

import java.util.function.Function;

import com.soldelio.recall.RecallMod;
import com.soldelio.recall.item.AttunedRecallScrollItem;
import com.soldelio.recall.item.BlankRecallScrollItem;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

/**
 * Static holder for mod items. Filled in {@link #register()} during init.
 */
public final class ModItems {

    public static Item BLANK_SCROLL, ATTUNED_SCROLL;

    public static void register() {
        BLANK_SCROLL = register("blank_recall_scroll", BlankRecallScrollItem::new);
        ATTUNED_SCROLL = register("attuned_recall_scroll", AttunedRecallScrollItem::new);
    }

    private static Item register(String id, Function<Item.Properties, Item> factory) {
        ResourceKey<Item> key = ResourceKey.create(
                Registries.ITEM,
                Identifier.fromNamespaceAndPath(RecallMod.MOD_ID, id)
        );
        // The same key is set on the properties before the factory builds the item and is then
        // used for registration, so the item's own id matches its registry entry.
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
    }

    private ModItems() {}
}
