package com.soldelio.recall.block;

import net.minecraft.world.level.block.Block;

/**
 * The Rune Stone: a placed teleport anchor that Recall Scrolls attune to.
 */
public class RuneBlock extends Block {

    public RuneBlock(Properties properties) {
        super(properties);
    }
}
