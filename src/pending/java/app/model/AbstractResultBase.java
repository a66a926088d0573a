package app.model;

import cp0.p_2;
import cp0.u_2;

/**
 * Declares nothing of its own; every member comes from its supertypes.
 */
public abstract class AbstractResultBase extends p_2 implements u_2
{
}
