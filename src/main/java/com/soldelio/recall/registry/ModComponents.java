/*
 * Declares the recall binding data component, a GlobalPos (dimension plus block position) stored
 * on attuned scrolls. The codec keeps the binding when the stack is saved, and the stream codec
 * sends it to clients.
 */
package com.soldelio.recall.registry;

import com.soldelio.recall.RecallMod;

import net.minecraft.core.GlobalPos;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Static holder for custom data components. Fields are filled in by
 * {@link #register()} during {@code onInitialize}.
 */
public final class ModComponents {

    /**
     * Null until register runs, so any stack that sets it must be created after that call.
     */
    public static DataComponentType<GlobalPos> RECALL_BINDING;

    public static void register() {
        // The persistent codec keeps the binding across saves, and the stream codec lets clients
        // read it.
        RECALL_BINDING = Registry.register(
                BuiltInRegistries.DATA_COMPONENT_TYPE,
                Identifier.fromNamespaceAndPath(RecallMod.MOD_ID, "recall_binding"),
                DataComponentType.<GlobalPos>builder()
                        .persistent(GlobalPos.CODEC)
                        .networkSynchronized(GlobalPos.STREAM_CODEC)
                        .build()
        );
    }

    private ModComponents() {}
}
