/*
 * Packages the values and callbacks of a church detail form into an object that Compose can call
 * as a composable lambda. Everything is captured once in the constructor. Each invocation passes
 * those same values, with the composer from the runtime, straight into ChurchFormContent, so a
 * form showing different data needs a new instance. Callbacks such as diocese, pastor, photo or
 * header are handed through untouched, so ChurchFormContent alone decides when they fire and with
 * what strings.
 */
package app.deliveryform

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.delivery.Church
import app.ui.compose3.ChurchFormContent

internal class ChurchDetailLambda(
    private val churchName: String,
    private val foundedYear: Long?,
    private val address: String,
    private val diocese: (String) -> Unit,
    private val services: List<*>,
    private val members: List<*>,
    private val parish: (Church) -> Unit,
    private val status: (String, String, String, String, String) -> Unit,
    private val active: Boolean,
    private val denomination: String,
    private val location: () -> Unit,
    private val phone: String,
    private val website: String,
    private val email: String,
    private val contact: (String) -> Any?,
    private val pastor: (String) -> Unit,
    private val deacon: (String) -> Unit,
    private val history: String,
    private val photo: (String) -> Unit,
    private val schedule: String,
    private val latitude: Double?,
    private val longitude: Double?,
    private val notes: String,
    private val visibility: () -> Unit,
    private val tag: String,
    private val modifier: Modifier,
    private val header: (String) -> Unit,
    pageCount: Int,
) : (Composer, Int) -> Unit {
    /**
     * Called by the Compose runtime. It keeps no state between calls and never reads changed, so
     * repeated calls render the same captured inputs.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val updateChangedFlags = I.d_2.Z(294913)
        // Arguments are positional and many share a type (String, (String) -> Unit, Double?), so
        // their order must match ChurchFormContent's parameters exactly; a swap still compiles but
        // feeds the wrong field. The incoming changed flags are not forwarded; a fixed value goes
        // through updateChangedFlags.
        ChurchFormContent(
            churchName,
            foundedYear,
            address,
            diocese,
            services,
            members,
            parish,
            status,
            active,
            denomination,
            location,
            phone,
            website,
            email,
            contact,
            pastor,
            deacon,
            history,
            photo,
            schedule,
            latitude,
            longitude,
            notes,
            visibility,
            tag,
            modifier,
            header,
            composer,
            updateChangedFlags,
        )
    }
}
