// Stand-in for Minecraft's LevelChunk.
package net.minecraft.world.level.chunk;

public record LevelChunk(ChunkPos getPos, int getMinSectionY, LevelChunkSection[] getSections) {
    public record ChunkPos(int x, int z) {
        public int getMinBlockX() { return x << 4; }
        public int getMinBlockZ() { return z << 4; }
    }
}
