package app.security;

/**
 * Only these three levels give a non-zero result; 131072 maps to 196608 rather than to itself.
 */
public abstract class SecurityLevelMapper {

    // Translates a security level value into the matching password quality value; unknown levels give 0
    public static int mapSecurityLevel(int lvl) {

        if (65536 == lvl) {
            return 65536;
        } else {

            if (131072 == lvl) {
                return 196608;
            } else {

                if (393216 == lvl) {
                    return 327680;
                } else {

                    return 0;
                }
            }
        }
    }
}
