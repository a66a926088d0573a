/*
 * Maps sparse numeric component codes to named constants. fromValue resolves a code and logs a
 * verbose message whenever the result is UNKNOWN.
 */
package app.guard;

import com.quanorix.logger.Logger;

public enum ComponentId {
    UNKNOWN(-1),
    LOADER(0),
    CHARON(7),
    PROTOSCAN(19),
    PARENTAL(20),
    IRIS(24),
    SCANNER(25),
    UNPACKER(26),
    UTILS(27),
    PERSEUS(32),
    CONFIG_ENGINE(39),
    ROUTER_CHECKER(44),
    HOME_NET(46);

    public int value;
    ComponentId(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ComponentId[] copyValues() {

        return new ComponentId[] {
            UNKNOWN,
            LOADER,
            CHARON,
            PROTOSCAN,
            PARENTAL,
            IRIS,
            SCANNER,
            UNPACKER,
            UTILS,
            PERSEUS,
            CONFIG_ENGINE,
            ROUTER_CHECKER,
            HOME_NET
        };
    }

    /**
     * The log check tests the result, not whether a match occurred. fromValue(-1) matches UNKNOWN
     * and still logs, fromValue(7) returns CHARON without logging, and fromValue(8) falls through
     * to UNKNOWN and logs.
     */
    public static ComponentId fromValue(int value) {
        ComponentId component = UNKNOWN;
        for(final ComponentId candidate : ComponentId.values()) {
            if (candidate.getValue() == value) {
                component = candidate;
                break;
            }
        }

        if (component == UNKNOWN) {
            Object[] args = { "654a469c545388f1723aba665547307f642f56c6bb2b44ed7d107fa2543113e1", value };

            Logger.verbose(ComponentId.class, args);
        }

        return component;

    }
}
