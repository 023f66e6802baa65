package androidx.lifecycle

import android.content.pm.PackageManager
import android.content.pm.Signature
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.CoroutineScope

// androidx.lifecycle under the shortened names the app calls it by.

/** defaultViewModelProviderFactory */
fun HasDefaultViewModelProviderFactory.c(): ViewModelProvider.Factory = defaultViewModelProviderFactory

/** defaultViewModelCreationExtras */
fun HasDefaultViewModelProviderFactory.d(): CreationExtras = defaultViewModelCreationExtras

/** ViewModelKt members called under shortened names. */
object U_2 {
    /** viewModelScope */
    @JvmStatic
    fun k(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

/**
 * emoji2's DefaultEmojiCompatConfigHelper (the id is the one the callers pass); i is
 * getSigningSignatures.
 */
open class S_2(@JvmField val id: Int) : DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper() {
    open fun i(packageManager: PackageManager, providerPackage: String): Array<Signature> =
        getSigningSignatures(packageManager, providerPackage)
}
