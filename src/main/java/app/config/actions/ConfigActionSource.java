/*
 * A named action. execute receives the text after the first slash.
 */
package app.config.actions;

public interface ConfigActionSource {
    io.reactivex.rxjava3.core.Completable execute(String arguments);

    String name();
}
