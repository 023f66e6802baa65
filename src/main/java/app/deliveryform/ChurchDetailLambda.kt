package app.deliveryform

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.base.ChurchCallback
import app.common.DetailsEditCallback
import app.deliveryform.InspectionKeys
import app.screens.ChurchFormContent

internal class ChurchDetailLambda(
    private val churchName: String,
    private val foundedYear: Long?,
    private val address: String,
    private val diocese: DetailsEditCallback,
    private val services: List<String>,
    private val members: List<String>,
    private val parish: DetailsEditCallback,
    private val status: ValidateAndSaveAction,
    private val active: Boolean,
    private val denomination: String,
    private val location: ChurchCallback,
    private val phone: String,
    private val website: String,
    private val email: String,
    private val contact: FormCallbacks,
    private val pastor: DetailsEditCallback,
    private val deacon: DetailsEditCallback,
    private val history: String,
    private val photo: DetailsEditCallback,
    private val schedule: String,
    private val latitude: Double?,
    private val longitude: Double?,
    private val notes: String,
    private val visibility: InspectionKeys,
    private val tag: String,
    private val modifier: Modifier,
    private val header: DetailsEditCallback,
    pageCount: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val updateChangedFlags = I.d_2.Z(294913)
        // Arguments are positional and many share a type (String, DetailsEditCallback, Double?),
        // so their order must match ChurchFormContent's parameters exactly; a swap still compiles
        // but feeds the wrong field. The incoming changed flags are not forwarded; a fixed value
        // goes through updateChangedFlags.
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
