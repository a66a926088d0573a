/*
 * Interface that extends x0_2 and declares no members of its own.
 */
package qr0;

public interface z0_2 extends x0_2 {}
