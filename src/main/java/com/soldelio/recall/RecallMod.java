/*
 * Server-side entry point that registers the mod's content and wires its gameplay hooks. Registry
 * calls fill the static fields of the component, block and item holders. A creative tab lists
 * those objects plus the guide book. Two event listeners follow: one cancels an in-progress
 * attuned-scroll use when the player takes real damage, and the other gives the guide to each
 * player on join.
 */
package com.soldelio.recall;

import com.soldelio.recall.registry.ModBlocks;
import com.soldelio.recall.registry.ModComponents;
import com.soldelio.recall.registry.ModItems;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runestones: place them as teleport anchors.
 * Recall Scrolls: attune to a Runestone, then right-click and hold to
 * teleport there.
 */
public class RecallMod implements ModInitializer {

    /**
     * Namespace for every registry id and the creative-tab translation key, and the name of the
     * logger.
     */
    public static final String MOD_ID = "jrhrecall";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Registration order matters: components before the items that use them.
        ModComponents.register();
        // The block registration also registers its block item, and the creative tab below reads
        // the filled holder fields.
        ModBlocks.register();
        ModItems.register();

        // --- Creative tab ---
        ResourceKey<CreativeModeTab> tabKey = ResourceKey.create(
                Registries.CREATIVE_MODE_TAB,
                Identifier.fromNamespaceAndPath(MOD_ID, "main")
        );
        // The icon and displayItems lambdas run later, when the tab is shown, so they see the
        // fields already assigned by the register calls above.
        Registry.register(
                BuiltInRegistries.CREATIVE_MODE_TAB,
                tabKey,
                FabricCreativeModeTab.builder()
                        .title(Component.translatable("itemGroup.jrhrecall.main"))
                        .icon(() -> new ItemStack(ModItems.ATTUNED_SCROLL))
                        .displayItems((params, output) -> {
                            // RUNE is the Block; the tab lists the block item registered alongside
                            // it in ModBlocks.
                            output.accept(ModBlocks.RUNE);
                            output.accept(ModItems.BLANK_SCROLL);
                            output.accept(ModItems.ATTUNED_SCROLL);
                            // A new book stack is built each time the tab contents are generated.
                            output.accept(ModBooks.runesAndRecall());
                        })
                        .build()
        );

        // --- Interrupt recall when damaged mid-cast ---
        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, baseDamage, damageTaken, blocked) -> {
            // damageTaken > 0 means the hit actually landed
            if (damageTaken > 0 && entity instanceof ServerPlayer player) {
                // Only an active use of the attuned scroll is cancelled; damage taken while using
                // any other item is ignored.
                if (player.isUsingItem() && player.getUseItem().is(ModItems.ATTUNED_SCROLL)) {
                    player.stopUsingItem();  // releases the in-progress use without completing it
                    // The interrupt message is sent only to the damaged player.
                    player.sendSystemMessage(Component.literal("Recall interrupted!").withStyle(ChatFormatting.RED));
                }
            }
        });

        // --- Hand the guide book to joining players ---
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                ModBooks.grantGuide(handler.getPlayer(), ModBooks.runesAndRecall()));

        // Reached only after all registrations and listeners have been set up.
        LOGGER.info("Runewright Recall initialized.");
    }
}
