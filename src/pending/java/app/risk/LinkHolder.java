/*
 * Exposes the Link that an implementing object refers to.
 */
package app.risk;

import link.Link;

public interface LinkHolder {
    Link getLink();
}
