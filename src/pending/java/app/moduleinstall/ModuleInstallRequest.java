/*
 * Parcelable request naming the AppVersion features to check or install, along with a force flag
 * and an optional tag and package name. fromFeatures merges the required features of several
 * ApiSpecs into a TreeSet ordered by FeatureComparator. Duplicates therefore collapse, and the
 * list is sorted by name and then version before the request is built. writeToParcel writes fields
 * 1 to 4, and ModuleInstallRequestCreator reads them back by the same ids.
 */
package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.availability.ApiRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import api.ApiSpec;

import client.ObjectUtils;
import client.Preconditions;

import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelWriter;

public class ModuleInstallRequest extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<ModuleInstallRequest> CREATOR = new ModuleInstallRequestCreator();

    /**
     * Refers to the FeatureComparator singleton, so every request built by fromFeatures sorts the
     * same way.
     */
    public static final Comparator featureOrder;

    public final List features;
    public final boolean forceInstall;
    public final String tag;
    public final String packageName;

    static {
        featureOrder = FeatureComparator.INSTANCE;
    }

    public ModuleInstallRequest(List features, boolean forceInstall, String tag, String packageName) {
        // features must be non-null. tag and packageName may be null, as fromFeatures passes null
        // for both.
        Preconditions.checkNotNull(features);
        this.features = features;
        this.forceInstall = forceInstall;
        this.tag = tag;
        this.packageName = packageName;
    }

    public static ModuleInstallRequest fromResponse(ApiRequest response) {
        // A request derived from an ApiRequest always has forceInstall set to true.
        return fromFeatures(response.getApis(), true);
    }

    public static ModuleInstallRequest fromFeatures(List apis, boolean forceInstall) {
        // Example: specs requiring {b v1, a v2} and {a v2, a v1} yield the list a v1, a v2, b v1.
        // The second a v2 compares as zero to the first, so it is kept once.
        TreeSet set = new TreeSet(featureOrder);
        for (ApiSpec spec : (List<ApiSpec>) apis) {
            Collections.addAll(set, spec.getRequiredFeatures());
        }

        return new ModuleInstallRequest(new ArrayList(set), forceInstall, null, null);
    }

    public List getFeatures() {
        return features;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (!(other instanceof ModuleInstallRequest)) {
            return false;
        } else {
            ModuleInstallRequest request = (ModuleInstallRequest) other;
            // Two requests are equal only when all four fields match. hashCode hashes the same
            // four fields, so equal requests hash alike.
            return forceInstall == request.forceInstall && ObjectUtils.equal(features, request.features) && ObjectUtils.equal(tag, request.tag) && ObjectUtils.equal(packageName, request.packageName);
        }
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hash(forceInstall, features, tag, packageName);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int begin = ParcelWriter.beginObjectHeader(out);
        // Field ids 1 to 4 here must stay in step with the ids the creator's switch reads.
        ParcelWriter.writeTypedList(out, 1, getFeatures(), false);
        ParcelWriter.writeBoolean(out, 2, forceInstall);
        ParcelWriter.writeString(out, 3, tag, false);
        ParcelWriter.writeString(out, 4, packageName, false);
        ParcelWriter.endObjectHeader(out, begin);
    }
}
