package com.valnolin.app.providers

import com.valnolin.app.data.ProviderConfig

/** A source of content, built from its saved [config]. */
abstract class ContentProvider(val config: ProviderConfig)
