/*
 * onInitialize fills the static listener lists that every later step reads, so it runs first. Each
 * id then passes through entity loading, the inventory, the cursor and the creative tab. Two bed
 * chunks load, then one block use and one end-of-tick follow. Only after that are the sleep,
 * spawn, glide and tab events asked, so the prints show the state the tick left. The tests match
 * each println by substring, so their wording matters.
 */
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.fabricmc.fabric.api.entity.event.v1.EntityElytraEvents;
import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;

// Plays the host: starts the mod as Fabric Loader does, does the game's part once with the given item ids
// and prints the outcome.
public class Host {
    public static void main(String[] args) throws Exception {
        // Takes what follows the first "main": [" up to the next quote; if that exact text is
        // absent, index 1 does not exist and this throws.
        var entrypoint = new String(Host.class.getResourceAsStream("/fabric.mod.json").readAllBytes()).split("\"main\": \\[\"")[1].split("\"")[0];
        ((ModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitialize();

        var level = new ServerLevel();
        var player = new ServerPlayer();
        var tab = new FabricCreativeModeTabOutput(new ArrayList<>(), new ArrayList<>());
        for (int i = 0; i < args.length; i++) {
            // An id that is malformed or missing from the stub registry gives a null item, which
            // ItemStack treats as empty.
            var stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.tryParse(args[i])));
            var drop = new ItemEntity(stack);
            var frame = new ItemFrame();
            frame.setItem(stack);
            ServerEntityEvents.ENTITY_LOAD.listeners.forEach(l -> List.of(drop, frame).forEach(e -> l.onLoad(e, level)));
            System.out.println(args[i] + ": drop discarded " + drop.isRemoved() + ", frame emptied " + frame.getItem().isEmpty());
            // Id i goes to slot i, so the first id sits in slot 0, the main hand; more than 41 ids
            // run past the inventory array.
            player.getInventory().setItem(i, stack);
            // Each pass replaces the cursor, so only the last id is carried into the tick.
            player.containerMenu.setCarried(stack);
            tab.getDisplayStacks().add(stack);
            tab.getSearchTabStacks().add(stack);
        }
        // A bed in a freshly generated chunk and one in a chunk loaded from disk.
        List<BlockPos> beds = List.of(new BlockPos(-20, -60, 7), new BlockPos(5, 64, 9));
        for (BlockPos pos : beds) {
            LevelChunkSection[] sections = new LevelChunkSection[24];
            for (int i = 0; i < sections.length; i++) sections[i] = new LevelChunkSection();
            // The shift floors: x -20 gives chunk -2 and z 7 gives 0, while the second bed at (5,
            // 9) lands in chunk (0, 0).
            var chunk = new LevelChunk(new LevelChunk.ChunkPos(pos.x() >> 4, pos.z() >> 4), -4, sections);
            level.load(chunk);
            level.setBlock(pos, new BedBlock().defaultBlockState(), 3);
            // An identity check, so only the first bed's chunk is reported as newly generated; its
            // bed is already placed when the listeners run.
            ServerChunkEvents.CHUNK_LOAD.listeners.forEach(l -> l.onChunkLoad(level, chunk, pos == beds.get(0)));
        }
        // Players act during a tick, and its end runs the sweep.
        UseBlockCallback.EVENT.listeners.forEach(l -> System.out.println("use block: " + l.interact(player, level, InteractionHand.MAIN_HAND, null)));
        // The block use above ran first, while slot 0 still held the first id; the server's player
        // list holds only this player.
        ServerTickEvents.END_SERVER_TICK.listeners.forEach(l -> l.onEndTick(new MinecraftServer(new MinecraftServer.PlayerList(List.of(player)))));

        System.out.println("inventory: " + IntStream.range(0, 41).mapToObj(player.getInventory()::getItem).filter(s -> !s.isEmpty()).toList()
                + ", cursor: " + player.containerMenu.getCarried() + ", chat: " + player.messages());
        System.out.println("beds kept (fresh, saved chunk): " + beds.stream().map(pos -> level.getBlockState(pos).getBlock() instanceof BedBlock).toList());
        EntitySleepEvents.ALLOW_SLEEPING.listeners.forEach(l -> System.out.println("sleep: " + l.allowSleep(player, null)));
        // allMatch is true over an empty list, so each of these reads true when no listener was
        // registered.
        System.out.println("set spawn: " + EntitySleepEvents.ALLOW_SETTING_SPAWN.listeners.stream().allMatch(l -> l.allowSettingSpawn(player, null))
                + ", glide: " + EntityElytraEvents.ALLOW.listeners.stream().allMatch(l -> l.allowElytraFlight(player)));
        CreativeModeTabEvents.MODIFY_OUTPUT_ALL.listeners.forEach(l -> l.modifyOutput(null, tab));
        System.out.println(tab);
    }
}
