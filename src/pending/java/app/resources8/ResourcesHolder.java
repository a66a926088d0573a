package app.resources8;

import android.content.res.Resources;

import app.locator.Service2;

/**
 * Service2 whose only member supplies an Android Resources object.
 */
public interface ResourcesHolder extends Service2 {
  Resources getResources2();
}
