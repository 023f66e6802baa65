package app.sync

import android.content.Context
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase

/**
 * Context, database and repository shared by the upload-copy cleanup jobs.
 */
class SyncDependencies(
    val context: Context,
    val database: DeliveryDatabase,
    val sync: DeliveryRepository
)
