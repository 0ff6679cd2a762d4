/*
 * A three-argument predicate that is true when the first two arguments are equal under Kotlin's
 * ==.
 */
package com.jalnotra.knowledgebox.utility

object UpdateAction : (Any?, Any?, Boolean) -> Boolean { override fun invoke(first: Any?, second: Any?, value: Boolean) = (first == second) }
