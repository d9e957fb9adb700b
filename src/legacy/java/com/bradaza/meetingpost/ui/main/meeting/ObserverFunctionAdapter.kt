package com.bradaza.meetingpost.ui.main.meeting

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * This adapter forwards all observer calls to the lambda set in the constructor.
 * With the power of lambdas, one can use any unary function (lambda of one parameter) as
 * an observer including MethodReferences of single functions in class instances.
 *
 * @param function the lambda to create an [Observer] for
 */
internal class ObserverFunctionAdapter<P>(private val function: (P) -> Unit) : Observer<P>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: P) {
        function(value)
    }

    /**
     * Adapters wrapping the same function are equal, so LiveData treats them as one observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    /**
     * Hashes the delegate so hashCode stays consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
