package com.quanorix.authorization.gui.pages;

import androidx.annotation.NonNull;

import com.quanorix.authorization.gui.viewmodels.OnScreenAuthorizationViewModel;
import com.quanorix.commontools.common.entities.AccessAuthorization;
import com.quanorix.utilities.AccessRight;

/**
 * Declares what a page or module needs for authorization: the access right, the sentence shown on
 * AuthorizationPage, and the view model class used for split screen authorization.
 */
public interface IRequireAuthorization {
	AccessRight getAccessRight();

	/**
	 * This value represents the sentence shown in the {@link com.quanorix.authorization.gui.pages.AuthorizationPage} when this module/page tries to access the restricted
	 * feature.
	 * 
	 * @return authorization sentence.
	 */
	AccessAuthorization getAccessAuthorization();

	/**
	 * Method for returning a {@link ViewModel} which is required to be use as split screen authorization listener provider.
	 * 
	 * @return {@link ViewModel} with {@link OnScreenAuthorizationViewModel} implementation base class.
	 */
	@NonNull
	Class<? extends OnScreenAuthorizationViewModel> provideAuthorizationViewModelClass();
}
