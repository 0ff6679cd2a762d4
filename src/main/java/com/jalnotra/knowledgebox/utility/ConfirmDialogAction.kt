/*
 * A no-argument function object whose invoke does nothing when called.
 */
package com.jalnotra.knowledgebox.utility

object ConfirmDialogAction : () -> Unit { override fun invoke() {} }
