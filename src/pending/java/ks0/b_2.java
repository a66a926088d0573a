/*
 * Declares one method, a, that maps an l_2 element to an a_2.
 */
package ks0;

import ls0.l_2;

public interface b_2 {

    a_2 a(l_2 element);
}
