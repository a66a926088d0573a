/*
 * Combines qr0.b_2 and t_2 into one type without adding members.
 */
package kt0;

public interface b_2 extends qr0.b_2, t_2 {}
