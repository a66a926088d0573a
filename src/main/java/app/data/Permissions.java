/*
 * Keeps an allow list and a deny list of PermissionLevel flags, each seeded with EVERYONE, and
 * answers level queries by testing membership in them.
 */
package app.data;

import app.usb.FlagSet;
import app.usb.PermissionLevel;

public final class Permissions {
	
	public FlagSet allowList;
	public FlagSet denyList;
	
	public Permissions(PermissionLevel allow, boolean denyUser, boolean denyAdmin)  {
		allowList = new FlagSet(new FlagSet.Flag[]{PermissionLevel.EVERYONE});
		denyList = new FlagSet(new FlagSet.Flag[]{PermissionLevel.EVERYONE});
		// ADMIN implies USER, so allow=ADMIN adds both flags; any other value, such as EVERYONE,
		// leaves the allow list holding only EVERYONE.
		if (PermissionLevel.USER == allow) {
			allowList.add(PermissionLevel.USER);
		} else if (PermissionLevel.ADMIN == allow) {
			allowList.add(PermissionLevel.USER);
			allowList.add(PermissionLevel.ADMIN);
		}
		if (denyUser) {
			denyList.add(PermissionLevel.USER);
		}
		if (denyAdmin) {
			denyList.add(PermissionLevel.ADMIN);
		}
	}

	public boolean isAllowed(PermissionLevel full) {
		// A level passes if it is allowed or is simply not denied: with allow=EVERYONE and no
		// denials, isAllowed(USER) is true.
		return allowList.has(full) || (! denyList.has(full));
	}

	public boolean isFullyAllowed(PermissionLevel level) {
		return allowList.has(level) && denyList.has(level);
	}
	
	public boolean isExcluded(PermissionLevel level) {
		return denyList.has(level);		
	}

	@Override
	public boolean equals(Object o) {
		boolean eq = false;
		if (o instanceof Permissions) {
			if (this == o) eq = true;
			else {
				Permissions b = (Permissions) o;
				if (b.allowList.equals(allowList) && b.denyList.equals(denyList)) {
					eq = true;
				}
			}
		}
		return eq;
	}
	
	/**
	 * Produces the same lists as new Permissions(EVERYONE, false, false).
	 */
	public Permissions() {
		allowList = new FlagSet(new FlagSet.Flag[]{PermissionLevel.EVERYONE});
		denyList = new FlagSet(new FlagSet.Flag[]{PermissionLevel.EVERYONE});		
	}
	
}
