/*
 * Holds one nullable value per field of a delivery update, with snake_case property names.
 */
package sk.telmevex.deliverytracker.data.remote.dto

/**
 * The first eight properties have no default, so every caller must pass them, even as null; the
 * rest default to null.
 */
data class DeliveryUpdatePayload(
    val installation_type: String?,
    val operational_status: String?,
    val installation_notes: String?,
    val training_scope: String?,
    val training_status: String?,
    val storage_options: String?,
    val security_notes: String?,
    val instruction_provided: Boolean?,
    val church_id: Long? = null,
    val delivery_date: String? = null,
    val gps_latitude: Double? = null,
    val gps_longitude: Double? = null,
    val location: String? = null,
    val notes_text: String? = null,
    val delivered_by_name: String? = null,
    // GPS metadata
    val gps_accuracy_meters: Double? = null,
    val gps_captured_at: String? = null,
    val gps_status: String? = null
)
