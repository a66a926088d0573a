package com.quanorix.uiframework.interfaces;

/**
 * What a wizard holder page keeps, by page id, for each of its pages.
 */
public interface IFragmentGetterAction {
}
