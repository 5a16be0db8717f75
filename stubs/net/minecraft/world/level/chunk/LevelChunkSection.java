// Stand-in for Minecraft's LevelChunkSection.
package net.minecraft.world.level.chunk;

import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
    private final BlockState[] states = new BlockState[4096];
    public LevelChunkSection() { Arrays.fill(states, Blocks.AIR.defaultBlockState()); }
    public BlockState getBlockState(int x, int y, int z) { return states[y << 8 | z << 4 | x]; }
    public void setBlockState(int x, int y, int z, BlockState state) { states[y << 8 | z << 4 | x] = state; }
    /**
     * Exact here; the game checks the palette and may report stale states.
     */
    public boolean maybeHas(Predicate<BlockState> test) { return Arrays.stream(states).anyMatch(test); }
    public boolean hasOnlyAir() { return !maybeHas(s -> s.getBlock() != Blocks.AIR); }
}
