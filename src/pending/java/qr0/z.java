/*
 * Interface extending b_2 that adds boolean queries, several methods returning z, and a nested
 * builder a_2. Each builder method except build returns a z.a_2 so that calls chain, and build
 * ends the chain with a z.
 */
package qr0;

import java.util.Collection;
import java.util.List;

import app.type.d2_2;
import app.type.f2_2;

public interface z extends b_2 {
    z.a_2 B();

    boolean H();

    boolean J0();

    boolean M0();

    boolean O0();

    z a_6();

    @Override
    m_2 c_6();

    z d_5(f2_2 value);

    @Override
    Collection f();

    boolean p();

    boolean s0();

    boolean v();

    z z0();

    interface a_2 {
        z.a_2 a();

        z.a_2 b(List values);

        z build();

        z.a_2 c(qr0.a_2.a_3 key, Object value);

        z.a_2 d(b1_2 parameter);

        z.a_2 e(d2_2 value);

        z.a_2 f();

        z.a_2 g(b_2.a_2 value);

        z.a_2 h(b1_2 parameter);

        z.a_2 i(mt0.r0 value);

        z.a_2 j();

        z.a_2 k(us0.f_2 name);

        z.a_2 l(u_2 value);

        z.a_2 m(b_2 descriptor);

        z.a_2 n(m_2 value);

        z.a_2 o(rr0.h_2 value);

        z.a_2 p();

        z.a_2 q(boolean flag);

        z.a_2 r(e0_2 value);

        z.a_2 s(List values);

        z.a_2 t();
    }
}
