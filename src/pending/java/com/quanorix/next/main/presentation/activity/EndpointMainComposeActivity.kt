/*
 * Hosts a Hilt-injected activity that turns on edge-to-edge display before base creation, then
 * sets its Compose content from a shared holder object.
 */
package com.quanorix.next.main.presentation.activity

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import unnamed.BaseActivity
import unnamed.ComposeContentHolder
import unnamed.enableEdgeToEdge
import unnamed.setContent

@AndroidEntryPoint
internal class EndpointMainComposeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent(content = ComposeContentHolder.content)
    }
}
