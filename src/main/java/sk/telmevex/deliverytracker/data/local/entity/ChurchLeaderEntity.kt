/*
 * Room row for a church leader, storing churchId and churchName with no declared foreign key;
 * email defaults to an empty string when omitted.
 */
package sk.telmevex.deliverytracker.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "church_leaders")
data class ChurchLeaderEntity(
    @PrimaryKey val id: Long,
    val fullName: String,
    val phone: String,
    val position: String,
    val churchId: Long,
    val churchName: String,
    val email: String = "",
)
