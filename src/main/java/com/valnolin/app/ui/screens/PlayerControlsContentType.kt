package com.valnolin.app.ui.screens

import com.valnolin.app.player.PlayerControl

/** Content type of the controls list items; all items share none. */
private val PLAYER_CONTROLS_CONTENT_TYPE: (PlayerControl) -> PlayerControl? = { null }
