// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.resources.Identifier;

public record Item(Identifier id, Set<Identifier> tags, Set<Object> components) {}
