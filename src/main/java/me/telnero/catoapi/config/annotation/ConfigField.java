package me.telnero.catoapi.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记保存在配置文件中的字段；{@code sync} 的字段可由服务器同步。
 *
 * <p>Marks a field kept in the config file; {@code sync} fields may be set by the server.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfigField {
    boolean sync() default false;
}
