/*
 * Empty abstract type with no members; ServiceInvokerFactory takes it as its module argument.
 */
package app.di4;

public abstract class BaseModule2 {

}
