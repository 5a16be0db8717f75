// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    /**
     * Unknown ids give null; the game's defaulted item registry gives air.
     */
    public static final Registry<Item> ITEM = new Registry<>();
    static {
        for (String name : new String[] {"white_bed", "red_bed", "elytra", "totem_of_undying", "diamond"}) {
            Identifier id = Identifier.tryParse(name);
            ITEM.put(id, new Item(id, name.endsWith("_bed") ? Set.of(Identifier.tryParse("beds")) : Set.of(),
                    name.equals("elytra") ? Set.of(DataComponents.GLIDER) : Set.of()));
        }
    }
}
