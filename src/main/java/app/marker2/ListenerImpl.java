/*
 * Final, empty implementation of Listener that adds no members of its own.
 */
package app.marker2;

public final class ListenerImpl implements Listener {}
