package com.valnolin.app.ui.screens

/** Default content type for lazy list items: always none. */
fun itemsDefaultContentType(item: Any?): Any? = null
