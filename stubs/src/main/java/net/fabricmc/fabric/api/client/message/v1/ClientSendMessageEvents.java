// Stand-in for Fabric API's ClientSendMessageEvents.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;

public final class ClientSendMessageEvents {
    private ClientSendMessageEvents() {
    }

    /** A chat line the player sends. */
    public static final Event<Chat> CHAT = new Event<>(listeners -> message -> {
        for (Chat listener : listeners) listener.onSendChatMessage(message);
    });

    /** A command the player sends, without the leading slash. */
    public static final Event<Command> COMMAND = new Event<>(listeners -> command -> {
        for (Command listener : listeners) listener.onSendCommandMessage(command);
    });

    @FunctionalInterface
    public interface Chat {
        void onSendChatMessage(String message);
    }

    @FunctionalInterface
    public interface Command {
        void onSendCommandMessage(String command);
    }
}
