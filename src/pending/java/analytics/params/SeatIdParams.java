/*
 * Adds one analytics field, seatId, whose value is the held association view model's status
 * subtitle, read again on each contribute call.
 */
package analytics.params;

import app.association.AssociationViewModel;
import app.payload3.FieldContributor;

import java.util.Map;

public final class SeatIdParams
implements FieldContributor {
    public final AssociationViewModel association;

    public SeatIdParams(AssociationViewModel associationViewModel) {
        super();
        this.association = associationViewModel;
    }

    @Override
    public void contribute(Map map) {
        map.put("seatId", this.association.getStatusSubtitle());
    }
}
