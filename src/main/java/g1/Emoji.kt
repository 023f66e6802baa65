/*
 * Adapts emoji2 configuration: c_2 answers its inherited i with a package's signing signatures
 * from emoji2's API 28 helper, o_2 pairs a context with a font request, and p_2 builds a
 * FontRequestEmojiCompatConfig from such a pair.
 */
package g1

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import androidx.core.provider.FontRequest
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.lifecycle.S_2

/** emoji2's DefaultEmojiCompatConfigHelper_API28; i is getSigningSignatures. */
class c_2(id: Int) : S_2(id) {
    /**
     * Created once per instance and reused for every lookup.
     */
    private val helper = DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28()

    override fun i(packageManager: PackageManager, providerPackage: String): Array<Signature> =
        helper.getSigningSignatures(packageManager, providerPackage)
}

/** emoji2's FontRequestMetadataLoader: the context and request a FontRequestEmojiCompatConfig loads from. */
class o_2(@JvmField val context: Context, @JvmField val request: FontRequest)

/** emoji2's FontRequestEmojiCompatConfig. */
class p_2(loader: o_2) : FontRequestEmojiCompatConfig(loader.context, loader.request)
