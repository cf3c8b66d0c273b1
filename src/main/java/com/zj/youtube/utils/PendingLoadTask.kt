/*
 * Abstract Runnable base that carries an immutable path string; subclasses must supply run.
 */
package com.zj.youtube.utils

 abstract class PendingLoadTask(val path:String):Runnable
