package com.soldelio.recall.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

/**
 * The held form of the Rune Stone, used to place it.
 */
public class RuneBlockItem extends BlockItem {

    public RuneBlockItem(Block block, Properties properties) {
        super(block, properties);
    }
}
