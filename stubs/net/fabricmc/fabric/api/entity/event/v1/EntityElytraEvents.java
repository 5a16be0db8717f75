// Stand-in for Fabric API's EntityElytraEvents.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.entity.LivingEntity;

public interface EntityElytraEvents {
    Event<Allow> ALLOW = new Event<>();
    interface Allow { boolean allowElytraFlight(LivingEntity entity); }
}
