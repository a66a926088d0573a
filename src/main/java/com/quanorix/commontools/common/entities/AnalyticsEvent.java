/*
 * Describes a named analytics event with a list of key/value properties, which can be built empty,
 * from one value, from a list or from a map. Equality compares names only, so two events with
 * different properties but the same name are equal. toString renders the name followed by the
 * single value or by every key/value pair.
 */
package com.quanorix.commontools.common.entities;

import androidx.annotation.NonNull;

import com.quanorix.framework.entities.Property;
import com.quanorix.utilities.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AnalyticsEvent {

  public final String m_name;
  public List<Property> m_properties;

  public AnalyticsEvent(String name) {
    // Collections.emptyList and singletonList are immutable, so properties of events made by these
    // two constructors cannot be added to.
    this(name, Collections.emptyList());
  }

  public AnalyticsEvent(String name, Object value) {
    this(name, Collections.singletonList(new Property(name, value)));
  }

  public AnalyticsEvent(String name, List<Property> properties) {
    m_name = name;
    m_properties = properties;
  }

  public AnalyticsEvent(String name, Map<String, Object> properties) {
    List<Property> props = new ArrayList<>();
    for (Iterator<Map.Entry<String, Object>> i = properties.entrySet().iterator(); i.hasNext(); ) {
      Map.Entry<String, Object> grabbedItem = i.next();

      props.add(new Property(grabbedItem.getKey().toString(), grabbedItem.getValue()));
      // Copying removes each entry from the caller's map, leaving it empty afterwards; an
      // unmodifiable map makes this remove throw.
      i.remove();
    }
    m_name = name;
    m_properties = props;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof AnalyticsEvent) {
      AnalyticsEvent analyticsEvent = (AnalyticsEvent) obj;
      return analyticsEvent.getName().equals(this.getName());
    }
    return false;
  }

  public String getName() {
    return m_name;
  }

  public List<Property> getProperties() {
    return m_properties;
  }

  @NonNull
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(m_name);
    List<Property> props = getProperties();
    // Example: a single property with value 5 gives "click => 5", and a null or empty value gives
    // just "click". Properties a=1 and b=2 give "click => a => 1; b => 2; ".
    if (!props.isEmpty()) {
      if (props.size() == 1) {
        Object value = props.get(0).getValue();
        if (value != null && !StringUtils.isNullOrEmpty(value.toString())) {
          sb.append(" => ");
          sb.append(value);
        }
      } else {
        sb.append(" => ");
        for (Property property : props) {
          sb.append(property.getKey()).append(" => ").append(property.getValue()).append("; ");
        }
      }
    }
    return sb.toString();
  }
}
