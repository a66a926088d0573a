/*
 * Declares a predicate over u_2 use cases, a constant filter that rejects all of them, and a
 * singleton builder reachable as factory. buildUseCase wraps the size and the id read from the
 * info object in a SizedRequest. It then attaches a target class when the resolver finds one, and
 * hands the request and dynamic range to the u_2.b_2 chain.
 */
package camera;

import android.util.Size;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.impl.u_2;
import androidx.camera.core.impl.w_2;

import output.OutputRequest;

public interface CameraFilter {

    CameraFilter.UseCaseBuilder factory = UseCaseBuilder.instance;
    /**
     * Rejects every use case.
     */
    CameraFilter noOpFilter = new CameraFilter() {
        @Override
        public boolean accept(u_2 useCase) {
            return false;
        }
    };

    /**
     * Returns whether the given value passes the filter.
     */
    boolean accept(u_2 useCase);

    final class UseCaseBuilder {

        public static final UseCaseBuilder instance = new UseCaseBuilder();

        /**
         * Builds a {@link u_2.b_2} for the given config, size and dynamic range.
         */
        public final u_2.b_2 buildUseCase(
                w_2 useCaseInfo,
                Size maxSupportedQuality,
                DynamicRange dynamicRange) {

            int id = useCaseInfo.p();

            OutputRequest requestModel = new SizedRequest(maxSupportedQuality, id);

            var target = ResolverHelper.Companion.of(useCaseInfo).getTargetClass();

            // When no target class is found, setTargetClass is not called at all.
            if(target != null)
            {
                requestModel.setTargetClass(target);
            }

            u_2.b_2 builded = u_2.b_2.r(useCaseInfo, maxSupportedQuality).m(requestModel, dynamicRange);

            return builded;
        }
    }
}
