package app.plugin;

import bo0.s_2;

/**
 * Plugin created by {@link Plugins}.
 */
public interface Plugin extends s_2 {

}
