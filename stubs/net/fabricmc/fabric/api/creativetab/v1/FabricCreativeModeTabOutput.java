// Stand-in for Fabric API's FabricCreativeModeTabOutput.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record FabricCreativeModeTabOutput(List<ItemStack> getDisplayStacks, List<ItemStack> getSearchTabStacks) {}
