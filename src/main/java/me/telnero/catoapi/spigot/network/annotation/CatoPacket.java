package me.telnero.catoapi.spigot.network.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记一个数据包类；{@link #id()} 是它的频道（namespace:path）。
 *
 * <p>Marks a packet class; {@link #id()} is its channel ({@code namespace:path}).
 * Its non-static, non-transient fields are sent in declaration order.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CatoPacket {
    String id();
}
