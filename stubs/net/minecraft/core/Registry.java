// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.HashMap;

import net.minecraft.resources.Identifier;

/**
 * Unknown ids give null, unlike Minecraft's item registry, which gives air.
 */
public final class Registry<T> extends HashMap<Identifier, T> {
    public T getValue(Identifier id) { return get(id); }
}
