/*
 * Holds twelve extension descriptors, each built once in the static initializer by a k_2 factory
 * call. Each call binds a containing default instance, a field number, a wire type and a Java
 * value class. registerAllExtensions adds all twelve to a caller-supplied registry. ConfigReader
 * runs that registration before it reads the message that follows the version header, so a
 * descriptor missing from the registration would not be available during that read.
 */
package proto.codec;

import ps0.e_2;
import ps0.h_2;
import ps0.j_2;
import ps0.m_2;
import ps0.o_2;
import ps0.s_2;
import ps0.u_2;
import ps0.w_2;

import ws0.a0_2;
import ws0.i_2;
import ws0.k_2;

public abstract class ExtensionDefs {
    public static final k_2.f_2 cacheEntryExtension;
    public static final k_2.f_2 hostExtension;
    public static final k_2.f_2 listExtension;
    public static final k_2.f_2 logExtension;
    public static final k_2.f_2 pageExtension;
    public static final k_2.f_2 rulesExtension;
    public static final k_2.f_2 scanExtension;
    public static final k_2.f_2 settingsExtension;
    public static final k_2.f_2 statsExtension;
    public static final k_2.f_2 statusExtension;
    public static final k_2.f_2 updateExtension;
    public static final k_2.f_2 versionExtension;

    static {
        // This is the only scalar descriptor: an INT32 at field number 151 on m_2's default
        // instance, with Integer values. The other eleven carry messages.
        versionExtension = k_2.n(m_2.J(), 0, null, null, 151, a0_2.b_2.INT32, Integer.class);
        ps0.c_2 containingDefault = ps0.c_2.B0();
        ps0.b_2 defaultValue = ps0.b_2.y();
        a0_2.b_2 messageType = a0_2.b_2.MESSAGE;
        // Field number 150 is used on several different containing types. Numbers only need to be
        // distinct within one container, as the four o_2 descriptors below show with 150, 152, 153
        // and 151.
        cacheEntryExtension = k_2.m(containingDefault, defaultValue, null, 150, messageType, false, ps0.b_2.class);
        pageExtension = k_2.m(e_2.P(), ps0.b_2.y(), null, 150, messageType, false, ps0.b_2.class);
        settingsExtension = k_2.m(j_2.q0(), ps0.b_2.y(), null, 150, messageType, false, ps0.b_2.class);
        statusExtension = k_2.m(o_2.B0(), ps0.b_2.y(), null, 150, messageType, false, ps0.b_2.class);
        statsExtension = k_2.m(o_2.B0(), ps0.b_2.y(), null, 152, messageType, false, ps0.b_2.class);
        logExtension = k_2.m(o_2.B0(), ps0.b_2.y(), null, 153, messageType, false, ps0.b_2.class);
        // Unlike its neighbours, this descriptor goes through k_2.n with ps0.b_2.b_3.c_2 defaults
        // and class instead of ps0.b_2.
        listExtension = k_2.n(o_2.B0(), ps0.b_2.b_3.c_2.K(), ps0.b_2.b_3.c_2.K(), null, 151, messageType, ps0.b_2.b_3.c_2.class);
        hostExtension = k_2.m(h_2.H(), ps0.b_2.y(), null, 150, messageType, false, ps0.b_2.class);
        updateExtension = k_2.m(w_2.O(), ps0.b_2.y(), null, 150, messageType, false, ps0.b_2.class);
        rulesExtension = k_2.m(s_2.b0(), ps0.b_2.y(), null, 150, messageType, false, ps0.b_2.class);
        scanExtension = k_2.m(u_2.O(), ps0.b_2.y(), null, 150, messageType, false, ps0.b_2.class);
    }

    /**
     * Adds every descriptor declared above. A registry passed here must be populated before a
     * parse that needs these fields, as ConfigReader does.
     */
    public static void registerAllExtensions(i_2 registry) {
        registry.a(versionExtension);
        registry.a(cacheEntryExtension);
        registry.a(pageExtension);
        registry.a(settingsExtension);
        registry.a(statusExtension);
        registry.a(statsExtension);
        registry.a(logExtension);
        registry.a(listExtension);
        registry.a(hostExtension);
        registry.a(updateExtension);
        registry.a(rulesExtension);
        registry.a(scanExtension);
    }
}
