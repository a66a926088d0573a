/*
 * Extends g1_2 with a single accessor c returning an l_2.
 */
package ks0;

import ls0.l_2;

import app.classresolve.g1_2;

public interface a_2 extends g1_2 {

    l_2 c();
}
