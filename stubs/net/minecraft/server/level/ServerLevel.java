// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;

public class ServerLevel {
    private final Map<LevelChunk.ChunkPos, LevelChunk> chunks = new HashMap<>();
    public void load(LevelChunk chunk) { chunks.put(chunk.getPos(), chunk); }
    public boolean isLoaded(BlockPos pos) { return chunk(pos) != null; }
    public BlockState getBlockState(BlockPos pos) { return section(pos).getBlockState(pos.x() & 15, pos.y() & 15, pos.z() & 15); }
    /**
     * Flags are ignored; in the game they control neighbour updates and client sync.
     */
    public void setBlock(BlockPos pos, BlockState state, int flags) { section(pos).setBlockState(pos.x() & 15, pos.y() & 15, pos.z() & 15, state); }
    private LevelChunk chunk(BlockPos pos) { return chunks.get(new LevelChunk.ChunkPos(pos.x() >> 4, pos.z() >> 4)); }
    private LevelChunkSection section(BlockPos pos) { return chunk(pos).getSections()[(pos.y() >> 4) - chunk(pos).getMinSectionY()]; }
}
