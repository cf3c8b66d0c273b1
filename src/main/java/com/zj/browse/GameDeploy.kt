/*
 * Plain holder of a context, a game name, a zip path, and progress, error and finish callbacks.
 */
package com.zj.browse

import android.content.Context
import java.io.File

class GameDeploy(
  val context: Context,
  val game: String,
  val zipPath: String,
  val updateProgress: (String, Long, Long) -> Unit,
  val onError: (String?) -> Unit,
  val onFinish: (File) -> Unit
)
