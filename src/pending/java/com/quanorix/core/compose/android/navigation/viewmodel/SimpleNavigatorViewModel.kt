package com.quanorix.core.compose.android.navigation.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import unnamed.cid
import unnamed.sg8

/**
 * View model which delegates all navigation calls to [navigator].
 */
@HiltViewModel
internal class SimpleNavigatorViewModel @Inject constructor(
    private val navigator: sg8,
) : cid(),
    sg8 by navigator
