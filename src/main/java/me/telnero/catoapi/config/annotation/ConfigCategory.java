package me.telnero.catoapi.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 配置字段所属的分类（配置界面和命令中按分类分组）。
 *
 * <p>The category of a config field; the screen and the command group fields by it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfigCategory {
    String value();
}
