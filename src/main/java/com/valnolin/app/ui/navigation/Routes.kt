package com.valnolin.app.ui.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import com.valnolin.app.data.MediaType

object Routes {
    fun catalog(providerId: String, catalogId: String, title: String, providerName: String, type: MediaType, kind: String) =
        "catalog/${Uri.encode(providerId)}/${Uri.encode(catalogId)}?title=${Uri.encode(title)}" +
            "&provider=${Uri.encode(providerName)}&type=${type.name}&kind=${Uri.encode(kind)}"

    fun collectionView(collectionId: String, folderId: String) = "collection/${Uri.encode(collectionId)}/${Uri.encode(folderId)}"

    /** Navigates to [route] only when the graph holds it; otherwise nothing happens. */
    fun safeNavigate(nav: NavHostController, route: String) {
        try {
            nav.navigate(route)
        } catch (e: IllegalArgumentException) {
            // navigate refuses a route that no destination of the graph matches.
        }
    }
}
