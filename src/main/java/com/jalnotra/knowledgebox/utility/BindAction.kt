/*
 * A two-argument function object that ignores both inputs and always returns true.
 */
package com.jalnotra.knowledgebox.utility

object BindAction : (Any?, Int) -> Boolean { override fun invoke(first: Any?, second: Int) = true }
