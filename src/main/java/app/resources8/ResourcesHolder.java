package app.resources8;

import android.content.res.Resources;

import com.quanorix.framework.android.IAndroidApi;

/**
 * IAndroidApi whose only member supplies an Android Resources object.
 */
public interface ResourcesHolder extends IAndroidApi {
  Resources getResources2();
}
