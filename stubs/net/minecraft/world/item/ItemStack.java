// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;

public record ItemStack(Item item) {
    public static final ItemStack EMPTY = new ItemStack(null);
    /**
     * No count or air check, unlike the game.
     */
    public boolean isEmpty() { return item == null; }
    public boolean is(Item other) { return item == other; }
    public boolean is(TagKey<Item> tag) { return !isEmpty() && item.tags().contains(tag.location()); }
    public boolean has(Object component) { return !isEmpty() && item.components().contains(component); }
    @Override
    public String toString() { return isEmpty() ? "empty" : item.id().toString(); }
}
