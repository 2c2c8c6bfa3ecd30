package me.telnero.catoapi.spigot.network.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记处理收到的数据包的方法，参数为数据包和/或上下文。
 *
 * <p>Marks a method that handles a received packet; it takes the packet and/or its context.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PacketHandler {
}
