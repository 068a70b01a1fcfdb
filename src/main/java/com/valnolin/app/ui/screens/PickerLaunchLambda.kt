/*
 * Launches a system picker through a launcher held from composition. classId, fixed at
 * construction, chooses between MIME-type arrays and an image-only media request, and the
 * launcher's contract must accept that input type.
 */
package com.valnolin.app.ui.screens

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.ColumnScope

// Opens the document or image picker; classId selects the accepted MIME types.
class PickerLaunchLambda(
    private val resultLauncher: ManagedActivityResultLauncher<*, *>,
    private val classId: Int,
) : () -> Unit {

    /**
     * Ignores the scope and fixes classId at 6, which falls to the else branch and asks for font
     * files.
     */
    constructor(instance: ColumnScope, resultLauncher: ManagedActivityResultLauncher<*, *>) : this(resultLauncher, 6)

    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val launcher = resultLauncher as ActivityResultLauncher<Any>
        when (classId) {
            0 -> launcher.launch(arrayOf("*/*"))
            // runCatching swallows any launch failure here and in the else branch, while the other
            // ids let it propagate.
            1 -> runCatching {
                launcher.launch(arrayOf("application/json", "text/plain", "*/*"))
            }
            2 -> launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            3 -> launcher.launch(arrayOf("*/*"))
            4 -> launcher.launch(arrayOf("application/json", "text/plain", "*/*"))
            5 -> launcher.launch(arrayOf("text/plain", "application/json", "*/*"))
            else -> runCatching {
                launcher.launch(arrayOf("font/ttf", "font/otf", "application/octet-stream", "*/*"))
            }
        }
    }
}
