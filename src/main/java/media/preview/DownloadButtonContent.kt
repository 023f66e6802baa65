/*
 * Holds fixed Compose lambdas that each fill a download text button's row with one label. content0
 * and content1 read their text from string resources, and the rest use literal English text.
 */
package media.preview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import sk.telmevex.deliverytracker.R

// Label contents for the download text buttons of the media preview.
object DownloadButtonContent {
    /**
     * The object initializes each value once, so every caller gets the same lambda instance.
     */
    @JvmField
    val content0: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.download_local))
    }

    @JvmField
    val content1: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.download_again))
    }

    @JvmField
    val content2: @Composable RowScope.() -> Unit = {
        Text("Cancel download")
    }

    @JvmField
    val content3: @Composable RowScope.() -> Unit = {
        Text("Retry download")
    }

    @JvmField
    val content4: @Composable RowScope.() -> Unit = {
        Text("Remove partial download")
    }

    @JvmField
    val content5: @Composable RowScope.() -> Unit = {
        Text("Remove download from this device")
    }

    /**
     * Shows the same text as content4.
     */
    @JvmField
    val content6: @Composable RowScope.() -> Unit = {
        Text("Remove partial download")
    }
}
