/*
 * Mod entry point that loads the config once and wires Fabric events to keep banned items out of
 * play. The shared static cfg is set before any handler is registered and is read through
 * banned(), which every item check uses: entity loads, the per-tick inventory sweep, block use and
 * creative tab filtering. Sleeping, spawn setting and elytra flight are vetoed when their flags
 * are on. Beds found in freshly generated chunks are only recorded into a concurrent queue during
 * chunk load, and the end-of-tick handler drains that queue before sweeping players.
 */
package com.telmevik.tfdw;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.entity.event.v1.EntityElytraEvents;
import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Tfdw implements ModInitializer {
    public static final Logger LOG = LoggerFactory.getLogger("tfdw");
    /**
     * Assigned once in onInitialize; banned() dereferences it for any non-empty stack, so it must
     * be set before the handlers run.
     */
    private static Config cfg;

    private record Bed(ServerLevel level, BlockPos pos) {}
    /**
     * Chunk-load callbacks add to this queue and the tick handler polls it; the concurrent queue
     * lets both sides use it without extra locking.
     */
    private static final Queue<Bed> bedQueue = new ConcurrentLinkedQueue<>();

    @Override
    public void onInitialize() {
        cfg = Config.load();
        LOG.info("tfdw up - {} items and {} tags on the list", cfg.items().size(), cfg.tags().size());

        // --- Entity arrivals -----------------------------------------------
        // Dropped items and item frames holding a banned item get cleared as
        // they load.

        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            if (entity instanceof ItemEntity drop && banned(drop.getItem())) {
                drop.discard();
            } else if (entity instanceof ItemFrame frame && banned(frame.getItem())) {
                // Keep the frame, only clear its item.
                frame.setItem(ItemStack.EMPTY);
            }
        });

        // --- The main sweep ------------------------------------------------
        // Every tick: remove queued beds, then clear banned items from each
        // online player's inventory.

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Queued beds are removed before players are swept, within the same tick handler.
            drainBedQueue();
            for (ServerPlayer p : server.getPlayerList().getPlayers()) {
                // Runs for every online player on every tick, so a banned stack picked up by any
                // route lasts at most until the end of the current tick.
                sweep(p);
            }
        });

        // Using a block while holding a banned item is cancelled.

        UseBlockCallback.EVENT.register((player, level, hand, hit) ->
                banned(player.getItemInHand(hand)) ? InteractionResult.FAIL : InteractionResult.PASS);

        // --- Behaviour -----------------------------------------------------

        if (cfg.noSleep()) {
            // A non-null problem refuses the sleep, and this handler returns one for every player
            // and position, showing sleepMsg.
            EntitySleepEvents.ALLOW_SLEEPING.register((p, pos) -> new Player.BedSleepingProblem(Component.literal(cfg.sleepMsg())));
            // Setting a spawn point through a bed is blocked as well.
            EntitySleepEvents.ALLOW_SETTING_SPAWN.register((p, pos) -> false);
        }

        if (cfg.noGliding()) {
            EntityElytraEvents.ALLOW.register(entity -> false);
        }

        // --- Creative menu -------------------------------------------------

        if (cfg.hideInCreative()) {
            // Registered for every tab; filtering both lists keeps banned stacks out of the normal
            // tab view and the search results.
            CreativeModeTabEvents.MODIFY_OUTPUT_ALL.register((tab, out) -> {
                out.getDisplayStacks().removeIf(Tfdw::banned);
                out.getSearchTabStacks().removeIf(Tfdw::banned);
            });
        }

        // --- Chunk generation ----------------------------------------------
        // Only freshly generated chunks are scanned for beds.

        if (cfg.cleanChunks()) {
            ServerChunkEvents.CHUNK_LOAD.register((level, chunk, fresh) -> {
                // The fresh flag limits scanning to chunks generated now; chunks that were already
                // saved are not rescanned when they load.
                if (fresh) scanForBeds(level, chunk);
            });
        }
    }

    /**
     * Empty stacks are never banned. With killGliders on, any stack carrying the glider component
     * matches, even if it isn't listed; otherwise the stack must match a listed item or a listed
     * tag.
     */
    public static boolean banned(ItemStack stack) {
        if (stack.isEmpty()) return false;
        if (cfg.killGliders() && stack.has(DataComponents.GLIDER)) return true;
        for (Item item : cfg.items()) if (stack.is(item)) return true;
        for (TagKey<Item> tag : cfg.tags()) if (stack.is(tag)) return true;
        return false;
    }

    /**
     * Clears every banned inventory slot and the cursor stack, then sends at most one message,
     * however many stacks were removed.
     */
    private static void sweep(ServerPlayer player) {
        Inventory inv = player.getInventory();
        boolean hit = false;

        for (int i = 0; i < inv.getContainerSize(); i++) {
            if (banned(inv.getItem(i))) {
                inv.setItem(i, ItemStack.EMPTY);
                hit = true;
            }
        }

        // The stack held on the cursor isn't part of the inventory.
        if (banned(player.containerMenu.getCarried())) {
            player.containerMenu.setCarried(ItemStack.EMPTY);
            hit = true;
        }

        if (hit && cfg.tellPlayer()) {
            player.sendSystemMessage(Component.literal(cfg.removedMsg()));
        }
    }

    /**
     * Walks the chunk's sections, skipping those that can't hold a bed, and
     * queues every bed block found for removal on the next server tick.
     */
    private static void scanForBeds(ServerLevel level, LevelChunk chunk) {
        LevelChunkSection[] sections = chunk.getSections();
        for (int i = 0; i < sections.length; i++) {
            LevelChunkSection section = sections[i];
            // maybeHas is a cheap check against the section's palette, so a section that passes
            // still gets the full 16x16x16 scan to find actual bed blocks.
            if (section == null || section.hasOnlyAir() || !section.maybeHas(s -> s.getBlock() instanceof BedBlock)) continue;

            int x0 = chunk.getPos().getMinBlockX();
            // The addition happens before the shift, so (minSectionY + i) << 4 gives the section's
            // lowest block Y; for example, a minimum section of -4 gives -64 for i = 0 and 16 for
            // i = 5.
            int y0 = chunk.getMinSectionY() + i << 4;
            int z0 = chunk.getPos().getMinBlockZ();

            // Each half of a bed is queued on its own; the drain rechecks every position, so an
            // entry whose block is no longer a bed is skipped.
            for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) for (int z = 0; z < 16; z++) {
                BlockState state = section.getBlockState(x, y, z);
                if (state.getBlock() instanceof BedBlock) {
                    // Removed later from the tick handler rather than during chunk load.
                    bedQueue.add(new Bed(level, new BlockPos(x0 + x, y0 + y, z0 + z)));
                }
            }
        }
    }

    private static void drainBedQueue() {
        Bed bed;
        int flags = 50;
        // Empties everything queued so far in one tick, with no per-tick limit.
        while ((bed = bedQueue.poll()) != null) {
            ServerLevel level = bed.level();
            BlockPos pos = bed.pos();
            // Entries whose chunk is no longer loaded are dropped rather than requeued, and the
            // BedBlock check skips positions that have changed since they were queued.
            if (level.isLoaded(pos) && level.getBlockState(pos).getBlock() instanceof BedBlock) {
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), flags);
            }
        }
    }
}
