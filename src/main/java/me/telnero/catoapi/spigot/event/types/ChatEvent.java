package me.telnero.catoapi.spigot.event.types;

import me.telnero.catoapi.spigot.event.Event;
import me.telnero.catoapi.spigot.event.EventFactory;
import me.telnero.catoapi.spigot.event.EventResult;

import org.bukkit.entity.Player;

/**
 * 聊天事件 / Chat events.
 */
public final class ChatEvent {
    private ChatEvent() {}

    /** 服务器收到聊天消息，可中断 / The server received a chat message; may interrupt */
    public static final Event<Received> RECEIVED = EventFactory.createEventResult(Received.class);

    /** 聊天监听器 / Chat listener */
    @FunctionalInterface
    public interface Received {
        EventResult process(Player player, String message);
    }
}
