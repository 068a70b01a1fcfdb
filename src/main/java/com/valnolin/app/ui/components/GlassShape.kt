/*
 * One shape with 14 dp rounded corners, shared by components such as ShimmerRow.
 */
package com.valnolin.app.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

val GlassShape = RoundedCornerShape(14.dp)
