// Stand-in for Minecraft's TagKey: only item tags exist here.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;

public record TagKey<T>(Identifier location) {
    public static <T> TagKey<T> create(Object registry, Identifier location) { return new TagKey<>(location); }
}
