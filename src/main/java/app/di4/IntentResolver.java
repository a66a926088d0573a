/*
 * Empty abstract type; PolicyFactory accepts one as its module argument but never stores it.
 */
package app.di4;

public abstract class IntentResolver {}
