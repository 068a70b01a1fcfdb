package com.valnolin.app.ui.screens
