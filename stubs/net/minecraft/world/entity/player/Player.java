// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * The main hand ignores hotbar selection, unlike Minecraft, which reads the selected slot.
 */
public class Player extends LivingEntity {
    public final AbstractContainerMenu containerMenu = new AbstractContainerMenu();
    private final Inventory inventory = new Inventory();
    public Inventory getInventory() { return inventory; }
    // Slot 0 is the main hand here, 40 the offhand.
    public ItemStack getItemInHand(InteractionHand hand) { return inventory.getItem(hand == InteractionHand.MAIN_HAND ? 0 : 40); }
    public record BedSleepingProblem(Component message) {}
    public static class AbstractContainerMenu {
        private ItemStack carried = ItemStack.EMPTY;
        public ItemStack getCarried() { return carried; }
        public void setCarried(ItemStack stack) { carried = stack; }
    }
}
