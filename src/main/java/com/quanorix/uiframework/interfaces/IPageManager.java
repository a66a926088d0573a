package com.quanorix.uiframework.interfaces;

/**
 * Navigation between the pages of one container.
 */
public interface IPageManager {
}
