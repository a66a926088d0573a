/*
 * Three VersionedName constants that differ only in their key string. All three share the same
 * antitheft title and description resource ids, so changing either id affects every key.
 */
package app.antitheft;

import app.choice.VersionedName;

import app.resid.ResourceIds;

import app.resources.ids.ResourceIdBlockTwo;

public abstract class AntitheftKeys {
    public static final VersionedName simGuardKey = new VersionedName("antitheft_sim_guard", ResourceIdBlockTwo.antitheftTitle, ResourceIds.antitheftDescription);
    public static final VersionedName eraCommandsKey = new VersionedName("antitheft_era_commands", ResourceIdBlockTwo.antitheftTitle, ResourceIds.antitheftDescription);
    public static final VersionedName accessContactKey = new VersionedName("antitheft_access_contact", ResourceIdBlockTwo.antitheftTitle, ResourceIds.antitheftDescription);
}
