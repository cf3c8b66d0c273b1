package com.alrebex.click2

/** A click that could not be reported. */
open class ClickException(message: String) : Exception(message)

/** A handler that could not process its kind of click; the default handler takes over. */
class ClickHandlerException(message: String) : ClickException(message)
