/*
 * Lists the portal domains a push message can target, each tagged with a string lookup key; all()
 * returns a new array of the four constants in declaration order.
 */
package app.ecp.push;

public enum PortalDomain {

    ANTITHEFT("D_ANTITHEFT"),
    LICENSING("D_LICENSING"),
    ESET_ACCOUNT("D_ESET_ACCOUNT"),
    AUTOMATION_READY("D_AUTOMATION_READY");

    PortalDomain(String lookupKey) {
        this.lookupKey = lookupKey;
    }

    public final String lookupKey;

    public static PortalDomain[] all() {
        return new PortalDomain[]{
                ANTITHEFT,
                LICENSING,
                ESET_ACCOUNT,
                AUTOMATION_READY
        };
    }
}
