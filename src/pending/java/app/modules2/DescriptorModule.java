/*
 * Contributes one task, a PrescriptionDbUpgrade built fresh on each getTasks call, in an immutable
 * list.
 */
package app.modules2;

import app.lifecycle.FeatureComponent;
import app.resources.PrescriptionDbUpgrade;

import java.util.Collections;
import java.util.List;

public class DescriptorModule extends FeatureComponent {

    @Override
    public List getTasks() {
        return Collections.singletonList(new PrescriptionDbUpgrade());
    }
}
