/*
 * One startup unit: create builds a value after the dependencies are built.
 */
package app.startup5;

import android.content.Context;

import java.util.List;

public interface Initializer {

    Object create(Context context);

    List dependencies();
}
