/*
 * Two static helpers over descriptor objects. createValueParameters pairs each new parameter type
 * with the old parameter at the same position and builds a new value parameter owned by newOwner.
 * It keeps the old index, annotations, name, flags and source and substitutes the new type.
 * getContainingClass looks up the companion object and returns its status level when that is a
 * ClassDescriptorImpl, otherwise it recurses on the companion, and it returns null once no
 * companion is found.
 */
package descriptors;

import classes.ClassDescriptorImpl;

import classresolve.CallableDescriptor;
import classresolve.ClassifierDescriptor;
import classresolve.ValueParameterDescriptor;

import collections.CollectionUtils;
import collections.Iterables;

import descriptorimpl.ValueParameterDescriptorImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lookup.DescriptorLookup;

import requests.RequestOption;

import status.StatusLevel;

import types.KotlinType;

public abstract class DescriptorUtils {
  public static final List createValueParameters(
      Collection newValueParameterTypes, Collection oldValueParameters, CallableDescriptor newOwner) {
    newValueParameterTypes.size();
    oldValueParameters.size();
    Iterable pairs = CollectionUtils.zip((Iterable) newValueParameterTypes, (Iterable) oldValueParameters);
    // Capacity comes from collectionSizeOrDefault, with 10 as its default.
    ArrayList destination = new ArrayList<>(Iterables.collectionSizeOrDefault(pairs, 10));

    for (RequestOption pair : (Iterable<RequestOption>) pairs) {
      KotlinType newArgumentType = (KotlinType) pair.first();

      ValueParameterDescriptor oldParameter = (ValueParameterDescriptor) pair.second();
      // Only a vararg old parameter gets a vararg element type, resolved from the new argument
      // type through the owner's module resolver; all others get null.
      destination.add(new ValueParameterDescriptorImpl(newOwner, (ValueParameterDescriptor) null, oldParameter.getIndex(),
              oldParameter.getAnnotations(), oldParameter.getName(), newArgumentType,
              oldParameter.declaresDefaultValue(), oldParameter.isCrossinline(), oldParameter.isNoinline(),
              oldParameter.getVarargElementType() != null
                      ? DescriptorLookup.getContainingModule(newOwner).getResolver().resolveType(newArgumentType)
                      : null, oldParameter.getSource()));
    }

    return destination;
  }

  // Walks up the hierarchy until a ClassDescriptorImpl is found.
  public static final ClassDescriptorImpl getContainingClass(ClassifierDescriptor descriptor) {
    ClassifierDescriptor companion = DescriptorLookup.findCompanionObject(descriptor);
    ClassDescriptorImpl result = null;
    if (companion == null) {
      // No companion ends the lookup with null.
      return null;
    }
    StatusLevel level = companion.getStatusLevel();
    if (level instanceof ClassDescriptorImpl) {
      result = (ClassDescriptorImpl) level;
    }
    if (result == null) {
      // Otherwise the search repeats from the companion found in this step.
      return getContainingClass(companion);
    }
    return result;
  }
}
