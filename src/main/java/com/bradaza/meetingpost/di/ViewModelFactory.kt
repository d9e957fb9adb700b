/*
 * Builds ViewModels from a Dagger-provided map of ViewModel class to provider, which lets each
 * ViewModel use constructor injection. create first looks up the exact class. If that fails, it
 * falls back to a subclass key and throws when nothing matches.
 */
package com.bradaza.meetingpost.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(
    private val viewModelMap: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass 是Key值，拿到value
        var creator = viewModelMap[modelClass]

        // 父类创建子类VieModel
        if (creator == null) {
            // 在map集合中找，看看是否可以找到与之相同的一个对象
            val iterator = viewModelMap.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                // Takes the first subclass key in map iteration order. For example, asking for a
                // base type that has two registered subclasses returns whichever entry comes
                // first.
                if (modelClass.isAssignableFrom(entry.key)) {
                    creator = entry.value
                    break
                }
            }
            if (creator == null)
                throw IllegalArgumentException("Unknown ViewModel class $modelClass")
        }

        // Any exception thrown while the provider builds the ViewModel is rethrown wrapped in a
        // RuntimeException.
        return try {
            // 强转(返回传过来的具体类型) creator get (在通过自调用)
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
