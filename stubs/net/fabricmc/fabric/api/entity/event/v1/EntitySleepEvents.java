// Stand-in for Fabric API's EntitySleepEvents.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public interface EntitySleepEvents {
    Event<AllowSleeping> ALLOW_SLEEPING = new Event<>();
    Event<AllowSettingSpawn> ALLOW_SETTING_SPAWN = new Event<>();
    interface AllowSleeping { Player.BedSleepingProblem allowSleep(Player player, BlockPos pos); }
    interface AllowSettingSpawn { boolean allowSettingSpawn(Player player, BlockPos pos); }
}
