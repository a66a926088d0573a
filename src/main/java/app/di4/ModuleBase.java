/*
 * Empty abstract type with no members; PurchaseLinkBuilder takes it as its module parameter.
 */
package app.di4;

public abstract class ModuleBase {
}
