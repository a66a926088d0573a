/*
 * Mutable description of a parameter: its flags, name, index and TypefaceKey type. It also holds
 * an empty bounds list and one value per registered ModelExtension, created in the constructor.
 */
package app.model4;

import java.util.ArrayList;
import java.util.List;

import app.collections.CollectionSizes;
import app.extension.ModelExtension;

public final class ParameterDescriptor {
    public int flags;
    public String name;
    public final List bounds;
    public int index;
    public final List values;
    public TypefaceKey type;

    public final List getValues() {
        return this.values;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getName() {
        return this.name;
    }

    public final List getBounds() {
        return this.bounds;
    }

    public final TypefaceKey getType() {
        return this.type;
    }

    public final void setFlags(int i) {
        this.flags = i;
    }

    /**
     * Name and type must be non-null, and getClass() throws before any field is assigned.
     */
    public ParameterDescriptor(int i, String str, int i2, TypefaceKey typefaceKey) {
        str.getClass();
        typefaceKey.getClass();
        this.flags = i;
        this.name = str;
        this.index = i2;
        this.type = typefaceKey;
        // bounds starts empty, with room for one entry.
        this.bounds = new ArrayList(1);
        Iterable extensions = ModelExtension.Companion.getInstances();
        // values holds exactly one parameter extension per registered extension, in iteration
        // order. An empty registry leaves it empty.
        ArrayList arrayList = new ArrayList(CollectionSizes.collectionSizeOrDefault(extensions, 10));
        for (Object obj : extensions) {
            arrayList.add(((ModelExtension) obj).createParameterExtension());
        }
        this.values = arrayList;
    }

    /**
     * This form fixes flags at 0 and passes the rest through.
     */
    public ParameterDescriptor(String str, int i, TypefaceKey typefaceKey) {
        this(0, str, i, typefaceKey);
        str.getClass();
        typefaceKey.getClass();
    }
}
