package com.quanorix.feature.antiphishing.domain.riskmodel.htmlprocessor.api

import dagger.MapKey
import qv.HtmlElement

/**
 * Used for binding to [Map] type in Dagger.
 *
 * @param value Unique identifier of HTML processing rule. (HTML element)
 */
@MapKey
internal annotation class HtmlElementKey(val value: HtmlElement)
