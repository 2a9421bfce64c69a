package com.soldelio.recall.item;

import com.soldelio.recall.block.RuneBlock;
import com.soldelio.recall.registry.ModComponents;
import com.soldelio.recall.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * A blank scroll. Use it on a Runestone to attune, costing the blank and
 * yielding an Attuned Recall Scroll bound to that stone.
 */
public class BlankRecallScrollItem extends Item {

    public BlankRecallScrollItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();

        // Only attune when looking at a Runestone. Otherwise pass through.
        if (!(level.getBlockState(pos).getBlock() instanceof RuneBlock)) {
            return InteractionResult.PASS;
        }

        Player player = ctx.getPlayer();
        if (!level.isClientSide() && player != null) {
            // Build the attuned scroll bound to this exact runestone.
            ItemStack attuned = new ItemStack(ModItems.ATTUNED_SCROLL);
            attuned.set(
                    ModComponents.RECALL_BINDING,
                    GlobalPos.of(level.dimension(), pos.immutable())
            );

            // Consume the blank, grant the attuned scroll (drop if inventory full).
            ctx.getItemInHand().shrink(1);
            if (!player.getInventory().add(attuned)) {
                player.drop(attuned, false);
            }

            level.playSound(null, pos, SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.BLOCKS, 1.0F, 1.3F);
        }
        return InteractionResult.SUCCESS;
    }
}
