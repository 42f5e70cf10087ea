// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the game is the host, not rebuilt. Sends print what is sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;

public class class_634 {
    private final List<class_640> playerList = new ArrayList<>();

    /** sendChatMessage: Fabric API's CHAT event fires, then the line goes to the server. */
    public void method_45729(String message) {
        ClientSendMessageEvents.CHAT.invoker().onSendChatMessage(message);
        System.out.println("[sent chat] " + message);
    }

    /** sendChatCommand (without the slash): Fabric API's COMMAND event fires, then it goes to the server. */
    public void method_45730(String command) {
        ClientSendMessageEvents.COMMAND.invoker().onSendCommandMessage(command);
        System.out.println("[sent command] " + command);
    }

    /** getPlayerList: the tab list's entries, in the order the server sent them. */
    public Collection<class_640> method_2880() {
        return playerList;
    }

    /** getPlayerListEntry(uuid): null when not listed */
    public class_640 method_2871(UUID uuid) {
        for (class_640 entry : playerList) if (uuid.equals(entry.method_2966().getId())) return entry;
        return null;
    }
}
