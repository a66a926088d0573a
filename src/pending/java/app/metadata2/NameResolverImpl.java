/*
 * Resolves indexes into two tables: a string table, and a table of name entries that each give a
 * string, a kind and a parent index, with -1 ending the chain. getClassInfo walks that chain from
 * an entry up to its root. getQualifiedName and isLocal build their answers from what it collects.
 */
package app.metadata2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Triple;

import java.util.LinkedList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ps0.p_2;
import ps0.r_2;

public final class NameResolverImpl implements NameResolver {
    public final r_2 strings;
    public final p_2 nameList;

    public NameResolverImpl(r_2 strings, p_2 qualifiedNames) {
        this.strings = strings;
        this.nameList = qualifiedNames;
    }

    // walks the parent chain and splits the parts into package and class names
    public final Triple getClassInfo(int index) {
        LinkedList packageParts = new LinkedList();
        LinkedList classParts = new LinkedList();
        boolean local = false;

        int currentIndex = index;
        while (currentIndex != -1) {
            p_2.c_2 qualifiedName = this.nameList.u(currentIndex);
            String name = this.strings.u(qualifiedName.y());
            p_2.c_2.c_3 kind = qualifiedName.w();
            switch (kind) {
                case CLASS:
                    // The chain runs from innermost to outermost, so prepending restores
                    // outer-first order.
                    classParts.addFirst(name);
                    break;
                case PACKAGE:
                    packageParts.addFirst(name);
                    break;
                case LOCAL:
                    classParts.addFirst(name);
                    local = true;
                    break;
                default:
                    // Any kind other than CLASS, PACKAGE or LOCAL throws.
                    throw new NoWhenBranchMatchedException();
            }
            currentIndex = qualifiedName.x();
        }
        return new Triple(packageParts, classParts, local);
    }

    @Override
    public String getString(int index) {
        String value = this.strings.u(index);
        return value;
    }

    @Override
    public boolean isLocal(int index) {
        // Each call walks the whole parent chain again.
        return ((Boolean) getClassInfo(index).f()).booleanValue();
    }

    @Override
    public String getQualifiedName(int index) {
        Triple classInfo = getClassInfo(index);
        List packageName = (List) classInfo.component1();
        String className = CollectionsKt.joinToString((List) classInfo.component2(), ".", "", "", -1, "...", null);
        // Package parts are joined with / and class parts with a dot. Package a, b with classes
        // Outer, Inner gives a/b/Outer.Inner; with no package the result is only Outer.Inner.
        if (packageName.isEmpty()) {
            return className;
        }
        String packagePath = CollectionsKt.joinToString(packageName, "/", "", "", -1, "...", null);
        return packagePath + "/" + className;
    }
}
