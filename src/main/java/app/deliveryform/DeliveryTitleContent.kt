package app.deliveryform

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Title text of the delivery form. [index] 0 picks the heading by whether [title] is set, other values show [title].
 */
internal class DeliveryTitleContent(
    private val title: String?,
    private val index: Int,
) {

    @Composable
    operator fun invoke() {
        when (index) {
            // Any non-null title, even an empty one, selects the first heading. Other indexes show
            // the title, or empty text when it is null.
            0 -> Text(text = if (title != null) "Church & location" else "New delivery")
            else -> Text(text = title.orEmpty())
        }
    }
}
