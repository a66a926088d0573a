/*
 * A contract for sending a list of decision results, reporting the outcome as a Completable.
 */
package app.webcontrol;

import decision.DecisionResult;
import io.reactivex.rxjava3.core.Completable;

import java.util.List;

public interface LogUploader {
    Completable upload(List<DecisionResult> results);
}
