/*
 * Turns a scroll carrying a RECALL_BINDING position into a timed teleport: use starts a
 * hold-to-cast, onUseTick adds effects while it is held, and finishUsingItem moves the holder to
 * the bound spot and uses up one scroll. The binding component on the stack is the only state
 * these methods share, and a stack without it can neither start nor finish a cast.
 */
package com.soldelio.recall.item;

import java.util.Set;
import java.util.function.Consumer;

import com.soldelio.recall.registry.ModComponents;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

/**
 * A scroll bound to a Runestone. Hold right-click to cast; when the cast
 * completes the holder is sent to the stone and one scroll is used up.
 */
public class AttunedRecallScrollItem extends Item {

    /**
     * This is the hold length in ticks, so at 20 ticks per second a cast takes three seconds.
     */
    private static final int CAST_TICKS = 60;

    public AttunedRecallScrollItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // An unbound scroll (e.g. from the creative tab) has nowhere to go.
        if (player.getItemInHand(hand).get(ModComponents.RECALL_BINDING) == null) {
            return InteractionResult.FAIL;
        }
        // Starting use hands control to the game's use loop, which calls onUseTick while the item
        // is held and finishUsingItem once the use duration has run out.
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return CAST_TICKS;
    }

    @Override
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        // Effects fire only on the server and only on every tenth remaining tick, which gives
        // about two bursts a second.
        if (level instanceof ServerLevel server && remainingUseDuration % 10 == 0) {
            server.sendParticles(ParticleTypes.PORTAL, entity.getX(), entity.getY() + 1, entity.getZ(), 20, 0.5, 0.5, 0.5, 0.1);
            level.playSound(null, entity.blockPosition(), SoundEvents.PORTAL_AMBIENT, SoundSource.PLAYERS, 0.5F, 1.5F);
        }
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        GlobalPos binding = stack.get(ModComponents.RECALL_BINDING);
        if (binding == null || !(level instanceof ServerLevel server)) {
            // The stack comes back unchanged, so nothing is teleported or consumed.
            return stack;
        }
        ServerLevel target = server.getServer().getLevel(binding.dimension());

        // Land on top of whatever is stacked on the rune.
        BlockPos pos = binding.pos().above();
        // The scan climbs to the first air block: with the rune at y 64, a solid block at 65 and
        // air at 66, the holder lands at y 66.
        while (!target.getBlockState(pos).isAir()) {
            pos = pos.above();
        }
        // Adding 0.5 to x and z centres the holder on the block, and the current facing is kept.
        entity.teleportTo(target, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, Set.of(), entity.getYRot(), entity.getXRot(), true);
        stack.shrink(1);
        return stack;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay tooltipDisplay,
            Consumer<Component> tooltipAdder, TooltipFlag flag) {
        GlobalPos binding = stack.get(ModComponents.RECALL_BINDING);
        if (binding != null) {
            BlockPos pos = binding.pos();
            // The tooltip shows only the coordinates and leaves out the dimension.
            tooltipAdder.accept(Component.literal("Bound to " + pos.getX() + ", " + pos.getY() + ", " + pos.getZ())
                    .withStyle(ChatFormatting.GRAY));
        }
    }
}
