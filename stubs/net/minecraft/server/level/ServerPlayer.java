// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final List<Component> messages = new ArrayList<>();
    /**
     * Recorded only; the game sends it to the client.
     */
    public void sendSystemMessage(Component message) { messages.add(message); }
    public List<Component> messages() { return messages; }
}
