/*
 * Starts an outside app for a contact when invoked. Kind 0 opens the dialer with the trimmed phone
 * number, and any other kind opens an email chooser addressed to the trimmed email. A blank value
 * starts nothing, and a failed start is swallowed, so the click handler returns normally.
 */
package app.deliveryform

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.delivery.Contact

class DialOrEmailAction(
    private val context: Context,
    private val contact: Contact,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (kind != 0) {
            val normalized = contact.email.trim()
            if (normalized.isBlank()) return

            // FLAG_ACTIVITY_NEW_TASK is set on both the SENDTO intent and its chooser, so the
            // start works even when the Context is not an Activity.
            val intent = Intent("android.intent.action.SENDTO")
            intent.data = Uri.parse("mailto:")
            intent.putExtra("android.intent.extra.EMAIL", arrayOf(normalized))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            val chooser = Intent.createChooser(intent, "Send email")
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(chooser)
            } catch (e: Throwable) {
                // Failing to start the activity is ignored.
            }
        } else {
            val normalized = contact.phone.trim()
            if (normalized.isBlank()) return

            try {
                // Uri.encode escapes the number, so "+421 900" is sent as "tel:%2B421%20900".
                context.startActivity(
                    Intent(Intent.ACTION_DIAL, Uri.parse("tel:${Uri.encode(normalized)}"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: Throwable) {
                // Failing to start the activity is ignored.
            }
        }
    }
}
