/*
 * Sets the activity's content to a Compose tree: a Material theme and a full-size surface holding
 * a navigation host whose only route, "extensions", shows ExtensionsEntry with that route's
 * back-stack entry.
 */
package com.valnolin.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.valnolin.app.ui.navigation.ExtensionsEntry

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                Surface(Modifier.fillMaxSize()) {
                    // The extensions list is the one destination this source holds.
                    NavHost(rememberNavController(), startDestination = "extensions") {
                        // Any other route string has no destination in this graph, so navigating
                        // to it throws IllegalArgumentException unless it goes through
                        // Routes.safeNavigate, which swallows that error.
                        composable("extensions") { ExtensionsEntry(it) }
                    }
                }
            }
        }
    }
}
