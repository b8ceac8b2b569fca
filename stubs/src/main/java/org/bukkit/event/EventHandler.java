// Stand-in.
package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a listener method that takes events of its parameter's type.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
}
