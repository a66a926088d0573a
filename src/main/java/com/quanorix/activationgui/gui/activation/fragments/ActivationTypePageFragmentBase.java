package com.quanorix.activationgui.gui.activation.fragments;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

/**
 * Base fragment for displaying activation types data.
 */
public abstract class ActivationTypePageFragmentBase extends PageContentFragment {
}
