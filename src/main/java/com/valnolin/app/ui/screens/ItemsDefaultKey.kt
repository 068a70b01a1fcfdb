package com.valnolin.app.ui.screens

/** Default content type for lazy list items: always none. */
fun itemsDefaultKey(i: Any?): Any? = null
