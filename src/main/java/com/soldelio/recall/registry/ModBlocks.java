/*
 * Registers the rune block and its block item under the same path "rune_block" in the block and
 * item registries. The public RUNE field stays null until register runs, so other code that reads
 * it must run after registration.
 */
package com.soldelio.recall.registry;

import com.soldelio.recall.RecallMod;
import com.soldelio.recall.block.RuneBlock;
import com.soldelio.recall.item.RuneBlockItem;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Static holder for mod blocks. Filled in {@link #register()} during init.
 */
public final class ModBlocks {

    /**
     * Null until register runs; it holds the registered instance returned by Registry.register.
     */
    public static Block RUNE;

    public static void register() {
        ResourceKey<Block> blockKey = ResourceKey.create(
                Registries.BLOCK,
                Identifier.fromNamespaceAndPath(RecallMod.MOD_ID, "rune_block")
        );
        // Hardness 3 and blast resistance 9; the light function returns 9 for every state. setId
        // uses the same key the block is registered under.
        RUNE = Registry.register(
                BuiltInRegistries.BLOCK,
                blockKey,
                new RuneBlock(
                        BlockBehaviour.Properties.of()
                                .strength(3.0F, 9.0F)
                                .lightLevel(state -> 9)
                                .sound(SoundType.STONE)
                                .setId(blockKey)
                )
        );

        // Block item so it can be held and placed.
        ResourceKey<Item> itemKey = ResourceKey.create(
                Registries.ITEM,
                Identifier.fromNamespaceAndPath(RecallMod.MOD_ID, "rune_block")
        );
        // The item is not kept in a field; it is built from RUNE, so this must follow the block
        // registration just above.
        Registry.register(
                BuiltInRegistries.ITEM,
                itemKey,
                new RuneBlockItem(RUNE, new Item.Properties().setId(itemKey))
        );
    }

    private ModBlocks() {}
}
