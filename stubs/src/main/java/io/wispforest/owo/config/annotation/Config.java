// Stand-in for owo-lib's @Config, written from the mod's callers: names the settings file and the wrapper class.
package io.wispforest.owo.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Config {
    /** The file is {@code <name>.json5} in the config folder. */
    String name();

    /** The wrapper owo-lib would generate; here the mod ships it already written. */
    String wrapperName();
}
