package com.quanorix.uiframework.interfaces;

/**
 * A page of the new UI framework. Navigation sends a target of this type to the new UI host
 * (NewUiTools.goToPage) instead of the page activity.
 */
public interface IPage {
}
