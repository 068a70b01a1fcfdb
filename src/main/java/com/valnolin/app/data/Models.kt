package com.valnolin.app.data

/**
 * IPTV is the only type; Store.providers reads the type with valueOf, so a stored name not listed
 * here throws.
 */
enum class ProviderType { IPTV }

/** A saved provider; streamMode "netstream" marks a single network stream instead of a playlist. */
data class ProviderConfig(
    val id: String,
    val name: String,
    val type: ProviderType,
    val url: String,
    val streamMode: String = "",
)

enum class MediaType { MOVIE }

/**
 * providerId matches ProviderConfig.id; IptvArt uses it to find the item's provider.
 */
data class MediaItem(
    val providerId: String,
    val id: String,
    val title: String,
    val type: MediaType,
    val providerName: String,
)

data class CatalogSource(val key: String)

data class Collection(val id: String, val folders: List<CollectionFolder>)

data class CollectionFolder(val id: String)

data class LibraryCategory(val id: String)

class LibraryItem

class Userscript
