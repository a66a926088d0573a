/*
 * Wraps a kotlin.Metadata annotation in one of several kind-specific holders. Every subclass
 * except UnknownKind has two constructors. One takes the raw Metadata and a disabled flag: it
 * derives the payload, wraps mv in a Feature, copies xi, hands these to the field-wise
 * constructor, and then sets enabled to the inverse of the flag. Field-wise construction alone
 * leaves enabled at its default of true. Factory.create leaves the choice of kind to i_2.a.f.
 */
package app.metadata;

import app.registry.i_2;

import java.util.List;

import kotlin.collections.ArraysKt;

import kotlin.Metadata;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.model4.g_2;
import app.model4.t_2;
import app.model4.u_2;

public abstract class MetadataKind
{
    /**
     * The Metadata-taking constructors of five subclasses overwrite this with the inverse of their
     * disabled argument.
     */
    public boolean enabled = true;

    /**
     * A shared factory instance; the null argument selects the marker constructor, which chains to
     * the no-argument one.
     */
    public static final Factory factory = new Factory(null);

    public MetadataKind()
    {
    }

    public final void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * Keeps the raw Metadata and the disabled argument as fields and never calls setEnabled, so
     * enabled stays true for this kind.
     */
    public static final class UnknownKind extends MetadataKind
    {
        public final Metadata metadata;
        public final boolean disabled;
        public Feature metadataVersion;
        public int extraFlags;

        public UnknownKind(Metadata metadata, final boolean disabled)
        {
            super();

            this.metadata = metadata;
            this.disabled = disabled;
            // Every kind records the same pair: mv wrapped in a Feature, and xi as extraFlags.
            this.metadataVersion = new Feature(metadata.mv());
            this.extraFlags = metadata.xi();
        }
    }

    public static final class FileFacadeKind extends MetadataKind
    {
        public t_2 imeAction;
        public Feature metadataVersion;
        public int extraFlags;

        /**
         * The payload comes from i_2.a.d. setEnabled runs after the chained call, because in Java
         * this(...) must be the first statement of a constructor.
         */
        public FileFacadeKind(Metadata metadata, final boolean disabled)
        {
            this(i_2.a.d(metadata), new Feature(metadata.mv()), metadata.xi());

            setEnabled(!disabled);
        }

        public FileFacadeKind(t_2 imeAction, Feature metadataVersion, int extraFlags)
        {
            super();

            this.imeAction = imeAction;
            this.metadataVersion = metadataVersion;
            this.extraFlags = extraFlags;
        }
    }

    public static final class MultifileClassKind extends MetadataKind
    {
        public u_2 editorState;
        public String facadeName;
        public Feature metadataVersion;
        public int extraFlags;


        public MultifileClassKind(Metadata metadata, final boolean disabled)
        {
            // Follows the same pattern with i_2.a.e, and xs becomes facadeName.
            this(i_2.a.e(metadata), metadata.xs(), new Feature(metadata.mv()), metadata.xi());

            setEnabled(!disabled);
        }

        public MultifileClassKind(u_2 editorState, String facadeName, Feature metadataVersion, int extraFlags)
        {
            super();

            this.editorState = editorState;
            this.facadeName = facadeName;
            this.metadataVersion = metadataVersion;
            this.extraFlags = extraFlags;
        }
    }

    public static final class ClassLikeKind extends MetadataKind
    {
        public u_2 editorState;
        public Feature metadataVersion;
        public int extraFlags;

        public ClassLikeKind(Metadata metadata, final boolean disabled)
        {
            // Uses the same i_2.a.e derivation as MultifileClassKind but keeps no facade name.
            this(i_2.a.e(metadata), new Feature(metadata.mv()), metadata.xi());

            setEnabled(!disabled);
        }

        public ClassLikeKind(u_2 editorState, Feature metadataVersion, int extraFlags)
        {
            super();

            this.editorState = editorState;
            this.metadataVersion = metadataVersion;
            this.extraFlags = extraFlags;
        }
    }

    public static final class PackageKind extends MetadataKind
    {
        public List names;
        public Feature metadataVersion;
        public int extraFlags;


        public PackageKind(Metadata metadata, final boolean disabled)
        {
            // No i_2 step here; the d1 array is wrapped as a List with ArraysKt.asList.
            this(ArraysKt.asList(metadata.d1()), new Feature(metadata.mv()), metadata.xi());

            setEnabled(!disabled);
        }

        public PackageKind(List names, Feature metadataVersion, int extraFlags)
        {
            super();

            this.names = names;
            this.metadataVersion = metadataVersion;
            this.extraFlags = extraFlags;
        }
    }

    public static final class ClassKind extends MetadataKind
    {
        public g_2 classData;
        public Feature metadataVersion;
        public int extraFlags;

        public ClassKind(Metadata metadata, final boolean disabled)
        {
            // The payload comes from i_2.a.c and is read back through getClassData.
            this(i_2.a.c(metadata), new Feature(metadata.mv()), metadata.xi());

            setEnabled(!disabled);
        }

        public ClassKind(g_2 classData, Feature metadataVersion, int extraFlags)
        {
            super();

            this.classData = classData;
            this.metadataVersion = metadataVersion;
            this.extraFlags = extraFlags;
        }

        public final g_2 getClassData()
        {
            return this.classData;
        }
    }

    public static final class Factory
    {
        public Factory()
        {
        }

        /**
         * Passes true as the second argument to i_2.a.f and returns whatever kind that call
         * builds. The subclass is chosen there, not here.
         */
        public final MetadataKind create(Metadata metadata)
        {
            return i_2.a.f(metadata, true);
        }

        /**
         * The marker only tells this signature apart from the public no-argument one; its value is
         * ignored.
         */
        public Factory(DefaultConstructorMarker marker)
        {
            this();
        }
    }
}
